/*
 * Loads the songs list from the server, either by search keyword or by the singer picked in the
 * singers tab, depending on the fragment's typeFlag. Both routes post to a different endpoint, and
 * the reply goes to a FragmentHttpListener whose mode tells it how to handle the result.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSongs;
import alan.angp.network.NetworkWebSongs;
import alan.angp.network.NetworkWebSongsFromSinger;

import com.ab.fragment.AbFragment;
import com.ab.http.AbRequestParams;

import handler.ResponseHandler;

public final class SongsLoadListener implements AbFragment.AbFragmentOnLoadListener {
    public SongsLoadListener(FragmentLoadSongs songs) {
        this.songs = songs;
    }

    public final FragmentLoadSongs songs;

    @Override
    public final void onLoad() {
        FragmentLoadSongs inner = songs;
        // typeFlag is true for a keyword search; false lists one singer's songs.
        if (inner.typeFlag) {
            // by keyword
            AbRequestParams params = new AbRequestParams();
            params.put("key", inner.keyword);
            // A keyword search always sends singers_id "0" alongside the key.
            params.put("singers_id", "0");
            NetworkWebSongs backGroundThread = new NetworkWebSongs(inner.activity);
            // Mode 0 shows a no-songs placeholder row when the server reports an empty result.
            FragmentHttpListener songListener = new FragmentHttpListener(inner, 0);
            ResponseHandler responseHandler = new ResponseHandler(songListener, 1);
            backGroundThread.httpUtil.post("http://www.songserver.example/SongServ/songs_check.php",
                    params,
                    responseHandler);
        } else {
            // by singer
            AbRequestParams params = new AbRequestParams();
            // This static key is set by ItemClickDispatcher when a singer row is tapped; if no
            // singer was tapped it holds whatever was stored last.
            params.put("singers_id", FragmentLoadSongs.sharedKey);
            NetworkWebSongsFromSinger backGroundThread = new NetworkWebSongsFromSinger(inner.activity);
            // Mode 1 has no empty-result placeholder: any failure, an empty result included, shows
            // a toast and the refresh view.
            FragmentHttpListener songListener = new FragmentHttpListener(inner, 1);
            ResponseHandler responseHandler = new ResponseHandler(songListener, 2);
            backGroundThread.httpUtil.post("http://www.songserver.example/SongServ/songs_list.php",
                    params,
                    responseHandler);
        }
    }
}
