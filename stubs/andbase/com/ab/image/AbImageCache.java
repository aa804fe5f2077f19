/*
 * Stand-in for the andbase library's AbImageCache (no registry serves andbase): an in-memory cache
 * of decoded bitmaps by URL, with the time each was put.
 */
package com.ab.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

public class AbImageCache {
    private static final AbImageCache instance = new AbImageCache();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private final Map<String, Long> putTimes = new HashMap<>();

    public static AbImageCache getInstance() {
        return instance;
    }

    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    public long getPutTime(String url) {
        Long time = putTimes.get(url);
        return time == null ? 0 : time;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
        putTimes.put(url, System.currentTimeMillis());
    }
}
