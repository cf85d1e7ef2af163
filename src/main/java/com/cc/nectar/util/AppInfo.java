package com.cc.nectar.util;

import android.content.Context;

public final class AppInfo {

    /**
     * The host app's icon, used as the notification icon.
     */
    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }
}
