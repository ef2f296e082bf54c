// Replacement of the private "tz common" library (com.tz.common), which no registry serves: a switchable logger.
package com.tz.common.util;

import android.util.Log;

/**
 * d() is written only while debug is on; e() is always written.
 */
public class LogUtil {
    private static boolean sDebug = true;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
