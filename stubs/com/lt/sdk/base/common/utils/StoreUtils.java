/* Replacement for the platform SDK's (com.lt.sdk.base) store: text values in the app's SharedPreferences. */
package com.lt.sdk.base.common.utils;

import android.content.Context;

public class StoreUtils {
    private static final String PREFS = "lt_sdk_store";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /** A null value removes the key. */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
