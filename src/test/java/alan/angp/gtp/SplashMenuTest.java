/*
 * Drives the splash and menu screens under Robolectric. Each test reaches the menu either by
 * letting the splash's title animation end or by pressing skip, then checks what the menu starts,
 * toasts or finishes. Time moves only when the main looper is idled, so animation ends and the
 * two-second Back window depend on those idle durations. Started activities are read from the
 * application shadow's queue in the order they were started.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashMenuTest extends AppTestSupport {

    @Test
    public void splashShowsVersionAndOpensMenuWhenTitleAnimationEnds() {
        ActivityController<GTPSplashActivity> controller = launch();
        GTPSplashActivity splash = controller.get();
        assertEquals("版本：5.26.0614（正式版）",
                ((TextView) splash.findViewById(R.id.TextViewBottomVersion)).getText().toString());
        // Back on the splash is consumed, since onKeyDown returns true, yet it neither finishes
        // the splash nor starts anything.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Makes the window visible, then advances the main looper's clock 5 s so the title
        // animation can run to its end.
        controller.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(GTPMenuActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMenuOnceAndItsRowsOpenTheirScreens() {
        // Without this grant the menu lists no rows and asks for the permission instead, as the
        // next test shows.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GTPSplashActivity> splash = launch();
        splash.get().findViewById(R.id.ButtonSkip).performClick();
        assertTrue(splash.get().isFinishing());
        GTPMenuActivity menu = next();
        // The splash is already finishing here, so letting its animation end afterwards checks
        // that the menu is started only once.
        splash.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("the ended animation of a skipped splash opens nothing", shadowOf(app()).getNextStartedActivity());

        ListView list = menu.findViewById(R.id.ListView_Menu);
        Class<?>[] screens = {GTPSearchActivity.class, GTPCollectionActivity.class, GTPHelpActivity.class};
        assertEquals(3, list.getAdapter().getCount());
        // Row order follows the screens array: row 0 search, row 1 collection, row 2 help. Each
        // click's started activity is taken off the queue before the next row is clicked.
        for (int row = 0; row < 3; row++) {
            shadowOf(list).performItemClick(row);
            assertEquals(screens[row].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void refusedPermissionToastsAndCloses() {
        GTPSplashActivity splash = launch().get();
        splash.findViewById(R.id.ButtonSkip).performClick();
        GTPMenuActivity menu = next();
        // Without the grant the menu stays empty and requests the permission with request code 1,
        // which the result below echoes back.
        assertEquals(0, menu.<ListView>findViewById(R.id.ListView_Menu).getCount());
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);

        menu.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限被拒绝，部分功能可能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        // The killed-process record is static across tests, so it is cleared first.
        ShadowProcess.clearKilledProcesses();
        GTPMenuActivity menu = launchMenu();
        menu.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Timeline: the first Back is at 0 ms and the second at 2100 ms, more than 2 s later, so
        // the second only toasts again. The third, at 3600 ms, comes 1500 ms after the second and
        // kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse("after 2 s Back only toasts again", ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        menu.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
