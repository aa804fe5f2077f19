/*
 * Splash screen that plays fade-in animations on its titles and table rows and shows a version
 * line. A listener on the bottom title's animation gets this activity. onPause stops all
 * animations and onResume starts them again from the beginning. The skip button goes straight to
 * GTPMenuActivity and sets skipped first, so other code can tell the screen was left early.
 */
package alan.angp.gtp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class GTPSplashActivity extends GTPActivity {

    public TextView versionView;
    public boolean skipped;

    public void startAnimations() {
        Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        findViewById(R.id.TextViewTopTitle).startAnimation(topAnimation);

        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
        TextView bottomTextView = findViewById(R.id.TextViewBottomTitle);
        bottomTextView.startAnimation(bottomAnimation);
        // The listener is attached after startAnimation is called; it still receives the end event
        // because the animation runs on later frames.
        bottomAnimation.setAnimationListener(new SplashAnimationListener(this));

        Animation tableAnimation = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
        // One controller is shared by every row, so each row staggers its own children with the
        // same animation.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(tableAnimation);
        ViewGroup tableLayout = (TableLayout) findViewById(R.id.TableLayout01);
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
            tableRow.setLayoutAnimation(layoutAnimationController);
        }
    }

    public void onClickSkipBtn(View view) {
        // Set before leaving so code that reacts to the animation ending can see that navigation
        // already happened.
        skipped = true;
        startActivity(new Intent(this, GTPMenuActivity.class));
        // Finishing removes the splash from the back stack, so back from the menu does not return
        // here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        versionView = findViewById(R.id.TextViewBottomVersion);
        // The version line is the resource prefix, a fixed version text, then the resource suffix,
        // joined with no separators.
        String version = getResources().getString(R.string.app_version) + "5.26.0614" + getResources().getString(R.string.app_version_info);
        versionView.setText(version);
        startAnimations();
    }

    @Override
    public void onPause() {
        super.onPause();
        findViewById(R.id.TextViewTopTitle).clearAnimation();
        findViewById(R.id.TextViewBottomTitle).clearAnimation();
        ViewGroup tableLayout = (TableLayout) findViewById(R.id.TableLayout01);
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
            tableRow.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimations();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            // Back is swallowed, so the splash can only be left through the skip button or
            // whatever the animation listener does.
            return true;
        }
    }
}
