/*
 * Starts the app as a user would: the launcher intent under Robolectric, with the song-server
 * stand-in running, the splash animation played to its end, and the menu it opens. Saves
 * screenshots of both to target/screenshots. Run: see README.md.
 */
package alan.angp.gtp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    static void screenshot(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    @Test
    public void start() throws IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GTPSplashActivity> splash = launch();
        splash.visible();
        screenshot(splash.get(), "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screenshot(next(), "menu");
    }
}
