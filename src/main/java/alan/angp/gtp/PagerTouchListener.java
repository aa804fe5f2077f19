/*
 * Touch listener whose behaviour is chosen by a mode code given at construction.
 */
package alan.angp.gtp;

import android.view.MotionEvent;
import android.view.View;

public final class PagerTouchListener implements View.OnTouchListener {
	public final int mode;
	public final Object target;

	public PagerTouchListener(final int mode, final Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Mode 1 returns false, so the view still gets the touch. Every other mode returns true
		// and consumes the event.
		switch (mode) {
			case 1:
				return false;
			default:
				return true;
		}
	}
}
