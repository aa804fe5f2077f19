/*
 * Turns taps on list rows into navigation or network requests, choosing one of several behaviours
 * by the kind value given at construction. Target is cast to a different type in each branch, so
 * the kind and the object passed in must match. Kind 0 is for the singers list, 1 for server
 * songs, 2 for locally saved songs and 3 for the menu list. Singer and song taps pass their data to the next screen
 * through static fields, not through Intent extras, so each field must be set before the next
 * screen reads it.
 */
package app.listener;

import alan.angp.data.IntentListFavorites;
import alan.angp.database.Favorites;
import alan.angp.fragment.FragmentLoadSingers;
import alan.angp.fragment.FragmentLoadSongs;
import alan.angp.fragment.FragmentLoadSongsFromLocal;
import alan.angp.gtp.GTPCollectionActivity;
import alan.angp.gtp.GTPHelpActivity;
import alan.angp.gtp.GTPMainViewerFromLocalActivity;
import alan.angp.gtp.GTPMenuActivity;
import alan.angp.gtp.GTPResultActivity;
import alan.angp.gtp.GTPSearchActivity;
import alan.angp.gtp.R;
import alan.angp.network.NetworkWebSongsMain;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.ab.util.AbStrUtil;

import handler.ResponseHandler;

import java.util.List;
import java.util.Map;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Selects the switch branch in onItemClick; it must match the runtime type of target or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (kind) {
            case 0:
                // Singers fragment item clicked
                FragmentLoadSingers singersFrag = (FragmentLoadSingers) target;
                // The position indexes the fragment's items directly, so items must be in the same
                // order as the adapter rows.
                Map<String, String> singerItem = (Map<String, String>) singersFrag.items.get(position);
                String singerKey = singerItem.get("id");
                // Rows without an id, such as a placeholder row, are ignored.
                if (AbStrUtil.isEmpty(singerKey)) return;
                GTPResultActivity actHost = (GTPResultActivity) singersFrag.articleListener;
                // The tabs are cleared and both added again so that the songs tab holds a fresh
                // FragmentLoadSongs for the new singer.
                actHost.tabView.removeAllItemViews();
                actHost.songsFragment = new FragmentLoadSongs();
                // This static key is what SongsLoadListener's by-singer branch sends as
                // singers_id, so it has to be set before the songs tab loads.
                FragmentLoadSongs.sharedKey = singerKey;
                actHost.tabView.addItemView(actHost.singerTitle, actHost.singersFragment);
                actHost.tabView.addItemView(actHost.songTitle, actHost.songsFragment);
                // Index 1 is the songs tab, because it was added second.
                actHost.tabView.getViewPager().setCurrentItem(1);
                break;

            case 1:
                // Songs fragment item clicked (from server)
                FragmentLoadSongs songsFrag = (FragmentLoadSongs) target;
                Map<String, String> songItem = (Map<String, String>) songsFrag.items.get(position);
                String songKey = songItem.get("id");
                if (AbStrUtil.isEmpty(songKey)) return;
                AbRequestParams songParams = new AbRequestParams();
                songParams.put("songs_id", songKey);
                NetworkWebSongsMain backGroundThread = new NetworkWebSongsMain(songsFrag.activity);
                // SongDetailListener later passes songKey to Integer.parseInt, so a non-numeric id
                // ends in a caught exception and no screen opens.
                SongDetailListener songListener = new SongDetailListener(songsFrag, songKey);
                ResponseHandler responseHandler = new ResponseHandler(songListener, 3);
                backGroundThread.httpUtil.post("http://www.songserver.example/SongServ/songs_show.php",
                                                      songParams,
                                                      responseHandler);
                break;

            case 2:
                // Songs fragment item clicked (from local)
                FragmentLoadSongsFromLocal localFrag = (FragmentLoadSongsFromLocal) target;
                List<Favorites> listForItemClicked = (List<Favorites>) localFrag.items.get(position);
                // A null entry is the placeholder that SwipeRemoveListener adds when the list
                // empties. listChanged is true while reorder mode is on, so taps do nothing until
                // the done button clears it.
                if (listForItemClicked == null || localFrag.listChanged) return;
                // GTPMainViewerFromLocalActivity is handed the tapped group through this static
                // field, which must be assigned before startActivity.
                IntentListFavorites.listFavs = listForItemClicked;
                localFrag.startActivity(new Intent(localFrag.activity, GTPMainViewerFromLocalActivity.class));
                break;

            case 3:
                // Menu list item clicked
                String key = ((TextView) view).getText().toString();
                GTPMenuActivity menuHost = (GTPMenuActivity) target;
                if (key.equalsIgnoreCase(menuHost.getResources().getString(R.string.menu_item_search))) {
                    menuHost.startActivity(new Intent(menuHost, GTPSearchActivity.class));
                } else if (key.equalsIgnoreCase(menuHost.getResources().getString(R.string.menu_item_favorite))) {
                    menuHost.startActivity(new Intent(menuHost, GTPCollectionActivity.class));
                } else if (key.equalsIgnoreCase(menuHost.getResources().getString(R.string.menu_item_help))) {
                    menuHost.startActivity(new Intent(menuHost, GTPHelpActivity.class));
                }
                break;

        }
    }
}
