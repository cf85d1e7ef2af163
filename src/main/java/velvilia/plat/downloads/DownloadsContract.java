package velvilia.plat.downloads;

import android.net.Uri;

/**
 * Table and columns of the SDK's download rows, served by DownloadProvider. A row's _id is the id
 * of the ad whose app it downloads, and status takes the values of android.app.DownloadManager.
 */
public final class DownloadsContract {

    public static final String AUTHORITY = "velvilia.plat.downloads";
    /**
     * All rows; append a row id for one row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

    public static final String TABLE = "downloads";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_PACKAGE = "package_name";
    public static final String COLUMN_LOCAL_PATH = "local_path";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_REASON = "reason";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_CURRENT_BYTES = "current_bytes";
    /**
     * The ad's kind and timestamp when the download started; the install is reported with them.
     */
    public static final String COLUMN_KIND = "kind";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_AD_STATUS = "ad_status";
    public static final String COLUMN_EXP_TIME = "exp_time";
    /**
     * Number of the current trial session and when it started (wall-clock milliseconds).
     */
    public static final String COLUMN_NUM = "num";
    public static final String COLUMN_AD_POINT = "ad_point";
    public static final String COLUMN_LAST_MODIFIED = "last_modified";

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private DownloadsContract() {
    }

    public static boolean isCompleted(int status) {
        return status == STATUS_SUCCESSFUL;
    }
}
