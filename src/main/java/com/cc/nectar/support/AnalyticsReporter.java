package com.cc.nectar.support;

import android.content.Context;
import android.util.Log;

/**
 * Events and errors of the package, written to the device log under the tag "nectar".
 */
public final class AnalyticsReporter {

    private static final String TAG = "nectar";

    public static void reportEvent(Context context, String name, String value) {
        Log.i(TAG, context.getPackageName() + " event " + name + ": " + value);
    }

    public static void reportError(Context context, Throwable e) {
        Log.e(TAG, context.getPackageName() + " error", e);
    }
}
