/*
 * Handles the answer to the dialog that QrImageLongClickListener shows for a long-pressed page
 * image. It reaches the viewer activity through the listener chain.
 */
package alan.angp.gtp;

import android.graphics.Bitmap;

import com.ab.fragment.AbAlertDialogFragment;
import com.ab.util.AbDialogUtil;

public final class QrCodeDialogListener implements AbAlertDialogFragment.AbDialogOnClickListener {
    public final QrImageLongClickListener parent;
    public final Bitmap bitmap;

    public QrCodeDialogListener(final QrImageLongClickListener parent, final Bitmap bitmap) {
        super();

        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public final void onNegativeClick() {
        // Cancel only removes the dialog and leaves the bitmap unused.
        AbDialogUtil.removeDialog(parent.owner.activity);
    }

    @Override
    public final void onPositiveClick() {
        // Confirm passes the long-pressed page's bitmap to the activity's decodeQrCode. This
        // branch does not remove the dialog.
        parent.owner.activity.decodeQrCode(bitmap);
    }
}
