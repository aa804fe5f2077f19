/*
 * Shared by the tests: the song-server stand-in reached through the JVM's proxy setting, the
 * launcher start, following the screen a screen starts, and waiting for worker threads.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import songserver.SongServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = SongServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the app through the manifest's launcher intent, resumed but not yet drawn: drawing
     * runs the splash animations to their end at once.
     */
    static ActivityController<GTPSplashActivity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage("alan.angp.gtp");
        assertEquals(GTPSplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GTPSplashActivity.class, intent).create().start().postCreate(null).resume();
    }

    /** The menu, reached from the launcher through Skip, with the storage permission granted. */
    static GTPMenuActivity launchMenu() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GTPSplashActivity splash = launch().get();
        splash.findViewById(R.id.ButtonSkip).performClick();
        return next();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the app asked for last. */
    static <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    /** Runs the main looper, letting the clock move on, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown TextView below a view whose text is this, or null. */
    static TextView shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        } else if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews below a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
