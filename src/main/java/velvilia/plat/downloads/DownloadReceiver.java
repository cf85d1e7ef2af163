package velvilia.plat.downloads;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

/**
 * Takes away the completion notification of a download once the detail page has dealt with the
 * file (android.intent.action.DOWNLOAD_HIDE with the row URI as data).
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.DOWNLOAD_HIDE".equals(intent.getAction()) && intent.getData() != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel((int) ContentUris.parseId(intent.getData()));
        }
    }
}
