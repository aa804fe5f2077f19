/*
 * On a double tap, opens the options menu of the activity held by the owning PageImageListener, so
 * the menu is reached through the image.
 */
package alan.angp.gtp;

import android.view.MotionEvent;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;

public final class DoubleTapMenuCallback extends DefaultOnDoubleTapListener {
    public final PageImageListener owner;

    public DoubleTapMenuCallback(final PageImageListener owner) {
        super(owner.activity.mAttacher);

        this.owner = owner;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        owner.activity.openOptionsMenu();
        return true;
    }
}
