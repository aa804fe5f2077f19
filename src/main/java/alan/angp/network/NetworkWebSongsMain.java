/*
 * Holds the HTTP utility that asks the song server for one song's details.
 */
package alan.angp.network;

import android.content.Context;

import com.ab.http.AbHttpUtil;

public class NetworkWebSongsMain {
	public AbHttpUtil httpUtil;

	public NetworkWebSongsMain(Context context) {
		httpUtil = AbHttpUtil.getInstance(context);
	}
}
