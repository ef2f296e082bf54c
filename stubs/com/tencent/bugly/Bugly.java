// Stand-in for Tencent Bugly (com.tencent.bugly): a crash-report and upgrade service on an outside server, with
// native parts; init only logs, so the app starts without it.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        if (isDebug) Log.d("Bugly", "crash-report stand-in, app id " + appId + ": nothing is reported");
    }
}
