/*
 * Holds the HTTP utility that asks the song server for songs by keyword.
 */
package alan.angp.network;

import android.content.Context;

import com.ab.http.AbHttpUtil;

public class NetworkWebSongs {
	public AbHttpUtil httpUtil;

	public NetworkWebSongs(Context context) {
		httpUtil = AbHttpUtil.getInstance(context);
	}
}
