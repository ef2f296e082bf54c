package com.cynemex.cardealer.util;

import android.content.Context;

/**
 * Item sizes of the recycler lists; the screen width is CommonUtils'.
 */
public class RecyclerUtils {

    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }
}
