// Stand-in for Tencent Bugly's upgrade settings (com.tencent.bugly.beta): the upgrade service is on an outside
// server, so these flags the app sets are only kept.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static boolean canShowApkInfo = true;
}
