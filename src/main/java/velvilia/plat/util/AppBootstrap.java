package velvilia.plat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import velvilia.plat.LocalService;

/**
 * What every offer-wall page needs before it works: the connector, and LocalService running so
 * that trial counts and the verification lock are there when the page looks for them.
 */
public final class AppBootstrap {
    private static final String TAG = LogUtil.makeTag(AppBootstrap.class);

    private AppBootstrap() {
    }

    public static void initialize(Activity activity) {
        VelviliaUtil.getVelviliaConnect(activity);
        try {
            activity.startService(new Intent(activity, LocalService.class));
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    /**
     * The device's ANDROID_ID, or "" before the connector has been set up.
     */
    public static String getDefaultDeviceId() {
        Context context = VelviliaUtil.appContext;
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
