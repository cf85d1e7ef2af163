package velvilia.plat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import velvilia.plat.util.DeviceIdCollector;
import velvilia.plat.util.LogUtil;

/**
 * The device context sent with every offer-wall request, and the per-install platform key that
 * identifies this install to the server ("mk").
 */
public final class DeviceInfoCollector {
    private static final String TAG = LogUtil.makeTag(DeviceInfoCollector.class);

    private static Context context;
    private static String platKey;
    private static String deviceIds;

    private DeviceInfoCollector() {
    }

    static void init(Context appContext) {
        context = appContext;
    }

    /**
     * The key is made once per install and kept in the SDK's preferences; "" before the connector
     * has been initialised.
     */
    public static synchronized String getPlatKey() {
        if (platKey == null) {
            if (context == null) {
                return "";
            }
            SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
            platKey = prefs.getString("plat_key", "");
            if (platKey.length() == 0) {
                platKey = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("plat_key", platKey).commit();
            }
        }
        return platKey;
    }

    /**
     * Request parameters that describe this install and device. The device ids are gathered once
     * per process.
     */
    static synchronized Map<String, String> collect() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mk", getPlatKey());
        if (context == null) {
            return params;
        }
        params.put("pkg", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("vc", String.valueOf(info.versionCode));
            params.put("vn", String.valueOf(info.versionName));
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        params.put("model", String.valueOf(Build.MODEL));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        if (deviceIds == null) {
            deviceIds = DeviceIdCollector.getDeviceIds(context).toString();
        }
        params.put("dids", deviceIds);
        return params;
    }
}
