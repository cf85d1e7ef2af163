// Stand-in for MNUpdateAPK's InstallUtils (library not served), written from the app's calls:
// with(ctx).setApkUrl(url).setCallBack(cb).startDownload(), isDownloading(), cancleDownload(),
// checkInstallPermission / openInstallPermissionSetting(Activity, cb), installAPK(Activity, path, cb).
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK over HTTP into the app's cache folder and hands it to the system installer.
 * One download runs at a time. Every DownloadCallBack method is called on the main thread:
 * onStart when the download is started, onLoading(total, current) as bytes arrive (about ten
 * times a second, and once at the end; total is -1 when the server gives no length),
 * then exactly one of onComplete(path), onFail(e) or cancle().
 * <p>
 * On Android 7 and later the installer gets the file through a FileProvider whose authority is
 * the package name + ".fileprovider"; its paths must cover the cache folders.
 */
public class InstallUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static Call currentCall;

    private final Context context;
    private String apkUrl;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context.getApplicationContext());
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public static boolean isDownloading() {
        return currentCall != null;
    }

    /** Stops the running download; its callback then gets cancle() and the partial file is deleted. */
    public static void cancleDownload() {
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    public void startDownload() {
        final DownloadCallBack callBack = this.callBack;
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (IllegalArgumentException e) {
            callBack.onFail(e);
            return;
        }
        final File file = apkFile(request.url());
        callBack.onStart();
        final Call call = CLIENT.newCall(request);
        currentCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e, file, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    ResponseBody body = response.body();
                    final long total = body.contentLength();
                    long current = 0;
                    long lastReport = 0;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                postLoading(callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    postLoading(callBack, total, current);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            finished(call);
                            callBack.onComplete(file.getPath());
                        }
                    });
                } catch (IOException e) {
                    failed(call, e, file, callBack);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File apkFile(HttpUrl url) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        List<String> segments = url.pathSegments();
        String name = segments.get(segments.size() - 1);
        if (name.isEmpty()) {
            name = "update";
        }
        if (!name.endsWith(".apk")) {
            name += ".apk";
        }
        return new File(dir, name);
    }

    private static void postLoading(final DownloadCallBack callBack, final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current);
            }
        });
    }

    private static void failed(final Call call, final Exception e, File file, final DownloadCallBack callBack) {
        file.delete();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                finished(call);
                if (call.isCanceled()) {
                    callBack.cancle();
                } else {
                    callBack.onFail(e);
                }
            }
        });
    }

    private static void finished(Call call) {
        if (currentCall == call) {
            currentCall = null;
        }
    }

    /** Granted when the app may ask to install packages (always below Android 8). */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            callBack.onDenied();
        } else {
            callBack.onGranted();
        }
    }

    /**
     * Opens the system screen where the user lets this app install packages, and when the user
     * comes back reports whether it is now allowed. Below Android 8 there is no such setting and
     * the answer is granted at once.
     */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        SettingResultFragment fragment = new SettingResultFragment();
        fragment.callBack = callBack;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, SettingResultFragment.TAG).commitNow();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName())), SettingResultFragment.REQUEST_CODE);
    }

    /** Starts the system installer for the APK at path; onSuccess means the installer was opened. */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    /** A fragment without a view that waits for the settings screen to return. */
    public static class SettingResultFragment extends Fragment {
        static final String TAG = "InstallUtils.setting";
        static final int REQUEST_CODE = 0x1d5;
        InstallPermissionCallBack callBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack != null) {
                checkInstallPermission(activity, callBack);
            }
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
