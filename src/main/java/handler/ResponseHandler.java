/*
 * Turns the song server's reply into the calls of an AbHttpListener. Kinds 0 (singers), 1 (songs by
 * keyword) and 2 (songs of a singer) are JSON arrays: each object becomes a Map of its fields, the
 * list goes to onSuccess(List), and an empty array to onFailure(NULL_VALUE_FOUND). Kind 3 (a
 * song's details) hands the body to onSuccess(String).
 */
package handler;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpListener;
import com.ab.http.AbStringHttpResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResponseHandler extends AbStringHttpResponseListener {
	private final AbHttpListener listener;
	private final int kind;

	public ResponseHandler(AbHttpListener listener, int kind) {
		this.listener = listener;
		this.kind = kind;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (kind == 3) {
			listener.onSuccess(content);
			return;
		}
		try {
			JSONArray array = new JSONArray(content);
			List<Map<String, String>> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Map<String, String> map = new HashMap<>();
				for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
					String key = keys.next();
					map.put(key, object.getString(key));
				}
				list.add(map);
			}
			if (list.isEmpty()) {
				listener.onFailure(AbAppConfig.NULL_VALUE_FOUND);
			} else {
				listener.onSuccess(list);
			}
		} catch (JSONException e) {
			listener.onFailure(e.getMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		listener.onFailure(content);
	}
}
