// Plain stand-in for the device-statistics service behind com.lyq.infostat (library not served),
// written from the app's one call: DeviceInfoHub.doStat(context) in SEELE.init.
package com.lyq.infostat.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/** Reports the device to the statistics service; this stand-in only writes the report to the log. */
public class DeviceInfoHub {

    private static final String TAG = "DeviceInfoHub";

    public static void doStat(Context context) {
        Log.i(TAG, "stat " + context.getPackageName() + " on " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
    }
}
