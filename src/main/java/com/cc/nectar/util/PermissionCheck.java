package com.cc.nectar.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Whether the app may draw overlay windows (TYPE_SYSTEM_ALERT).
 */
public final class PermissionCheck {

    /**
     * Before Android 6.0 the install-time SYSTEM_ALERT_WINDOW permission is enough; from 6.0 on
     * the user grants the app op.
     */
    public static boolean isOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
