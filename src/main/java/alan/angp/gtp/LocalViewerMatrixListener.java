/*
 * Stores the centre of the displayed image rectangle as the activity's focal point whenever the
 * photo matrix changes. The photo tap listener then uses that point when it sets the next image's
 * scale.
 */
package alan.angp.gtp;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class LocalViewerMatrixListener implements PhotoViewAttacher.OnMatrixChangedListener
{
    public final GTPMainViewerFromLocalActivity activity;

    public LocalViewerMatrixListener(GTPMainViewerFromLocalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMatrixChanged(RectF rect)
    {
        this.activity.focalX = rect.centerX();
        this.activity.focalY = rect.centerY();
    }
}
