/*
 * Dialog click listener that forwards the chosen item to one of two viewer activities, picked by a
 * mode code. It passes along the stored item list, the dialog and the clicked index.
 */
package alan.angp.gtp;

import android.content.DialogInterface;

import java.util.List;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
    public final GTPActivity activity;
    public final int mode;
    public final List items;

    public ItemDialogClickListener(final GTPActivity activity, final List items, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Mode 0 casts the activity to GTPMainViewerActivity, and any other mode casts it to
        // GTPMainViewerFromLocalActivity. The activity passed in must match the mode, or the cast
        // throws ClassCastException.
        switch (mode) {
            case 0:
                GTPMainViewerActivity.onItemsDialogClick((GTPMainViewerActivity) activity, items, dialog, which);
                break;
            default:
                GTPMainViewerFromLocalActivity.onItemsDialogClick((GTPMainViewerFromLocalActivity) activity, items, dialog, which);
                break;
        }
    }
}
