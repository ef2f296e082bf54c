/*
 * Holds app-wide static strings for the API domain and the image domains. init, called from
 * BaseApplication.onCreate, reads them from string resources: it picks the _test variants when
 * isDevelopmentBoard is true and the release ones otherwise. mPicDomainStart comes from the same
 * resource in both cases. All string fields are null until init runs.
 */
package com.cynemex.cardealer;

import android.content.Context;

import com.cynemex.cardealer.ycwcardealer.R;

public class Globals {
    //开发版开关，正式版为false
    public static boolean isDevelopmentBoard = false;
    //接口域名
    public static String mDomain;
    //图片域名
    public static String mPicDomain;
    //图片域名开头
    public static String mPicDomainStart;
    //图片存储桶域名
    public static String imagesBucketDomain;
    public static String drivingImagesBucketDomain;
    public static String detectInformImagesBucketDomain;

    /**
     * Reads isDevelopmentBoard at call time, so changing the switch afterwards does not reload the
     * domains.
     */
    public static void init(Context context) {
        if (isDevelopmentBoard) {
            mDomain = context.getString(R.string.domain_test);
            mPicDomain = context.getString(R.string.pic_domain_test);
            imagesBucketDomain = context.getString(R.string.images_bucket_domain_test);
            drivingImagesBucketDomain = context.getString(R.string.driving_images_bucket_domain_test);
            detectInformImagesBucketDomain = context.getString(R.string.detect_inform_images_bucket_domain_test);
        } else {
            mDomain = context.getString(R.string.domain);
            mPicDomain = context.getString(R.string.pic_domain);
            imagesBucketDomain = context.getString(R.string.images_bucket_domain);
            drivingImagesBucketDomain = context.getString(R.string.driving_images_bucket_domain);
            detectInformImagesBucketDomain = context.getString(R.string.detect_inform_images_bucket_domain);
        }
        // Outside the branch, so it is the same for both builds.
        mPicDomainStart = context.getString(R.string.pic_domain_start);
    }
}
