/*
 * Holds the HTTP utility that asks the song server for one singer's songs.
 */
package alan.angp.network;

import android.content.Context;

import com.ab.http.AbHttpUtil;

public class NetworkWebSongsFromSinger {
	public AbHttpUtil httpUtil;

	public NetworkWebSongsFromSinger(Context context) {
		httpUtil = AbHttpUtil.getInstance(context);
	}
}
