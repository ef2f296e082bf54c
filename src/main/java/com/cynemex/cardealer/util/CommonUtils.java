package com.cynemex.cardealer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.Date;
import java.util.UUID;

/**
 * Screen sizes, date texts, empty checks and the Universal-Image-Loader display options.
 */
public class CommonUtils {

    //空值显示的文字
    private static final String EMPTY_TEXT = "无";

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The text, or "无" when it is null or empty.
     */
    public static String showText(String text) {
        return isEmpty(text) ? EMPTY_TEXT : text;
    }

    /**
     * Date shown on screen and sent as a date filter, e.g. "2018-05-09".
     */
    public static String getTime(Date date) {
        return DateUtils.date2String(date, "yyyy-MM-dd");
    }

    /**
     * Date with time, the form a saved date is sent in, e.g. "2018-05-09 00:00:00".
     */
    public static String getNewTime(Date date) {
        return DateUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Pull down to refresh and pull up to load more, with the normal (arrow and text) header.
     */
    public static void setBGARefreshLayout(BGARefreshLayout refreshLayout, Context context) {
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
    }

    /**
     * Single pictures (local files and details): kept in memory and on disk.
     */
    public static DisplayImageOptions options() {
        return builder(R.mipmap.ic_img_bg).considerExifParams(true).build();
    }

    /**
     * List thumbnails: RGB_565 and scaled to the view to save memory.
     */
    public static DisplayImageOptions optionsList() {
        return builder(R.mipmap.ic_holder).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    public static DisplayImageOptions optionsDriveCard() {
        return optionsUpLoadPic(R.mipmap.ic_xinshizheng_front_pic);
    }

    public static DisplayImageOptions optionsUpLoadPic() {
        return optionsUpLoadPic(R.mipmap.photo_box);
    }

    /**
     * Upload tiles: the slot's own picture stands while loading, for no image and on failure.
     */
    public static DisplayImageOptions optionsUpLoadPic(int placeholder) {
        return builder(placeholder).considerExifParams(true).build();
    }

    private static DisplayImageOptions.Builder builder(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
