// Replacement of the private "tz common" library (com.tz.common), which no registry serves: the app's Gson access.
package com.tz.common.util;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static Gson sGson;

    public static void init(Context context) {
        sGson = new Gson();
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return sGson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type type) {
        return sGson.fromJson(json, type);
    }
}
