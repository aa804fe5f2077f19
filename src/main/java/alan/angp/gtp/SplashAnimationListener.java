/*
 * Moves from the splash screen to GTPMenuActivity when the splash animation ends, unless the
 * activity's skipped flag is already true.
 */
package alan.angp.gtp;

import android.content.Intent;
import android.view.animation.Animation;

public final class SplashAnimationListener implements Animation.AnimationListener
{
    public final GTPSplashActivity activity;

    public SplashAnimationListener(GTPSplashActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0)
    {
        // When skipped is true nothing happens here, so the menu is started from this path only
        // while the flag is false.
        if(!this.activity.skipped)
        {
            this.activity.startActivity(new Intent(this.activity, GTPMenuActivity.class));
            // Finishing removes the splash, so going back from the menu does not return to it.
            this.activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0)
    {

    }

    @Override
    public void onAnimationStart(Animation arg0)
    {

    }

}
