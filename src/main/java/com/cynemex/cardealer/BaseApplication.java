/*
 * At process start, sets up crash handling, image loading, preferences, network and JSON helpers,
 * the Globals domain strings, push messaging, upgrade checks and the LitePal database, in that
 * order. It also keeps a static list of open activities. Activities register themselves with
 * addActivity from their init, and clearActivity finishes every registered one and empties the
 * list. getInstance hands out the instance stored during onCreate.
 */
package com.cynemex.cardealer;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tz.common.util.JsonUtils;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.util.MyExceptionHandler;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {
    private static BaseApplication instance;
    /**
     * 添加activity的list
     */
    private static List<Activity> lists = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        MyExceptionHandler.create(this);
        // The instance is stored only once; getInstance returns null if called before onCreate has
        // run.
        if (instance == null) {
            instance = this;
        }
        Fresco.initialize(getApplicationContext());
        PreferencesUtils.initPreferences(this);
        VolleyDataUtils.init(this);
        JsonUtils.init(this);
        // Fills the static domain fields in Globals from string resources, so it must run before
        // code reads those fields.
        Globals.init(this);
        LogUtil.setDebug(true);
        initImageLoader(getApplicationContext());
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //腾讯bugly升级和崩溃上传
        if (!Globals.isDevelopmentBoard) {
            Beta.autoInit = true;// 设置自动初始化
            Beta.autoCheckUpgrade = true;//设置自动检查更新
            Beta.canShowApkInfo = true; // 设置显示apk信息
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        }
        //数据库
        LitePal.initialize(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void initImageLoader(Context context) {
        // The cache directory is named by the file_name string resource and sits in the app's own
        // cache area.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, getString(R.string.file_name));

        // 50 * 1024 * 1024 = 52,428,800 bytes for the memory cache. LIFO makes the most recently
        // requested image load first, and image threads run at priority NORM_PRIORITY - 2 = 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // The singleton has to be initialised with this config before any image is requested
        // through it.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Entries are removed when their activity is destroyed (removeActivity) or by clearActivity.
     */
    public static void addActivity(Activity activity) {
        // No duplicate check, so adding the same activity twice stores it twice.
        lists.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes only the first matching entry.
        lists.remove(activity);
    }

    public static void clearActivity() {
        if (lists != null && lists.size() > 0) {
            // finish does not remove entries from the list, so the list is emptied afterwards; on
            // an empty list nothing happens.
            for (Activity activity : lists) {
                activity.finish();
            }
            lists.clear();
        }
    }
}
