package com.cynemex.cardealer.util;

/**
 * The app's logger is com.tz.common.util.LogUtil; this name hands on to it.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        com.tz.common.util.LogUtil.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.tz.common.util.LogUtil.e(tag, msg);
    }
}
