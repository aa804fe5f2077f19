/*
 * Turns a long press on an image into a QR-code prompt for that image's bitmap.
 */
package alan.angp.gtp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ab.util.AbDialogUtil;

public final class QrCodeLongClickListener implements View.OnLongClickListener
{
    public final GTPMainViewerFromLocalActivity activity;

    public QrCodeLongClickListener(GTPMainViewerFromLocalActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The view id doubles as the index into mListBitmap, so ids must match bitmap positions.
        Bitmap bitmap = this.activity.mListBitmap.get(((ImageView) v).getId());

        AbDialogUtil.showAlertDialog(this.activity, this.activity.getString(R.string.qr_code_title), this.activity.getString(R.string.qr_code_message), new QrCodeDialogClickListener(this, bitmap));

        // Returning true consumes the long press.
        return true;
    }

}
