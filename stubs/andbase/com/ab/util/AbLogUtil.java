/*
 * Stand-in for the andbase library's AbLogUtil (no registry serves andbase): debug logging.
 */
package com.ab.util;

import android.util.Log;

public class AbLogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
