/*
 * Handles the server reply to a request for one song's details, opening GTPMainViewerActivity with
 * the parsed fields and the song's numeric id. ItemClickDispatcher creates one instance per tapped
 * song, passing the song id, and the instance keeps the songs fragment so it can show errors
 * there.
 */
package app.listener;

import alan.angp.fragment.FragmentLoadSongs;
import alan.angp.gtp.GTPMainViewerActivity;

import com.ab.http.AbHttpListener;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SongDetailListener extends AbHttpListener {
    public SongDetailListener(FragmentLoadSongs songs, String songId) {
        this.songs = songs;
        this.songId = songId;
    }

    public final FragmentLoadSongs songs;
    public final String songId;

    @Override
    public final void onSuccess(String content) {
        // An empty reply does nothing: no toast, and the view is not changed.
        if (!AbStrUtil.isEmpty(content)) {
            try {
                Map<String, Object> details = new HashMap<>();
                JSONObject response = new JSONObject(content);
                // getString throws if any of the four keys is missing. The catch below then skips
                // opening the viewer.
                details.put("illustration", response.getString("illustration"));
                details.put("avatar", response.getString("avatar"));
                details.put("title", response.getString("title"));
                details.put("cont", response.getString("cont"));
                String illustration = details.get("illustration").toString();
                String avatar = details.get("avatar").toString();
                String title = details.get("title").toString();
                String background = details.get("cont").toString();
                GTPMainViewerActivity.actionStart(songs.activity,
                        illustration,
                        avatar,
                        title,
                        background,
                        Integer.parseInt(songId));
            } catch (Exception ex) {
                // Parse failures print a stack trace and end like a failed request.
                ex.printStackTrace();
                onFailure("获取曲谱信息失败！");
            }
        }
    }

    @Override
    public final void onFailure(String content) {
        // The failure text is shown as a toast, then the fragment switches to its refresh view so
        // the user can retry.
        AbToastUtil.showToast(songs.activity, content);
        songs.showRefreshView();
    }
}
