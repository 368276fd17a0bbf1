/*
 * Every method opens the same preferences file and then reads one key or writes one key. Writes
 * use apply, so they return before the data reaches disk.
 */
package com.quanotra.basemodule.h;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's default shared preferences.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        // The package name plus "_preferences" is the file Android uses for default shared
        // preferences, so these values match what PreferenceManager reads.
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The typed getters throw ClassCastException when the key holds a value of another type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The stored value of any type, or defValue when the key is not set.
     */
    public static Object getValue(Context context, String key, Object defValue) {
        // Reading through getAll avoids the typed getters, so a value of any stored type comes
        // back without a type mismatch.
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defValue;
    }
}
