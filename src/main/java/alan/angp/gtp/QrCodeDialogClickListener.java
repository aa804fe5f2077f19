/*
 * Answers the QR-code prompt raised by a long press. The positive button hands the pressed bitmap
 * to the activity's decodeQrCode, and the negative button removes the dialog from that activity.
 */
package alan.angp.gtp;

import android.graphics.Bitmap;

import com.ab.fragment.AbAlertDialogFragment;
import com.ab.util.AbDialogUtil;

public final class QrCodeDialogClickListener implements AbAlertDialogFragment.AbDialogOnClickListener
{
    public final QrCodeLongClickListener owner;
    /**
     * Looked up at long-press time and held until a button is clicked.
     */
    public final Bitmap bitmap;

    public QrCodeDialogClickListener(QrCodeLongClickListener owner, Bitmap bitmap)
    {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onPositiveClick()
    {
        this.owner.activity.decodeQrCode(this.bitmap);
    }

    @Override
    public void onNegativeClick()
    {
        AbDialogUtil.removeDialog(this.owner.activity);
    }
}
