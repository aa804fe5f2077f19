/*
 * Long-click handler for page images that looks up the pressed page's bitmap and shows a
 * confirmation dialog. If the user confirms, QrCodeDialogListener asks the activity to decode a QR
 * code from that bitmap.
 */
package alan.angp.gtp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ab.util.AbDialogUtil;

public final class QrImageLongClickListener implements View.OnLongClickListener {
    public final PageImageListener owner;

    public QrImageLongClickListener(final PageImageListener owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // PageImageListener sets each image view's id to its page index, so the id indexes
        // mListBitmap directly. For example, a long press on the third page gives id 2 and
        // mListBitmap.get(2).
        final int id = ((ImageView) v).getId();
        final Bitmap bitmap = owner.activity.mListBitmap.get(id);
        AbDialogUtil.showAlertDialog(owner.activity,
                owner.activity.getString(R.string.qr_code_title),
                owner.activity.getString(R.string.qr_code_message),
                new QrCodeDialogListener(QrImageLongClickListener.this, bitmap));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
