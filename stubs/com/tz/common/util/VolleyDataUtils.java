// Replacement of the private "tz common" library (com.tz.common), which no registry serves: the app's one Volley queue.
package com.tz.common.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * mHeaders is shared by every request: the screens put the session cookie into it and the
 * requests return it from getHeaders().
 */
public class VolleyDataUtils {
    public static Map<String, String> mHeaders = new HashMap<>();
    private static RequestQueue sQueue;

    public static void init(Context context) {
        sQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static void addRequest(Request<?> request) {
        sQueue.add(request);
    }
}
