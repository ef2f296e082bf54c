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
        if (sQueue != null) {
            // One queue at a time: what the old one still holds is not delivered.
            sQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            sQueue.stop();
        }
        sQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static void addRequest(Request<?> request) {
        sQueue.add(request);
    }
}
