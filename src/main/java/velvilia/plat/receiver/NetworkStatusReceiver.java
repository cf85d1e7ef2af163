package velvilia.plat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import velvilia.plat.LocalService;
import velvilia.plat.VelviliaConnect;
import velvilia.plat.lib.ofd.localapps.AppInfo;
import velvilia.plat.lib.ofd.localapps.LocalAppStore;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;

/**
 * Work to do when the device comes online: LocalService retries the location, and the changes of
 * the installed-apps inventory that the server has not seen yet are sent to it. LocalService calls
 * both through its network callback; registered for the connectivity broadcast, this receiver
 * does the same on platforms without that callback.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    private static final String TAG = LogUtil.makeTag(NetworkStatusReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (VelviliaUtil.isOnline(context)) {
            onConnected(context);
            afterConnected(context);
        }
    }

    public static void onConnected(Context context) {
        try {
            Intent intent = new Intent(context, LocalService.class);
            intent.setAction("velvilia.plat.intent.action.CONNECTIVITY_CHANGE.EVENT");
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }

    /**
     * Reports the inventory rows not uploaded yet (in the background) and marks them uploaded once
     * the server has accepted them.
     */
    public static void afterConnected(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalAppStore.initIfEmpty(appContext);
                    ArrayList<AppInfo> changed = LocalAppStore.queryNotUploaded(appContext);
                    if (changed == null || changed.isEmpty()) {
                        return;
                    }
                    JSONArray apps = new JSONArray();
                    for (AppInfo info : changed) {
                        apps.put(new JSONObject().put("package", info.packageName).put("name", info.name)
                                .put("version", info.versionCode).put("removed", info.flagRemove)
                                .put("system", info.flagSystem).put("from", info.flagFrom));
                    }
                    VelviliaUtil.getVelviliaConnect(appContext);
                    VelviliaResponse response = new VelviliaResponse(VelviliaConnect.trackEvent("apps", "sync", apps.toString()));
                    if (response.checkResult(null, "apps")) {
                        LocalAppStore.markUploaded(appContext, changed);
                    }
                } catch (Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }
        }, "velvilia-apps-sync").start();
    }
}
