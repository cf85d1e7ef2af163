package velvilia.plat.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps the download rows in SQLite and serves a finished row's file read-only, so the package
 * installer can be given a content URI for it. Every change notifies CONTENT_URI, which is what
 * the cursors' observers watch.
 */
public class DownloadProvider extends ContentProvider {
    private static final int ALL = 1;
    private static final int ONE = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DownloadsContract.AUTHORITY, "my_downloads", ALL);
        MATCHER.addURI(DownloadsContract.AUTHORITY, "my_downloads/#", ONE);
    }

    private DbHelper helper;

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "velvilia_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + DownloadsContract.TABLE + " ("
                    + DownloadsContract.COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + DownloadsContract.COLUMN_URI + " TEXT, "
                    + DownloadsContract.COLUMN_TITLE + " TEXT, "
                    + DownloadsContract.COLUMN_PACKAGE + " TEXT, "
                    + DownloadsContract.COLUMN_LOCAL_PATH + " TEXT, "
                    + DownloadsContract.COLUMN_STATUS + " INTEGER NOT NULL DEFAULT 1, "
                    + DownloadsContract.COLUMN_REASON + " TEXT, "
                    + DownloadsContract.COLUMN_TOTAL_BYTES + " INTEGER NOT NULL DEFAULT -1, "
                    + DownloadsContract.COLUMN_CURRENT_BYTES + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadsContract.COLUMN_KIND + " INTEGER NOT NULL DEFAULT 1, "
                    + DownloadsContract.COLUMN_TIMESTAMP + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadsContract.COLUMN_AD_STATUS + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadsContract.COLUMN_EXP_TIME + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadsContract.COLUMN_NUM + " INTEGER NOT NULL DEFAULT 1, "
                    + DownloadsContract.COLUMN_AD_POINT + " INTEGER NOT NULL DEFAULT 0, "
                    + DownloadsContract.COLUMN_LAST_MODIFIED + " INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    /**
     * The selection for the given URI, narrowed to one row for an id URI.
     */
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case ALL:
                return selection;
            case ONE:
                String byId = DownloadsContract.COLUMN_ID + "=" + ContentUris.parseId(uri);
                return selection == null ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(DownloadsContract.TABLE, projection,
                where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), DownloadsContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == ONE ? "application/vnd.android.package-archive" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(DownloadsContract.TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(DownloadsContract.CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(DownloadsContract.TABLE, values, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(DownloadsContract.TABLE, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{DownloadsContract.COLUMN_LOCAL_PATH}, null, null, null);
        try {
            if (MATCHER.match(uri) != ONE || !cursor.moveToFirst() || cursor.isNull(0)) {
                throw new FileNotFoundException("no download file for " + uri);
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            cursor.close();
        }
    }
}
