/*
 * Touch listener whose behaviour is chosen by a mode code given at construction. In mode 2 the
 * target must be a ListPopupWindow. A press inside the popup's bounds, while the popup is showing,
 * schedules the popup's resize runnable on its handler, and a release cancels it. It reads the
 * popup's mPopup, mHandler and mResizePopupRunnable fields directly.
 */
package alan.angp.gtp;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
	public final int mode;
	public final Object target;

	public PopupTouchListener(final int mode, final Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Mode 2 and mode 1 return false, so the view still gets the touch. Every other mode
		// returns true and consumes the event.
		switch (mode) {
			case 2: {
				final int action = event.getAction();
				final int xPos = (int) event.getX();
				final int yPos = (int) event.getY();
				final ListPopupWindow popup = (ListPopupWindow) target;
				// Coordinates are truncated to int and checked against the popup's width and
				// height. For example, a press at (30, 40) on a 200 by 300 popup counts as inside,
				// while a press at x = -5 or x = 200 does not.
				if (action == MotionEvent.ACTION_DOWN) {
					if (null != popup.mPopup && popup.mPopup.isShowing()
							&& xPos >= 0 && xPos < popup.mPopup.getWidth()
							&& yPos >= 0 && yPos < popup.mPopup.getHeight()) {
						// The runnable runs 250 ms later unless an ACTION_UP removes it first, so
						// only a press held that long triggers the resize.
						popup.mHandler.postDelayed(popup.mResizePopupRunnable, 250);
					}
				} else if (action == MotionEvent.ACTION_UP) {
					// On release the pending runnable is removed whether or not the press was
					// inside the popup. Other actions, such as move, change nothing.
					popup.mHandler.removeCallbacks(popup.mResizePopupRunnable);
				}
				return false;
			}
			case 1:
				return false;
			default:
				return true;
		}
	}
}
