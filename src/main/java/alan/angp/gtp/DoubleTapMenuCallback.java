/*
 * On a double tap, opens the options menu of the activity held by the owning PageImageListener, so
 * the menu is reached through the image.
 */
package alan.angp.gtp;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;

public final class DoubleTapMenuCallback implements DefaultOnDoubleTapListener.OnDoubleTapCallback {
    public final PageImageListener owner;

    public DoubleTapMenuCallback(final PageImageListener owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void onDoubleTap() {
        owner.activity.openOptionsMenu();
    }
}
