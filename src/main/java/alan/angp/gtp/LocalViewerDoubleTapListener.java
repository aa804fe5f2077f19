/*
 * Opens the local viewer activity's options menu each time the photo view reports a double tap.
 */
package alan.angp.gtp;

import android.view.MotionEvent;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class LocalViewerDoubleTapListener extends DefaultOnDoubleTapListener
{
    public final GTPMainViewerFromLocalActivity activity;

    public LocalViewerDoubleTapListener(GTPMainViewerFromLocalActivity activity, PhotoViewAttacher attacher)
    {
        super(attacher);
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        this.activity.openOptionsMenu();
        return true;
    }
}
