package velvilia.plat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.UUID;

import velvilia.plat.LocalService;
import velvilia.plat.lib.ofd.localapps.LocalAppStore;
import velvilia.plat.util.FileMd5;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.PrefsUtil;

/**
 * Follows package installs, updates and removals. It keeps the installed-apps inventory up to
 * date, checks that an ad's app was installed from the package the offer wall downloaded (the
 * MD5 stored as "pkg:id:md5" when the installer was launched; a mismatch clears
 * "install_pkg_id_check"), starts the trial count that the install launch left pending, and on a
 * removal asks the lists to drop tasks whose app is gone (ADS.VALID.TASK).
 */
public class AppStatusReceiver extends BroadcastReceiver {
    private static final String TAG = LogUtil.makeTag(AppStatusReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            LocalAppStore.insertPackage(context, packageName, 1);
            checkInstalledPackage(context, packageName);
            if (PrefsUtil.getDoingTimestamp(context, packageName) >= 0) {
                Intent start = new Intent(context, LocalService.class);
                start.setAction("velvilia.plat.intent.action.START.COUNTTIMER");
                start.putExtra("packageName", packageName);
                start.putExtra("identityToken", UUID.randomUUID().toString());
                context.startService(start);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            LocalAppStore.refreshPackage(context, packageName);
            checkInstalledPackage(context, packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            LocalAppStore.markRemoved(context, packageName);
            Intent valid = new Intent("velvilia.plat.intent.action.ADS.VALID.TASK");
            valid.setPackage(context.getPackageName());
            context.sendBroadcast(valid);
        }
    }

    private static void checkInstalledPackage(Context context, String packageName) {
        String[] entry = PrefsUtil.getMd5Entry(context, packageName);
        if (entry == null) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            String installed = FileMd5.computeMd5(new File(info.publicSourceDir));
            if (!entry[0].equals(installed)) {
                LogUtil.logWarning(TAG, "installed package differs from the download: " + packageName);
                PrefsUtil.putBooleanFalse(context, String.format("install_%s_%s_check", packageName, entry[1]));
            }
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }
}
