/*
 * Tests search from the menu to the results. It covers the spinner categories, refusing an empty
 * keyword, keyword and category surviving a restart, and song and singer results with their
 * no-match rows. It also covers retrying after a failed connection. The helpers go from menu to
 * search screen to results by following each started intent, and list() reaches a results tab's
 * list through the pager's children.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import alan.angp.fragment.FragmentLoadSingers;
import alan.angp.fragment.FragmentLoadSongs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

public class SearchTest extends AppTestSupport {

    static ActivityController<GTPSearchActivity> openSearch() {
        GTPMenuActivity menu = launchMenu();
        // Menu row 0 is search; the screen is built here rather than through next() so the
        // controller stays at hand for the restart test.
        shadowOf(menu.<ListView>findViewById(R.id.ListView_Menu)).performItemClick(0);
        return Robolectric.buildActivity(GTPSearchActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
    }

    /** Searches for the keyword in the category's spinner row and opens the results. */
    static GTPResultActivity search(String keyword, int category) {
        GTPSearchActivity search = openSearch().get();
        search.<EditText>findViewById(R.id.EditText_SearchKey).setText(keyword);
        // Spinner position 0 searches songs and 1 searches singers, matching the labels checked
        // below.
        search.<Spinner>findViewById(R.id.Spinner_Type).setSelection(category);
        search.findViewById(R.id.imageButton_Search).performClick();
        return next();
    }

    static ListView list(GTPResultActivity result, int tab) {
        // Tab n is the pager's nth child, which exists only once the pager has created it.
        return result.tabView.getViewPager().getChildAt(tab).findViewById(R.id.mListView);
    }

    @Test
    public void searchRemembersKeywordAndCategoryAndRefusesAnEmptyKeyword() {
        ActivityController<GTPSearchActivity> controller = openSearch();
        GTPSearchActivity search = controller.get();
        Spinner spinner = search.findViewById(R.id.Spinner_Type);
        assertEquals(Arrays.asList("歌曲", "歌手"), Arrays.asList(
                spinner.getAdapter().getItem(0).toString(), spinner.getAdapter().getItem(1).toString()));
        // An empty keyword shows a dialog and starts no screen.
        search.findViewById(R.id.imageButton_Search).performClick();
        assertEquals("请输入搜索关键字！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());

        search.<EditText>findViewById(R.id.EditText_SearchKey).setText("Blue");
        spinner.setSelection(1);
        // Idles so the spinner selection is handled before the screen is torn down; the restarted
        // screen then shows both values again.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        GTPSearchActivity restarted = Robolectric.buildActivity(GTPSearchActivity.class, search.getIntent()).setup().get();
        assertEquals("Blue", restarted.<EditText>findViewById(R.id.EditText_SearchKey).getText().toString());
        assertEquals(1, restarted.<Spinner>findViewById(R.id.Spinner_Type).getSelectedItemPosition());

        restarted.findViewById(R.id.imageButton_Search).performClick();
        Intent results = shadowOf(app()).getNextStartedActivity();
        assertEquals(GTPResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Blue", results.getStringExtra("keyName"));
        // Passing true as the default proves the extra was set, and false means the singer
        // category.
        assertFalse(results.getBooleanExtra("typePos", true));
    }

    @Test
    public void songSearchListsMatchingSongsOrTheNoSongsRow() {
        GTPResultActivity result = search("晴", 0);
        ListView songs = list(result, 0);
        // Results arrive from the server on another thread, so shown state and row count are
        // polled.
        waitFor(() -> songs.isShown() && songs.getCount() == 2);
        // Each row yields its title and then its time, hence four texts for two songs.
        assertEquals(Arrays.asList("晴天练习曲", "2014-06-01 10:00:00", "晴空", "2014-07-15 16:20:00"), texts(songs));

        GTPResultActivity none = search("没有这首歌", 0);
        ListView empty = list(none, 0);
        // With no match the list still has one row, the no-songs message.
        waitFor(() -> empty.isShown() && empty.getCount() == 1);
        assertEquals("没有找到相关歌曲", texts(empty).get(0));
    }

    @Test
    public void serverErrorShowsTheRefreshViewWhoseTapRetries() throws Exception {
        // Keeps the working port so it can be restored later.
        String port = System.getProperty("http.proxyPort");
        // Closing the socket frees its port before the search, so the proxy points at a port with
        // nothing listening and the connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        GTPResultActivity result = search("晴", 0);
        View page = result.tabView.getViewPager().getChildAt(0);
        // The failure shows an error text in the page, and a toast reports the failed connection.
        waitFor(() -> shownText(page, "请求出错，请重试") != null);
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());

        // Restores the working proxy before tapping the error text's parent, which retries and
        // then lists the two songs.
        System.setProperty("http.proxyPort", port);
        ((View) shownText(page, "请求出错，请重试").getParent()).performClick();
        ListView songs = list(result, 0);
        waitFor(() -> songs.isShown() && songs.getCount() == 2);
    }

    @Test
    public void singerSearchListsSingersAndATappedSingerShowsHisSongsInTheSecondTab() {
        GTPResultActivity result = search("林", 1);
        ListView singers = list(result, 0);
        waitFor(() -> singers.isShown() && singers.getCount() == 1);
        assertEquals(Arrays.asList("林晓", "2014-05-10 09:30:00"), texts(singers));

        // Tapping a singer adds a second tab and switches to it, and that tab's fragment lists the
        // singer's songs.
        shadowOf(singers).performItemClick(0);
        waitFor(() -> result.tabView.getViewPager().getChildCount() == 2);
        assertEquals(1, result.tabView.getViewPager().getCurrentItem());
        FragmentLoadSongs songsTab = result.songsFragment;
        waitFor(() -> songsTab.listView != null && songsTab.listView.isShown() && songsTab.listView.getCount() == 2);
        assertEquals(Arrays.asList("晴天练习曲", "2014-06-01 10:00:00", "晴空", "2014-07-15 16:20:00"), texts(songsTab.listView));

        GTPResultActivity none = search("zzz", 1);
        ListView empty = list(none, 0);
        waitFor(() -> empty.isShown() && empty.getCount() == 1);
        // For the empty singer list only the first text, the no-singers message, is checked.
        assertEquals(Collections.singletonList("没有找到相关歌手"), texts(empty).subList(0, 1));
    }
}
