/*
 * Stand-in for the andbase library's AbSlidingTabView (no registry serves andbase): a row of tabs
 * over a ViewPager of fragments; a tap on a tab, or a swipe, selects its page.
 */
package com.ab.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingTabView extends LinearLayout {
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private final FragmentPagerAdapter adapter;
    private int tabTextColor;
    private int tabSelectColor;
    private int tabBackgroundResource;
    private final int[] tabPadding = new int[4];

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        adapter = new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Each fragment keeps its own tag, so a fragment added again after
            // removeAllItemViews() comes back, and a new one in the same place is shown.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(fragments.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                int position = fragments.indexOf(object);
                return position < 0 ? PagerAdapter.POSITION_NONE : position;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void addItemView(String title, Fragment fragment) {
        fragments.add(fragment);
        final TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> viewPager.setCurrentItem(tabs.indexOf(tab)));
        tabs.add(tab);
        tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        styleTabs();
        adapter.notifyDataSetChanged();
        selectTab(viewPager.getCurrentItem());
    }

    public void removeAllItemViews() {
        fragments.clear();
        tabs.clear();
        tabLayout.removeAllViews();
        adapter.notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        styleTabs();
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
        styleTabs();
    }

    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
        styleTabs();
    }

    public void setTabLayoutBackgroundResource(int resId) {
        tabLayout.setBackgroundResource(resId);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        tabPadding[0] = left;
        tabPadding[1] = top;
        tabPadding[2] = right;
        tabPadding[3] = bottom;
        styleTabs();
    }

    private void styleTabs() {
        for (TextView tab : tabs) {
            if (tabBackgroundResource != 0) {
                tab.setBackgroundResource(tabBackgroundResource);
            }
            tab.setPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTextColor(i == position ? tabSelectColor : tabTextColor);
        }
    }
}
