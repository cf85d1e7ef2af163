package velvilia.plat.lib.ofd.localapps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the installed-apps inventory that LocalAppStore reads and writes.
 */
public class LocalAppDbHelper extends SQLiteOpenHelper {

    public LocalAppDbHelper(Context context) {
        super(context, "velvilia_local_apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE local_app_table ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, "
                + "package_name TEXT, "
                + "version_name TEXT, "
                + "version_code INTEGER NOT NULL DEFAULT 0, "
                + "public_source_dir TEXT, "
                + "size INTEGER NOT NULL DEFAULT 0, "
                + "flag_system INTEGER NOT NULL DEFAULT 0, "
                + "first_install_time INTEGER NOT NULL DEFAULT 0, "
                + "last_update_time INTEGER NOT NULL DEFAULT 0, "
                + "flag_upload INTEGER NOT NULL DEFAULT 0, "
                + "flag_delete_time INTEGER NOT NULL DEFAULT 0, "
                + "flag_remove INTEGER NOT NULL DEFAULT 0, "
                + "flag_from INTEGER NOT NULL DEFAULT 0, "
                + "flag_update INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
