/*
 * Holds the HTTP utility that asks the song server for singers by keyword.
 */
package alan.angp.network;

import android.content.Context;

import com.ab.http.AbHttpUtil;

public class NetworkWebSingers {
	public AbHttpUtil httpUtil;

	public NetworkWebSingers(Context context) {
		httpUtil = AbHttpUtil.getInstance(context);
	}
}
