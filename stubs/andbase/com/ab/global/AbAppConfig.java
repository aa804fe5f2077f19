/*
 * Stand-in for the andbase library's AbAppConfig (no registry serves andbase): shared settings.
 */
package com.ab.global;

public class AbAppConfig {
    /** How long a cached image stays valid, in milliseconds. */
    public static int IMAGE_CACHE_EXPIRES_TIME = 24 * 60 * 60 * 1000;
    /** The failure message for a reply that holds no rows. */
    public static String NULL_VALUE_FOUND = "没有找到数据";
}
