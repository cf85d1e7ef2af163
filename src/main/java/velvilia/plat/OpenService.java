package velvilia.plat;

import android.app.IntentService;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;

import org.json.JSONObject;
import org.json.JSONTokener;

import velvilia.plat.downloads.DownloadDao;
import velvilia.plat.downloads.DownloadInfo;
import velvilia.plat.downloads.DownloadsContract;
import velvilia.plat.lib.ofd.sysinfo.SystemPropertyHelper;
import velvilia.plat.util.FileMd5;
import velvilia.plat.util.LogUtil;
import velvilia.plat.util.PrefsUtil;
import velvilia.plat.util.ResourceUtil;
import velvilia.plat.util.VelviliaResponse;
import velvilia.plat.util.VelviliaUtil;

/**
 * Opens the installer for a finished download (intent data: the download row URI). The file must
 * declare the package the row expects, and an app that is already installed is left alone. For an
 * ad still waiting for its install (status 0) the install is first reported to the server, and
 * only its open = 1 launches the installer, marks the ad "doing" and lets LocalService wait for the
 * package to arrive, as the detail page does.
 */
public class OpenService extends IntentService {
    private static final String TAG = LogUtil.makeTag(OpenService.class);

    public OpenService() {
        super("OpenService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        long id = ContentUris.parseId(uri);
        DownloadDao dao = new DownloadDao(this, getPackageName());
        DownloadInfo info = dao.getDownloadInfo(id);
        if (info == null || !DownloadsContract.isCompleted(info.status)
                || SystemPropertyHelper.isPackageInstalled(this, info.packageName)) {
            return;
        }
        PackageInfo archive = VelviliaUtil.getArchivePackageInfo(this, info.localPath);
        if (archive == null || !info.packageName.equals(archive.packageName)) {
            VelviliaUtil.showToast(this, ResourceUtil.getString(this,
                    archive == null ? "velvilia_download_pkg" : "velvilia_download_pkg_net"));
            dao.markRowDeleted(new long[]{id});
            return;
        }
        if (info.adStatus == 0) {
            VelviliaUtil.getVelviliaConnect(this);
            VelviliaResponse br = new VelviliaResponse(VelviliaConnect.requestInstall(id, 1, info.kind, info.timestamp));
            if (!br.checkResult(this, "install")) {
                return;
            }
            try {
                JSONObject reply = (JSONObject) new JSONTokener(br.body).nextValue();
                if (reply.optInt("open") != 1) {
                    LogUtil.logInfo(TAG, "not open");
                    return;
                }
            } catch (Exception e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
                return;
            }
            PrefsUtil.putString(this, info.packageName + ":" + id, "doing");
            Intent pending = new Intent(this, LocalService.class);
            pending.setAction("velvilia.plat.intent.action.PENDING.COUNTTIMER");
            pending.putExtra("aid", id);
            pending.putExtra("packageName", info.packageName);
            pending.putExtra("expTime", info.expTime);
            pending.putExtra("millisInFuture", info.expTime);
            pending.putExtra("status", info.adStatus);
            pending.putExtra("elapsedRealtime", SystemClock.elapsedRealtime());
            startService(pending);
        }
        PrefsUtil.putInt(this, "from_package", 3);
        VelviliaConnect.setFromPackage(this, 3);
        PrefsUtil.putString(this, "install_package_name", info.packageName);
        PrefsUtil.putString(this, String.format("%s:%s:md5", info.packageName, id), FileMd5.computeMd5(new File(info.localPath)));
        PrefsUtil.putLong(this, "click_time", System.currentTimeMillis());
        PrefsUtil.putLong(this, info.packageName + "package_installed_time", SystemClock.elapsedRealtime());
        VelviliaUtil.installApk(this, info.localPath);
    }
}
