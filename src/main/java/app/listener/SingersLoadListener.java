/*
 * Loads the singers list from the server when the singers fragment asks for data. Each call posts
 * the fragment's current keyword, and the reply goes through a ResponseHandler to a
 * FragmentHttpListener that fills the fragment's items.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSingers;
import alan.angp.network.NetworkWebSingers;

import com.ab.fragment.AbFragment;
import com.ab.http.AbRequestParams;

import handler.ResponseHandler;

public final class SingersLoadListener implements AbFragment.AbFragmentOnLoadListener {
    public SingersLoadListener(FragmentLoadSingers singers) {
        this.singers = singers;
    }

    public final FragmentLoadSingers singers;

    @Override
    public final void onLoad() {
        FragmentLoadSingers inner = singers;
        AbRequestParams params = new AbRequestParams();
        params.put("key", inner.keyword);
        NetworkWebSingers backGroundThread = new NetworkWebSingers(inner.activity);
        // Mode 2 falls into FragmentHttpListener's default branch, which casts to
        // FragmentLoadSingers and puts results or a no-singers row into the list.
        FragmentHttpListener singerListener = new FragmentHttpListener(inner, 2);
        ResponseHandler responseHandler = new ResponseHandler(singerListener, 0);
        backGroundThread.httpUtil.post("http://www.songserver.example/SongServ/singers_check.php",
                                              params,
                                              responseHandler);
    }
}
