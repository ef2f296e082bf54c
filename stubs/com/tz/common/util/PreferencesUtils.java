// Replacement of the private "tz common" library (com.tz.common), which no registry serves: the app's SharedPreferences wrapper.
package com.tz.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One shared preferences file for the whole app; initPreferences must run first (BaseApplication).
 */
public class PreferencesUtils {
    private static SharedPreferences sPreferences;

    public static void initPreferences(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value (used on logout and before a new login).
     */
    public static void clearPre() {
        sPreferences.edit().clear().apply();
    }
}
