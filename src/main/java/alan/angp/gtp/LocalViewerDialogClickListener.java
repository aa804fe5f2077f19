/*
 * Handles only the positive button of the local viewer's dialog, by removing that dialog from the
 * activity.
 */
package alan.angp.gtp;

import com.ab.fragment.AbAlertDialogFragment2;
import com.ab.util.AbDialogUtil;

public final class LocalViewerDialogClickListener implements AbAlertDialogFragment2.AbDialogOnClickListener2
{
    public final GTPMainViewerFromLocalActivity activity;

    public LocalViewerDialogClickListener(GTPMainViewerFromLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick()
    {
        AbDialogUtil.removeDialog(this.activity);
    }
}
