/*
 * Positive-button handler for the viewer's two-button alert, which only removes the dialog from
 * the activity.
 */
package alan.angp.gtp;

import com.ab.fragment.AbAlertDialogFragment2;
import com.ab.util.AbDialogUtil;

public final class FinishDialogListener implements AbAlertDialogFragment2.AbDialogOnClickListener2 {
    public final GTPMainViewerActivity activity;

    public FinishDialogListener(final GTPMainViewerActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onPositiveClick() {
        AbDialogUtil.removeDialog(activity);
    }
}
