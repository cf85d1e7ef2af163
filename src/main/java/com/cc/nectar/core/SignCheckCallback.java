/*
 * Starts a sign task once MonitorModeHelper's mode check completes. If the app is installed,
 * control goes straight to NERV.startSign. Otherwise the apk is downloaded in-process into
 * external Download and the system installer is opened. A one-shot package receiver then launches
 * the app and sends MSG_OPEN_APP when that package is added. Progress and outcome go through the
 * service's shared downloadingList, downloadProgress, notifications and broadcasts tagged "sign".
 */
package com.cc.nectar.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;

import com.cc.nectar.Rei;
import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.net.ServerApi;
import com.cc.nectar.toast.ToastDispatcher;
import com.cc.nectar.util.IntentFactory;
import com.cc.nectar.util.PackageUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;

public final class SignCheckCallback implements MonitorModeHelper.MonitorCallback {
    final NERV nerv;
    final Rei rei;

    public SignCheckCallback(NERV nerv, Rei rei) {
        this.nerv = nerv;
        this.rei = rei;
    }

    /**
     * Uses the same canonical-path test as NERV: true only for a file that resolves strictly
     * inside dir.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onDone() {
        if (PackageUtils.isPackageInstalled(nerv, rei.getPackageName())) {
            NERV.startSign(nerv, rei);
        } else {
            // Download apk & monitor app install
            ToastDispatcher.showTip(nerv, "即将开始为您下载", false);
            // The task is added before the download, so NERV's startBrowserDownload refuses new
            // downloads while this one runs.
            nerv.downloadingList.add(rei);

            nerv.downloadProgress = 0;
            String destPath = Environment.getExternalStorageDirectory() + "/Download/";

            final File newFile = new File(destPath);
            if (!newFile.exists()) {
                newFile.mkdirs();
            }

            final File apkFile = new File(newFile.getPath() + "/" + rei.getPackageName() + ".apk");
            // A package name that resolves outside Download is reported as a failed download and
            // is not fetched.
            if (!isInDirectory(newFile, apkFile)) {
                nerv.showNotification(rei.getAppName(), "下载失败", null);
                nerv.downloadingList.remove(rei);
                nerv.sendDownloadBroadcast(rei.getPackageName(), 2, 0, "sign");
                return;
            }

            ServerApi.fetchFile(rei.getDownloadUrl(),
                    new FileAsyncHttpResponseHandler(apkFile) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                            final String title = rei.getAppName();
                            nerv.showNotification(title, "下载失败", null);
                            nerv.downloadingList.remove(rei);
                            nerv.sendDownloadBroadcast(rei.getPackageName(), 2, 0, "sign");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, File file) {
                            // The task leaves downloadingList before the installer is opened.
                            nerv.downloadingList.remove(rei);
                            rei.apkFile = file;
                            nerv.startActivity(IntentFactory.createInstallIntent(rei));
                            nerv.showNotification(rei.getAppName(), "下载成功",
                                    IntentFactory.createInstallServicePendingIntent(nerv, rei));
                            nerv.sendDownloadBroadcast(rei.getPackageName(), 1, 100, "sign");
                            final Rei rei = SignCheckCallback.this.rei;
                            // A new receiver is registered for each successful download. It
                            // unregisters itself after the first broadcast matching the package,
                            // and broadcasts for other packages leave it registered.
                            nerv.registerPackageReceiver(new BroadcastReceiver() {
                                @Override
                                public final void onReceive(Context context, Intent intent) {
                                    if (intent.getDataString().substring(8).equals(rei.getPackageName())) {
                                        nerv.startActivity(IntentFactory.createLaunchIntent(nerv, rei));
                                        // MSG_OPEN_APP makes ReceiverHandler call startSign, which
                                        // launches the app again and begins the sign session.
                                        nerv.eventHandler.sendMessage(Message.obtain(nerv.eventHandler, NERV.MSG_OPEN_APP, rei));
                                        nerv.unregisterReceiver(this);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            super.onProgress(bytesWritten, totalSize);
                            // Uses the same throttle as NERV's downloads: an update goes out only
                            // when the percent is more than 2 above the last value sent.
                            int progress = (int) (bytesWritten * 100L / totalSize);
                            if (progress - nerv.downloadProgress > 2) {
                                nerv.showNotification("正在下载" + rei.getAppName(),
                                        "已下载 per%".replace("per", progress + ""), IntentFactory.createEmptyPendingIntent(nerv));
                                nerv.sendDownloadBroadcast(rei.getPackageName(), 0, progress, "sign");
                                nerv.downloadProgress = progress;
                            }
                        }

                    });
        }
    }
}
