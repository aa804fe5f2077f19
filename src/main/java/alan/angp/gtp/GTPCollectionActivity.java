/*
 * Hosts the local favorites in a sliding tab view with a single tab. The tab is titled from the
 * category_song string and holds a FragmentLoadSongsFromLocal.
 */
package alan.angp.gtp;

import alan.angp.fragment.FragmentLoadSongsFromLocal;
import alan.angp.util.ActivityCollector;

import android.graphics.Color;
import android.os.Bundle;

import com.ab.view.sliding.AbSlidingTabView;

/**
 * Utilization: "Collections - My Favorites" Activity
 */
public class GTPCollectionActivity extends GTPActivity {

	public AbSlidingTabView tabView;
	public String categoryTitle;


	/* **************************************** onCreate ******************************************** */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.result);

		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

		tabView.getViewPager().setOffscreenPageLimit(1);

		// Touches on the pager go to PagerTouchListener, which gets index 0 and this activity.
		tabView.getViewPager().setOnTouchListener(new PagerTouchListener(0, this));


		//设置TAB Text颜色
		tabView.setTabTextColor(Color.BLACK);

		//设置TAB选中Text颜色
		tabView.setTabSelectColor(Color.rgb(30, 168, 131));

		//设置TAB背景
		tabView.setTabBackgroundResource(R.drawable.tab_bg);

		//设置TAB布局背景
		tabView.setTabLayoutBackgroundResource(R.drawable.slide_top);

		//设置TAB左右间距
		tabView.setTabPadding(20, 8, 20, 8);


		// categoryTitle is read before the tab is added because it becomes the tab's label.
		categoryTitle = this.getResources().getString(R.string.category_song);

		FragmentLoadSongsFromLocal fragment = new FragmentLoadSongsFromLocal();
		tabView.addItemView(categoryTitle, fragment);

		// Registration with ActivityCollector comes last in onCreate and is undone in onDestroy.
		// Keep the two paired so the collector never holds a destroyed activity.
		ActivityCollector.addActivity(this);
	}


	/* ***************************************** onDestroy ******************************************* */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}
}
