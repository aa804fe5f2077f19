/*
 * Records the centre of the displayed image's rectangle on the viewer activity whenever a
 * PhotoViewAttacher reports a zoom or pan change.
 */
package alan.angp.gtp;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
    public final GTPMainViewerActivity activity;

    public MatrixChangeListener(final GTPMainViewerActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onMatrixChanged(final RectF rect) {
        // The focal point is the rectangle's midpoint. For example, left 0, right 200, top 50 and
        // bottom 150 give focalX 100 and focalY 100.
        activity.focalX = rect.centerX();
        activity.focalY = rect.centerY();
    }
}
