// Replacement of the private "tz common" library (com.tz.common), which no registry serves: a short toast.
package com.tz.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
