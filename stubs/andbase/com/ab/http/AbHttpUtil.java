/*
 * Stand-in for the andbase library's AbHttpUtil (no registry serves andbase): sends a form POST on
 * a worker thread and hands the reply to its listener on the main thread.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ab.util.AbStrUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AbHttpUtil {
    private static AbHttpUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AbHttpUtil();
        }
        return instance;
    }

    public void post(final String url, final AbRequestParams params, final AbStringHttpResponseListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.encode().getBytes(StandardCharsets.UTF_8));
                }
                final int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_OK) {
                    final String body = AbStrUtil.convertStreamToString(connection.getInputStream());
                    handler.post(() -> listener.onSuccess(status, body));
                } else {
                    final String message = "请求失败（" + status + "）";
                    handler.post(() -> listener.onFailure(status, message, new Exception(message)));
                }
                connection.disconnect();
            } catch (final Exception e) {
                handler.post(() -> listener.onFailure(0, "连接服务器失败", e));
            }
        }).start();
    }
}
