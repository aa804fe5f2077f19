/*
 * Puts server list results into the songs or singers fragment that made the request, switching on
 * a mode fixed at construction. On success the fragment's items are replaced with the returned
 * rows. On failure, an empty-result reply becomes a single placeholder row in modes 0 and 2, and
 * any other failure shows a toast plus the fragment's refresh view.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSingers;
import alan.angp.fragment.FragmentLoadSongs;
import alan.angp.gtp.R;

import com.ab.fragment.AbFragment;
import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpListener;
import com.ab.util.AbToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FragmentHttpListener extends AbHttpListener {
    /**
     * 0 is songs by keyword, 1 is songs by singer, and any other value is singers. The fragment
     * must be the matching type.
     */
    public final int mode;
    public final AbFragment fragment;

    public FragmentHttpListener(AbFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List list) {
        // fragment type:
        // 0. Songs by keyword;
        // 1. Songs by singer;
        // 2. Singers by keyword
        switch (mode) {
            case 0:
                FragmentLoadSongs songsFrag0 = (FragmentLoadSongs) fragment;
                // Items are cleared first, so a new search never mixes with earlier rows, and the
                // adapter hears of the change even when the reply brings no rows.
                songsFrag0.items.clear();
                if (list != null && list.size() > 0) {
                    songsFrag0.items.addAll(list);
                    // addAll copied the row references into items, so clearing the passed-in list
                    // leaves the displayed rows intact.
                    list.clear();
                }
                songsFrag0.adapter.notifyDataSetChanged();
                songsFrag0.showContentView();
                break;
            case 1:
                FragmentLoadSongs songsFrag1 = (FragmentLoadSongs) fragment;
                songsFrag1.items.clear();
                if (list != null && list.size() > 0) {
                    songsFrag1.items.addAll(list);
                    list.clear();
                }
                songsFrag1.adapter.notifyDataSetChanged();
                songsFrag1.showContentView();
                break;
            default:
                FragmentLoadSingers singersFrag = (FragmentLoadSingers) fragment;
                singersFrag.items.clear();
                if (list != null && list.size() > 0) {
                    singersFrag.items.addAll(list);
                    list.clear();
                }
                singersFrag.adapter.notifyDataSetChanged();
                singersFrag.showContentView();
                break;
        }
    }

    @Override
    public final void onFailure(String content) {
        switch (mode) {
            case 0:
                // The empty-result marker is replaced by a single row showing the no-songs text
                // and the current time, formatted like 2020-01-31 08:05:09 by the pattern below.
                if (content.equals(AbAppConfig.NULL_VALUE_FOUND)) {
                    FragmentLoadSongs songsFrag0 = (FragmentLoadSongs) fragment;
                    songsFrag0.items.clear();
                    Map<String, String> map = new HashMap<>();
                    map.put("title", songsFrag0.getResources().getString(R.string.no_songs));
                    map.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    songsFrag0.items.add(map);
                    songsFrag0.adapter.notifyDataSetChanged();
                    songsFrag0.showContentView();
                } else {
                    FragmentLoadSongs songsFrag1 = (FragmentLoadSongs) fragment;
                    AbToastUtil.showToast(songsFrag1.activity, content);
                    songsFrag1.showRefreshView();
                }
                break;

            // Songs by singer have no placeholder case; every failure text goes to a toast.
            case 1:
                FragmentLoadSongs songsFrag1 = (FragmentLoadSongs) fragment;
                AbToastUtil.showToast(songsFrag1.activity, content);
                songsFrag1.showRefreshView();
                break;

            default:
                if (content.equals(AbAppConfig.NULL_VALUE_FOUND)) {
                    FragmentLoadSingers singersFrag = (FragmentLoadSingers) fragment;
                    singersFrag.items.clear();
                    Map<String, String> map = new HashMap<>();
                    // The singers placeholder uses the singer_name key rather than title, matching
                    // the key used by singer rows.
                    map.put("singer_name", singersFrag.getResources().getString(R.string.no_singers));
                    map.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    singersFrag.items.add(map);
                    singersFrag.adapter.notifyDataSetChanged();
                    singersFrag.showContentView();
                } else {
                    FragmentLoadSingers singersFrag = (FragmentLoadSingers) fragment;
                    AbToastUtil.showToast(singersFrag.activity, content);
                    singersFrag.showRefreshView();
                }
                break;
        }
    }
}
