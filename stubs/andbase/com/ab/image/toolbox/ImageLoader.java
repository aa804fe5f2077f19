/*
 * Stand-in for the andbase library's ImageLoader (no registry serves andbase): fetches an image URL
 * on a worker thread, or takes it from the cache while it has not expired, and hands the bitmap to
 * its listener once, on the main thread.
 */
package com.ab.image.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ab.image.AbImageCache;
import com.ab.network.toolbox.RequestQueue;
import com.ab.network.toolbox.VolleyError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(VolleyError error);
    }

    public static class ImageContainer {
        private final Bitmap bitmap;
        private final String requestUrl;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    private final AbImageCache cache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int expiresTime;

    public ImageLoader(RequestQueue queue, AbImageCache cache) {
        this.cache = cache;
    }

    public void setExpiresTime(int expiresTime) {
        this.expiresTime = expiresTime;
    }

    public boolean isCached(String url, int maxWidth, int maxHeight) {
        return cachedBitmap(url) != null;
    }

    private Bitmap cachedBitmap(String url) {
        boolean expired = System.currentTimeMillis() - cache.getPutTime(url) > expiresTime;
        return expired ? null : cache.getBitmap(url);
    }

    public void get(final String url, final ImageListener listener) {
        Bitmap cached = cachedBitmap(url);
        if (cached != null) {
            listener.onResponse(new ImageContainer(cached, url), true);
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("HTTP " + connection.getResponseCode());
                }
                final Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    throw new Exception("not an image: " + url);
                }
                handler.post(() -> {
                    cache.putBitmap(url, bitmap);
                    listener.onResponse(new ImageContainer(bitmap, url), false);
                });
            } catch (final Exception e) {
                handler.post(() -> listener.onErrorResponse(new VolleyError(e.toString())));
            }
        }).start();
    }
}
