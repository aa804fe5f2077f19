/*
 * Dialog button listener that hands the dialog and the pressed button to the static handler of one
 * of two viewer activities. Mode 0 selects GTPMainViewerActivity and any other value selects the
 * local viewer.
 */
package alan.angp.gtp;

import android.content.DialogInterface;

public final class MainViewerDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public MainViewerDialogClickListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                GTPMainViewerActivity.onDialogButtonClick(dialog, which);
                break;
            default:
                GTPMainViewerFromLocalActivity.onDialogButtonClick(dialog, which);
                break;
        }
    }
}
