package com.cynemex.cardealer.util;

import android.util.Log;

import com.tz.common.util.LogUtil;

/**
 * Writes an uncaught exception to the log, then hands it to the handler that was there before
 * (which ends the process).
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyExceptionHandler";
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static void create(android.app.Application application) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e(TAG, "Uncaught exception in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
