package velvilia.plat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.UUID;

import org.json.JSONObject;
import org.json.JSONTokener;

import velvilia.plat.util.LogUtil;
import velvilia.plat.util.PrefsUtil;
import velvilia.plat.util.ResourceUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;

/**
 * Starts today's check-in of an installed ad from the check-in list: asks the server (check-in
 * type 2) and, when it answers open = 1, opens the app and lets LocalService count the trial
 * time, after which the service asks for the award.
 */
public final class InstallTask extends AsyncTask<Void, Void, VelviliaResponse> {
    private static final String TAG = LogUtil.makeTag(InstallTask.class);

    private final Activity activity;
    private final AdItem ad;
    private AlertDialog dialog;

    public InstallTask(Activity activity, AdItem ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    protected void onPreExecute() {
        dialog = VelviliaUtil.showProgressDialog(activity);
    }

    @Override
    protected VelviliaResponse doInBackground(Void... params) {
        VelviliaUtil.getVelviliaConnect(activity);
        return new VelviliaResponse(VelviliaConnect.requestCheckIn(ad.id, 2));
    }

    @Override
    protected void onPostExecute(VelviliaResponse br) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!br.checkResult(activity, "CheckIn")) {
            return;
        }
        try {
            JSONObject reply = (JSONObject) new JSONTokener(br.body).nextValue();
            String msg = reply.optString("msg");
            int dlg = reply.optInt("dlg");
            if (dlg == 1) {
                VelviliaUtil.showMessageDialog(activity, "温馨提示", msg);
            } else if (dlg == 2) {
                VelviliaUtil.showToast(activity, msg);
            }
            if (reply.optInt("refresh") == 1) {
                Intent reload = new Intent("velvilia.plat.intent.action.ADS.CHECKLIST.RELOAD");
                reload.setPackage(activity.getPackageName());
                activity.sendBroadcast(reload);
            }
            if (reply.optInt("open") != 1) {
                LogUtil.logInfo(TAG, "not open");
                return;
            }
            if (!VelviliaUtil.openApp(activity, ad.packageName)) {
                VelviliaUtil.showToast(activity, ResourceUtil.getString(activity, "velvilia_appinstalled_not"));
                return;
            }
            PrefsUtil.putLong(activity, ad.packageName + "package_installed_time", SystemClock.elapsedRealtime());
            int expTime = VelviliaUtil.getExpTime(ad);
            Intent count = new Intent(activity, LocalService.class);
            count.setAction("velvilia.plat.intent.action.COUNTTIMER");
            count.putExtra("aid", ad.id);
            count.putExtra("packageName", ad.packageName);
            count.putExtra("expTime", expTime);
            count.putExtra("millisInFuture", expTime);
            count.putExtra("status", ad.status);
            count.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());
            count.putExtra("identityToken", UUID.randomUUID().toString());
            activity.startService(count);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }
}
