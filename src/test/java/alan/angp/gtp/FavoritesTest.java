/*
 * Tests the favorites screen under Robolectric. Songs are saved through the ViewerTest helpers,
 * and the list is opened from the menu. The tests check the shown order, drag reordering that
 * persists when the screen is opened again, and removal that deletes rows from the database. They
 * also check the local viewer's scan, tap paging, background dialog, cancel, double tap and print.
 * rowsOf reads the database directly so a test can check what a UI action stored.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import alan.angp.database.Favorites;
import alan.angp.database.FavoritesDao;
import alan.angp.fragment.FragmentLoadSongsFromLocal;

import com.ab.global.AbAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A fixed screen size keeps the tap coordinates used below on known parts of the viewer.
 */
@Config(qualifiers = "w800dp-h1280dp")
public class FavoritesTest extends AppTestSupport {

    @Before
    public void pagesComeFromTheServer() {
        // Runs before each test, so each one starts with the image cache lifetime at zero.
        AbAppConfig.IMAGE_CACHE_EXPIRES_TIME = 0;
    }

    /** Opens the favorites from the menu and returns its list fragment once it has loaded. */
    static FragmentLoadSongsFromLocal openFavorites() {
        GTPMenuActivity menu = launchMenu();
        // Row 1 of the menu opens the collection screen, which next() then builds from the started
        // intent.
        shadowOf(menu.<ListView>findViewById(R.id.ListView_Menu)).performItemClick(1);
        GTPCollectionActivity collection = next();
        // The fragment and its list appear only as the looper runs, so both are polled rather than
        // read at once.
        waitFor(() -> !collection.getSupportFragmentManager().getFragments().isEmpty());
        FragmentLoadSongsFromLocal local = (FragmentLoadSongsFromLocal) collection.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> local.dragListView != null && local.dragListView.isShown());
        return local;
    }

    static List<String> titles(FragmentLoadSongsFromLocal local) {
        // Idles first so pending adapter changes are laid out before the child rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] titles = new String[local.dragListView.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            // Takes the first shown text under each row's title view, which also works for the
            // placeholder row.
            titles[i] = texts(local.dragListView.getChildAt(i).findViewById(R.id.itemsTitle)).get(0);
        }
        return Arrays.asList(titles);
    }

    static int rowsOf(String song) {
        FavoritesDao dao = new FavoritesDao(app());
        dao.startReadableDatabase();
        List<Favorites> rows = dao.queryList(null, null, null, null, null, null, null);
        dao.closeDatabase();
        // songId becomes the sID of the last row with that song name, and the second loop counts
        // the rows sharing it; with no such name it looks for -1, giving 0 unless a row stores -1.
        long songId = -1;
        for (Favorites row : rows) {
            if (song.equals(row.getSongName())) {
                songId = row.getsID();
            }
        }
        int count = 0;
        for (Favorites row : rows) {
            count += row.getsID() == songId ? 1 : 0;
        }
        return count;
    }

    @Test
    public void favoritesListSavedSongsAndKeepTheirNewOrder() throws Exception {
        // With nothing saved, the list holds only the placeholder row.
        assertEquals(Arrays.asList("还没有收藏的曲谱"), titles(openFavorites()));

        ViewerTest.collect("晴天");
        // Keeps the two saves more than a second apart, so their saving times, shown to the
        // second, differ.
        Thread.sleep(1100);
        ViewerTest.collect("晴空");
        FragmentLoadSongsFromLocal local = openFavorites();
        assertEquals(Arrays.asList("晴天练习曲", "晴空"), titles(local));

        // Calls the long-click listener directly to enter reorder mode; the done button shows at
        // once and the drag handles after the looper redraws.
        local.dragListView.getOnItemLongClickListener().onItemLongClick(local.dragListView, local.dragListView.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, local.doneButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, local.dragListView.getChildAt(0).findViewById(R.id.drag_handle).getVisibility());
        // A tap while reordering must start no viewer, so no intent is queued.
        shadowOf(local.dragListView).performItemClick(0);
        assertEquals("no viewer while reordering", null, shadowOf(app()).getNextStartedActivity());

        // Moving the first row below the second swaps the titles at once.
        local.dragListView.moveItem(0, 1);
        assertEquals(Arrays.asList("晴空", "晴天练习曲"), titles(local));
        // Done leaves reorder mode; the new order is checked again after reopening, which reads it
        // back from storage.
        local.doneButton.performClick();
        assertEquals(View.GONE, local.doneButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, local.dragListView.getChildAt(0).findViewById(R.id.drag_handle).getVisibility());

        FragmentLoadSongsFromLocal reopened = openFavorites();
        assertEquals(Arrays.asList("晴空", "晴天练习曲"), titles(reopened));
        // Removing the row also deletes its database rows; the one-second idle gives the looper
        // time for it before the counts are read.
        reopened.dragListView.removeItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("晴天练习曲"), titles(reopened));
        assertEquals(0, rowsOf("晴空"));
        // The other song keeps all three of its saved pages.
        assertEquals(3, rowsOf("晴天练习曲"));
    }

    /** Saves the song, then opens it from the favorites in the local viewer. */
    static GTPMainViewerFromLocalActivity openLocalViewer(String keyword) {
        // Tapping row 0 opens this song when it is the only one saved, as in the tests that call
        // this.
        ViewerTest.collect(keyword);
        FragmentLoadSongsFromLocal local = openFavorites();
        shadowOf(local.dragListView).performItemClick(0);
        GTPMainViewerFromLocalActivity viewer = next();
        // Waits for the first page to be laid out, because the scan and tap helpers need a
        // measured page.
        waitFor(() -> viewer.mListImageView.get(0).getWidth() > 0);
        return viewer;
    }

    @Test
    public void localViewerPagesScansPrintsAndCancelsTheSavedSong() {
        GTPMainViewerFromLocalActivity viewer = openLocalViewer("晴天");
        // One image view for each of the three saved pages.
        assertEquals(3, viewer.mListImageView.size());

        ViewerTest.scanShownPage(viewer);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        // The code on the shown page is opened as an address in a view intent.
        assertEquals("http://www.scores.example/lesson/1", opened.getDataString());
        // A tap at x 700 moves to the next page and one at x 300 moves back.
        ViewerTest.tap(viewer, 700, 500);
        assertEquals(1, ViewerTest.shownPage(viewer.mListImageView));
        ViewerTest.tap(viewer, 300, 500);
        assertEquals(0, ViewerTest.shownPage(viewer.mListImageView));

        ViewerTest.select(viewer, R.id.menu_background);
        assertEquals("一首写给初学者的练习曲，三页，页上的二维码链接到示范视频。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Cancelling deletes every row of the song, and the next menu preparation hides the cancel
        // item.
        ViewerTest.select(viewer, R.id.menu_cancel_collected);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowsOf("晴天练习曲"));
        Menu menu = shadowOf(viewer).getOptionsMenu();
        // The menu is prepared by hand so the item's visibility reflects the state after
        // cancelling.
        viewer.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_cancel_collected).isVisible());
    }

    @Test
    public void localViewerOpensAWwwCodeAsAWebAddress() {
        GTPMainViewerFromLocalActivity viewer = openLocalViewer("晴空");
        ViewerTest.scanShownPage(viewer);
        assertEquals("http://www.scores.example/lesson/2", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(shadows = ViewerTest.ShadowPrintManager.class)
    public void localViewerDoubleTapOpensTheMenuAndPrintsEveryPage() {
        // With no hardware menu key, the options menu opens as the action bar overflow, which is
        // what the double tap is checked against.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        GTPMainViewerFromLocalActivity viewer = openLocalViewer("晴天");
        ViewerTest.doubleTap(viewer);
        assertTrue(ViewerTest.actionBar(viewer).isOverflowMenuShowing());
        // The shadowed print manager lets the test count the printed pages; all three are printed.
        assertEquals(3, ViewerTest.printedPages(viewer));
    }
}
