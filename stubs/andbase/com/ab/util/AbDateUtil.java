/*
 * Stand-in for the andbase library's AbDateUtil (no registry serves andbase): date formatting.
 */
package com.ab.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }
}
