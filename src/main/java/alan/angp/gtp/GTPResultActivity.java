/*
 * Shows search results in a sliding tab view with a single tab, either singers or songs, chosen by
 * the boolean "typePos" extra that the search screen sets. The activity registers with
 * ActivityCollector while it is alive, so a global finish also closes it.
 */
package alan.angp.gtp;

import alan.angp.fragment.FragmentLoadSingers;
import alan.angp.fragment.FragmentLoadSongs;
import alan.angp.util.ActivityCollector;

import android.graphics.Color;
import android.os.Bundle;

import app.listener.ArticleSelectedListener;

import com.ab.view.sliding.AbSlidingTabView;

public class GTPResultActivity extends GTPActivity implements ArticleSelectedListener {

    public AbSlidingTabView tabView;
    public FragmentLoadSingers singersFragment;
    public FragmentLoadSongs songsFragment;
    public String singerTitle;
    public String songTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
        // Touches on the pager go to a PagerTouchListener that gets this activity.
        tabView.getViewPager().setOffscreenPageLimit(1);
        tabView.getViewPager().setOnTouchListener(new PagerTouchListener(1, this));
        tabView.setTabTextColor(Color.BLACK);
        tabView.setTabSelectColor(Color.rgb(30, 168, 131));
        tabView.setTabBackgroundResource(R.drawable.tab_bg);
        tabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        tabView.setTabPadding(20, 8, 20, 8);

        singerTitle = getResources().getString(R.string.category_singer);
        songTitle = getResources().getString(R.string.category_song);
        // A missing extra defaults to true, so the songs tab is shown unless the caller explicitly
        // passed false.
        if (!getIntent().getBooleanExtra("typePos", true)) {
            singersFragment = new FragmentLoadSingers();
            tabView.addItemView(singerTitle, singersFragment);

        } else {
            FragmentLoadSongs songs = new FragmentLoadSongs();
            tabView.addItemView(songTitle, songs);
        }
        ActivityCollector.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
