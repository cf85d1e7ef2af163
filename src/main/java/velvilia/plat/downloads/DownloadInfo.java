package velvilia.plat.downloads;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download row, read from a cursor over DownloadProvider.
 */
public class DownloadInfo {
    /**
     * The row id, which is the ad id.
     */
    public long id;
    public int status;
    public String reason;
    public String title;
    public String packageName;
    public String url;
    public String localPath;
    /**
     * -1 while the size is not known.
     */
    public long totalBytes;
    public long bytesSoFar;
    /**
     * The ad's kind and timestamp when the download was started.
     */
    public int kind;
    public long timestamp;
    public int adStatus;
    public int expTime;
    public int num;
    public long adPoint;

    public DownloadInfo(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_ID));
        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_STATUS));
        reason = cursor.getString(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_REASON));
        title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_TITLE));
        packageName = cursor.getString(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_PACKAGE));
        url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_URI));
        localPath = cursor.getString(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_LOCAL_PATH));
        totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_TOTAL_BYTES));
        bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_CURRENT_BYTES));
        kind = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_KIND));
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_TIMESTAMP));
        adStatus = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_AD_STATUS));
        expTime = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_EXP_TIME));
        num = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_NUM));
        adPoint = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadsContract.COLUMN_AD_POINT));
    }

    /**
     * Adds the row's identifying fields to a report.
     */
    public void appendExtras(JSONObject json) throws JSONException {
        json.put("id", id);
        json.put("status", status);
        json.put("reason", reason);
        json.put("url", url);
        json.put("packagename", packageName);
        json.put("path", localPath);
        json.put("total", totalBytes);
        json.put("current", bytesSoFar);
    }
}
