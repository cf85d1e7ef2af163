package velvilia.plat.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import velvilia.plat.AdItem;
import velvilia.plat.LocalService;
import velvilia.plat.OpenService;
import velvilia.plat.util.LogUtil;

/**
 * Starts, reads and removes the download rows of DownloadProvider, and runs the transfers on a
 * small pool of background threads. A transfer updates its row as the bytes arrive (which
 * notifies the rows' observers), broadcasts its progress and status to packageName, and when it
 * completes posts a notification and hands the file to LocalService (DOWNLOAD_COMPLETE).
 */
public class DownloadDao {
    private static final String TAG = LogUtil.makeTag(DownloadDao.class);
    private static final ExecutorService TRANSFERS = Executors.newFixedThreadPool(2);
    /**
     * Rows with a transfer running or queued in this process, and rows whose transfer must stop.
     */
    private static final Set<Long> ACTIVE = Collections.synchronizedSet(new HashSet<Long>());
    private static final Set<Long> CANCELLED = Collections.synchronizedSet(new HashSet<Long>());

    private final Context context;
    private final String packageName;

    public DownloadDao(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
    }

    private static Uri rowUri(long id) {
        return ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id);
    }

    /**
     * The row of this ad id, or null. A row left pending or running by an earlier process is
     * started again.
     */
    public DownloadInfo getDownloadInfo(long id) {
        Cursor cursor = context.getContentResolver().query(rowUri(id), null, null, null, null);
        if (cursor == null) {
            return null;
        }
        DownloadInfo info = null;
        try {
            if (cursor.moveToFirst()) {
                info = new DownloadInfo(cursor);
            }
        } finally {
            cursor.close();
        }
        if (info != null && (info.status == DownloadsContract.STATUS_PENDING
                || info.status == DownloadsContract.STATUS_RUNNING) && !ACTIVE.contains(id)) {
            start(info.id, info.url, info.localPath, info.title);
        }
        return info;
    }

    /**
     * Opens the finished file of the row; throws FileNotFoundException when the row or its file is
     * gone.
     */
    public FileInputStream openDownloadedFile(long id) throws FileNotFoundException {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null || info.localPath == null) {
            throw new FileNotFoundException("no download " + id);
        }
        return new FileInputStream(info.localPath);
    }

    /**
     * Stops the rows' transfers and removes the rows with their files; returns the number of rows
     * removed.
     */
    public int markRowDeleted(long[] ids) {
        int count = 0;
        for (long id : ids) {
            DownloadInfo info = getDownloadInfo(id);
            if (info == null) {
                continue;
            }
            if (ACTIVE.contains(id)) {
                CANCELLED.add(id);
            }
            if (info.localPath != null) {
                new File(info.localPath).delete();
            }
            count += context.getContentResolver().delete(rowUri(id), null, null);
        }
        return count;
    }

    public int update(long id, ContentValues values) {
        return context.getContentResolver().update(rowUri(id), values, null, null);
    }

    /**
     * Adds (or replaces) the row of the ad and starts downloading ad.url; returns the row id.
     */
    public long enqueue(AdItem ad, int expTime) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "downloads");
        }
        dir.mkdirs();
        File file = new File(dir, ad.packageName + "_" + ad.id + ".apk");
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_ID, ad.id);
        values.put(DownloadsContract.COLUMN_URI, ad.url);
        values.put(DownloadsContract.COLUMN_TITLE, ad.name);
        values.put(DownloadsContract.COLUMN_PACKAGE, ad.packageName);
        values.put(DownloadsContract.COLUMN_LOCAL_PATH, file.getAbsolutePath());
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_PENDING);
        values.put(DownloadsContract.COLUMN_KIND, ad.kind);
        values.put(DownloadsContract.COLUMN_TIMESTAMP, ad.timestamp);
        values.put(DownloadsContract.COLUMN_AD_STATUS, ad.status);
        values.put(DownloadsContract.COLUMN_EXP_TIME, expTime);
        values.put(DownloadsContract.COLUMN_LAST_MODIFIED, System.currentTimeMillis());
        CANCELLED.remove(ad.id);
        context.getContentResolver().insert(DownloadsContract.CONTENT_URI, values);
        start(ad.id, ad.url, file.getAbsolutePath(), ad.name);
        return ad.id;
    }

    private void start(final long id, final String url, final String path, final String title) {
        if (!ACTIVE.add(id)) {
            return;
        }
        TRANSFERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transfer(id, url, new File(path), title);
                } finally {
                    ACTIVE.remove(id);
                    CANCELLED.remove(id);
                }
            }
        });
    }

    private void transfer(long id, String url, File file, String title) {
        HttpURLConnection connection = null;
        long current = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(id, "HTTP " + code);
                return;
            }
            long total = connection.getContentLength();
            ContentValues values = new ContentValues();
            values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_RUNNING);
            values.put(DownloadsContract.COLUMN_TOTAL_BYTES, total);
            values.put(DownloadsContract.COLUMN_CURRENT_BYTES, 0);
            update(id, values);
            sendStatus(id, DownloadsContract.STATUS_RUNNING);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16 * 1024];
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (CANCELLED.contains(id)) {
                        out.close();
                        file.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        progress(id, total, current);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            values = new ContentValues();
            values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_SUCCESSFUL);
            values.put(DownloadsContract.COLUMN_TOTAL_BYTES, current);
            values.put(DownloadsContract.COLUMN_CURRENT_BYTES, current);
            values.put(DownloadsContract.COLUMN_LAST_MODIFIED, System.currentTimeMillis());
            update(id, values);
            progress(id, current, current);
            sendStatus(id, DownloadsContract.STATUS_SUCCESSFUL);
            completed(id, title);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, "download " + id + ": " + e.getMessage(), e);
            fail(id, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(long id, long total, long current) {
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_CURRENT_BYTES, current);
        update(id, values);
        Intent intent = new Intent("velvilia.plat.intent.action.ADS.DOWNLOAD.PROGRESS");
        intent.setPackage(packageName);
        intent.putExtra("id", id);
        intent.putExtra("totalBytes", total);
        intent.putExtra("currentBytes", current);
        context.sendBroadcast(intent);
    }

    private void sendStatus(long id, int status) {
        Intent intent = new Intent("velvilia.plat.intent.action.ADS.DOWNLOAD.STATUS");
        intent.setPackage(packageName);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.sendBroadcast(intent);
    }

    private void fail(long id, String reason) {
        if (CANCELLED.contains(id)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadsContract.COLUMN_STATUS, DownloadsContract.STATUS_FAILED);
        values.put(DownloadsContract.COLUMN_REASON, reason);
        update(id, values);
        sendStatus(id, DownloadsContract.STATUS_FAILED);
    }

    /**
     * The notification opens the file through OpenService; DownloadReceiver takes it away again
     * on DOWNLOAD_HIDE.
     */
    private void completed(long id, String title) {
        Uri uri = rowUri(id);
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("velvilia_download", "下载",
                        NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, "velvilia_download");
            } else {
                builder = new Notification.Builder(context);
            }
            Intent open = new Intent(context, OpenService.class).setData(uri);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(title)
                    .setContentText("下载完成，点击安装")
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getService(context, (int) id, open, flags));
            manager.notify((int) id, builder.build());
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        try {
            Intent done = new Intent(context, LocalService.class);
            done.setAction("velvilia.plat.intent.action.DOWNLOAD_COMPLETE");
            done.setData(uri);
            context.startService(done);
        } catch (Exception e) {
            // services cannot be started while the app is in the background; the notification stays
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
    }
}
