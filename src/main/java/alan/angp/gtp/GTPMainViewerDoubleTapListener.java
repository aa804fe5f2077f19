/*
 * Opens the local viewer activity's options menu each time the photo view reports a double tap.
 */
package alan.angp.gtp;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;

public final class GTPMainViewerDoubleTapListener implements DefaultOnDoubleTapListener.OnDoubleTapCallback
{
    public final GTPMainViewerFromLocalActivity activity;

    public GTPMainViewerDoubleTapListener(GTPMainViewerFromLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap()
    {
        this.activity.openOptionsMenu();
    }
}
