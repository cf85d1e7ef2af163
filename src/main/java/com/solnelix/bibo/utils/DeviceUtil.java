package com.solnelix.bibo.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /**
     * The ANDROID_ID of this device and user; null where the system has none.
     */
    public static String getAndroidDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
