package com.solnelix.bibo.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class AppUtil {

    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
