/*
 * Stand-in for the andbase library's AbStrUtil (no registry serves andbase): string helpers.
 */
package com.ab.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AbStrUtil {
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Reads the whole stream as UTF-8 text and closes it; null when it cannot be read. */
    public static String convertStreamToString(InputStream is) {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
