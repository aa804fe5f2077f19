/*
 * Exercises the score viewer end to end. Helpers search for a keyword, tap the first song and
 * start the viewer with the intent that tap sends, then wait until every page view exists and the
 * first has been laid out. Tests drive the viewer with synthetic touches, key events and
 * options-menu selections, advancing time by idling the main looper. They then check shown pages,
 * toasts, dialogs, started intents, the favorites table and the print layout. Helpers are static
 * so other tests can reuse them, and the print shadow keeps its captured adapter in a static field
 * that printedPages resets before each use.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.SystemClock;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.print.PrintAttributes;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.Toolbar;

import alan.angp.database.DBHelper;
import alan.angp.database.Favorites;
import alan.angp.database.FavoritesDao;

import com.ab.global.AbAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.time.Duration;
import java.util.List;

/**
 * On the 800 dp wide screen, x = 300 lies left of the middle and x = 700 right of it; the tap
 * tests use these points to turn back and forward.
 */
@Config(qualifiers = "w800dp-h1280dp")
public class ViewerTest extends AppTestSupport {

    @Before
    public void pagesComeFromTheServer() {
        // Zeroes the library's static image-cache expiry before each test, since a static field
        // would otherwise keep whatever an earlier test left in it.
        AbAppConfig.IMAGE_CACHE_EXPIRES_TIME = 0;
    }

    /** Searches for the keyword, taps the first song and opens the viewer it asks for. */
    static GTPMainViewerActivity openSong(String keyword) {
        return start(songIntent(keyword));
    }

    /** Searches for the keyword, taps the first song and returns the viewer intent it sends. */
    static Intent songIntent(String keyword) {
        GTPResultActivity result = SearchTest.search(keyword, 0);
        ListView songs = SearchTest.list(result, 0);
        waitFor(() -> songs.isShown() && songs.getCount() > 0);
        shadowOf(songs).performItemClick(0);
        // peek leaves the intent queued until it appears; get then removes it, so later assertions
        // on the queue do not see it again.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    static GTPMainViewerActivity openLoadedSong(String keyword) {
        GTPMainViewerActivity viewer = openSong(keyword);
        // Waits until every page has its image view, with no null slots left, and the first page
        // has been measured, so taps and zoom act on laid-out views.
        waitFor(() -> !viewer.mListImageView.contains(null));
        waitFor(() -> viewer.mListImageView.get(0).getWidth() > 0);
        return viewer;
    }

    static void tap(GTPActivity viewer, float x, float y) {
        long now = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at one point form a tap. Idling 500 ms lets delayed callbacks
        // and the page-turn animation run before the caller checks.
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void longPress(GTPActivity viewer) {
        long now = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 500, 0));
        // The press is held for 1000 ms, longer than the platform's long-press timeout, before the
        // up event, so it registers as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 400, 500, 0));
    }

    /**
     * Returns the index of the one visible page, or -1 if none is visible, and fails the test if
     * two are visible. For example, not visible, visible, not visible gives 1.
     */
    static int shownPage(List<? extends View> pages) {
        int shown = -1;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getVisibility() == View.VISIBLE) {
                assertEquals("one page at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    static void select(GTPActivity viewer, int itemId) {
        // Prepares the options menu first so item visibility matches the viewer's current state,
        // then selects the item as if it were chosen from the options panel.
        Menu menu = shadowOf(viewer).getOptionsMenu();
        viewer.onPrepareOptionsMenu(menu);
        viewer.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
    }

    @Test
    public void songOpensWithAllItsPagesOnceTheLoadingDialogIsGone() {
        // Built step by step so the loading dialog can be checked right after create, before the
        // pages finish loading.
        ActivityController<GTPMainViewerActivity> controller = Robolectric.buildActivity(
                GTPMainViewerActivity.class, songIntent("晴天")).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        GTPMainViewerActivity viewer = controller.start().postCreate(null).resume().visible().get();
        waitFor(() -> !viewer.mListImageView.contains(null));
        assertEquals(3, viewer.mListImageView.size());
        assertFalse(viewer.mListBitmap.contains(null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, shownPage(viewer.mListImageView));
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void aPageTheServerLacksClosesTheViewer() {
        GTPMainViewerActivity viewer = openSong("Blue Moon");
        waitFor(viewer::isFinishing);
        assertEquals("获取曲谱图片失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsTurnPagesCarryTheZoomAndToastAtTheEnds() {
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        tap(viewer, 300, 500);
        assertEquals("已经是第一张了！", ShadowToast.getTextOfLatestToast());

        // Zooms page 0 to 3.0 before turning; the next page is expected at 2.0.
        viewer.mListAttacher.get(0).setScale(3.0f);
        tap(viewer, 700, 500);
        assertEquals(1, shownPage(viewer.mListImageView));
        assertEquals(1, viewer.curIndex);
        assertEquals(2.0f, viewer.mListAttacher.get(1).getScale(), 0.01f);
        Animation bar = viewer.ivBottomLine.getAnimation();
        Transformation moved = new Transformation();
        // Evaluates the bottom line's animation at its end time and reads its x translation, which
        // must land on the position stored for page 1, within half a pixel.
        bar.getTransformation(bar.getStartTime() + bar.getDuration(), moved);
        float[] matrix = new float[9];
        moved.getMatrix().getValues(matrix);
        assertEquals(viewer.positions[1], matrix[Matrix.MTRANS_X], 0.5f);

        // The first tap moves to the last page, index 2; the second, already at the end, only
        // toasts.
        tap(viewer, 700, 500);
        tap(viewer, 700, 500);
        assertEquals(2, shownPage(viewer.mListImageView));
        assertEquals("已经没有更多了！", ShadowToast.getTextOfLatestToast());
        tap(viewer, 300, 500);
        assertEquals(1, shownPage(viewer.mListImageView));
    }

    @Test
    public void pedalKeysTurnPagesOnlyFromThePedal() {
        InputManager inputManager = (InputManager) app().getSystemService(Context.INPUT_SERVICE);
        // Registers input device 7, the only device whose keys are expected to turn pages.
        shadowOf(inputManager).addInputDevice(new InputDevice.Builder().setId(7).setName("K24-01 Pedal").build());
        GTPMainViewerActivity viewer = openLoadedSong("晴天");

        // Device 3 was never registered, so this key is ignored and page 0 stays shown.
        viewer.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_RIGHT, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, shownPage(viewer.mListImageView));

        viewer.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_RIGHT, 7));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, shownPage(viewer.mListImageView));
        viewer.dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_LEFT, 7));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, shownPage(viewer.mListImageView));
    }

    static KeyEvent key(int code, int deviceId) {
        long now = SystemClock.uptimeMillis();
        // Builds an ACTION_DOWN key with the given device id; repeat count, meta state and scan
        // code are all zero.
        return new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, 0, deviceId, 0);
    }

    static void doubleTap(GTPActivity viewer) {
        long now = SystemClock.uptimeMillis();
        // Two 30 ms taps 100 ms apart at one point fall well within the platform's double-tap
        // timeout, so they read as a double tap.
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 500, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 400, 500, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 100, MotionEvent.ACTION_DOWN, 400, 500, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(now + 100, now + 130, MotionEvent.ACTION_UP, 400, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static Toolbar actionBar(GTPActivity viewer) {
        // findViewById gives null when the window has no view with this system id, and callers
        // would then throw.
        return viewer.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
    }

    @Test
    public void doubleTapOpensTheOptionsMenu() {
        // Without a permanent menu key, the options appear in the action bar's overflow, which is
        // what this test inspects.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        assertFalse(actionBar(viewer).isOverflowMenuShowing());
        doubleTap(viewer);
        assertTrue(actionBar(viewer).isOverflowMenuShowing());
    }

    @Test
    public void backgroundShowsTheSongsTextOrNoBackground() {
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        select(viewer, R.id.menu_background);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("歌曲背景", dialog.getTitle().toString());
        assertEquals("一首写给初学者的练习曲，三页，页上的二维码链接到示范视频。", dialog.getMessage().toString());

        // A second song with no background text shows the fallback message instead.
        GTPMainViewerActivity plain = openLoadedSong("晴空");
        select(plain, R.id.menu_background);
        assertEquals("暂无歌曲背景介绍", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Opens the song and saves it through the viewer's favorite item. */
    static GTPMainViewerActivity collect(String keyword) {
        GTPMainViewerActivity viewer = openLoadedSong(keyword);
        select(viewer, R.id.menu_collect);
        // Waits for the success toast, which marks the end of saving, rather than for a fixed
        // delay.
        waitFor(() -> "曲谱已收藏".equals(ShadowToast.getTextOfLatestToast()));
        return viewer;
    }

    @Test
    public void favoriteSavesOneRowPerPageAndHidesTheItem() {
        GTPMainViewerActivity viewer = collect("晴天");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Menu menu = shadowOf(viewer).getOptionsMenu();
        viewer.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_collect).isVisible());

        FavoritesDao dao = new FavoritesDao(app());
        dao.startReadableDatabase();
        // Rows are ordered by page number, so index k holds page k + 1.
        List<Favorites> rows = dao.queryList(null, null, null, null, null, "current_picture_sn", null);
        dao.closeDatabase();
        assertEquals(3, rows.size());
        assertEquals("晴天练习曲", rows.get(0).getSongName());
        // Bitmaps are read back from their stored PNG bytes: the singer image is 64 px wide and
        // each page 400 px wide.
        assertEquals(64, rows.get(0).getBmpSinger().getWidth());
        for (int page = 0; page < 3; page++) {
            // All rows share the song's id and differ only in page number, 1 to 3.
            assertEquals(rows.get(0).getsID(), rows.get(page).getsID());
            assertEquals(page + 1, rows.get(page).getCurPicSN());
            assertEquals(400, rows.get(page).getBmpPic().getWidth());
        }

        // Reopening the saved song hides the favorite item again, while a different song still
        // shows it, so the check is made per song.
        GTPMainViewerActivity again = openLoadedSong("晴天");
        Menu againMenu = shadowOf(again).getOptionsMenu();
        again.onPrepareOptionsMenu(againMenu);
        assertFalse(againMenu.findItem(R.id.menu_collect).isVisible());
        GTPMainViewerActivity other = openLoadedSong("晴空");
        Menu otherMenu = shadowOf(other).getOptionsMenu();
        other.onPrepareOptionsMenu(otherMenu);
        assertTrue(otherMenu.findItem(R.id.menu_collect).isVisible());
    }

    @Test
    public void aPageThatFailsToSaveLeavesNoRowsAndKeepsTheItem() {
        SQLiteDatabase db = new DBHelper(app()).getWritableDatabase();
        // The trigger aborts only the insert of page 2, so page 1 would already be written when
        // saving fails. The expected count of 0 requires the viewer to leave no partial favorite
        // behind.
        db.execSQL("CREATE TRIGGER full BEFORE INSERT ON favorites WHEN NEW.current_picture_sn = 2"
                + " BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        // Closed so the viewer opens its own connection; the trigger stays in the database file.
        db.close();
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        select(viewer, R.id.menu_collect);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("收藏失败！请检查手机数据存储。", ShadowToast.getTextOfLatestToast());
        Menu menu = shadowOf(viewer).getOptionsMenu();
        viewer.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_collect).isVisible());
        FavoritesDao dao = new FavoritesDao(app());
        dao.startReadableDatabase();
        assertEquals(0, dao.queryCount(null, null));
        dao.closeDatabase();
    }

    /** Records the print jobs, since Robolectric's PrintManager neither lays out nor writes. */
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static so printedPages can read it without the shadow instance. It is reset to null
         * before each print so a stale adapter from an earlier test is not reused.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // Returns no print job, since the test uses only the captured adapter.
            return null;
        }
    }

    /** Lays the printed document out and returns its page count. */
    static int printedPages(GTPActivity viewer) {
        ShadowPrintManager.adapter = null;
        select(viewer, R.id.menu_print);
        // Stays -1 unless onLayout calls back synchronously, which would then fail the page-count
        // check.
        int[] pages = {-1};
        // Lays the document out with no previous attributes, default new attributes, and no
        // cancellation signal or extras.
        ShadowPrintManager.adapter.onLayout(null, new PrintAttributes.Builder().build(), null,
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        pages[0] = info.getPageCount();
                    }
                }, null);
        return pages[0];
    }

    @Test
    @Config(shadows = ShadowPrintManager.class)
    public void printSendsOnePageForEachScorePage() {
        assertEquals(3, printedPages(openLoadedSong("晴天")));
    }

    /** Long-presses the shown page and confirms the QR prompt. */
    static void scanShownPage(GTPActivity viewer) {
        longPress(viewer);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("识别二维码", shadowOf(prompt).getTitle().toString());
        // Confirming the prompt starts decoding. Idling the looper lets its result appear: a
        // started intent, a choice dialog or a toast.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressDecodesThePagesQrCodes() {
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        scanShownPage(viewer);
        // Page 0 holds one code, a link, which is opened directly with ACTION_VIEW.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.scores.example/lesson/1", opened.getDataString());

        tap(viewer, 700, 500);
        scanShownPage(viewer);
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, choice.getItems().length);
        // The two items may come in either order, so the index of the text item is found first.
        // Each item is labelled with its one-based position.
        int text = choice.getItems()[0].toString().contains("练习提示") ? 0 : 1;
        assertEquals("二维码" + (text + 1) + ": 练习提示：先慢速弹奏", choice.getItems()[text].toString());
        choice.clickOnItem(text);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shared = shadowOf(app()).getNextStartedActivity();
        // Choosing the text item shares it through a chooser, whose wrapped intent carries the
        // text.
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals("练习提示：先慢速弹奏", shared.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap(viewer, 700, 500);
        scanShownPage(viewer);
        // Page 2 holds no code, so it only toasts and starts nothing.
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void backInTheViewerClosesEveryRegisteredScreen() {
        GTPMainViewerActivity viewer = openLoadedSong("晴天");
        // A snapshot of the registered screens is taken before Back, so the check covers exactly
        // those that were open.
        List<android.app.Activity> registered = new java.util.ArrayList<>(alan.angp.util.ActivityCollector.activities);
        assertTrue(registered.size() >= 3);
        viewer.onBackPressed();
        for (android.app.Activity activity : registered) {
            assertTrue(activity.getClass().getSimpleName(), activity.isFinishing());
        }
    }
}
