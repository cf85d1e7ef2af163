package com.cc.nectar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The package's own preferences file.
 */
public final class Prefs {

    private static final String NAME = "nectar";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).apply();
    }
}
