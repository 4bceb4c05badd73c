/*
 * Reads and writes typed values in one private SharedPreferences file named xlab, reached through
 * Xlab's context on every call, so Xlab.init must run first.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallavik.Xlab;

/**
 * The SDK's settings, which the backstage or the game writes; a default holds until then.
 */
public class SPUtils {
    private static SharedPreferences prefs() {
        return Xlab.getContext().getSharedPreferences("xlab", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, int value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // get already sees the value.
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
