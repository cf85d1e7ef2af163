package com.cc.nectar.support;

import android.net.Uri;
import android.os.Environment;

import com.cc.nectar.Rei;

/**
 * Where a browser saves the task's apk: the Download folder, under the last segment of the
 * download URL.
 */
public final class DownloadPaths {

    public static String getDownloadPath(Rei rei) {
        return Environment.getExternalStorageDirectory() + "/Download/"
                + Uri.parse(rei.getDownloadUrl()).getLastPathSegment();
    }
}
