/*
 * Keeps the SQLite table local_app_table of installed Android packages, filled from PackageManager
 * data and read back as AppInfo lists. Each database access builds a new LocalAppDbHelper, opens
 * its own connection and closes it in a finally block, and every public method is static and
 * synchronized on the class. initIfEmpty seeds the table through replaceAll, insertPackage adds a
 * single package, and refreshPackage and markRemoved change existing rows through
 * updateByPackageName and updateRecord. queryNotUploaded returns rows with flag_upload 0 and
 * markUploaded sets it to 1, while refreshPackage and markRemoved reset it to 0 so changed rows
 * are returned again. Exceptions are logged and swallowed, so callers get 0, null, false or no
 * change instead.
 */
package velvilia.plat.lib.ofd.localapps;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import velvilia.plat.util.VelviliaUtil;
import velvilia.plat.util.LogUtil;

public class LocalAppStore {
	private static final String TAG = LogUtil.makeTag(LocalAppStore.class);

	/**
	 * 更新整个软件的记录
	 */
	public synchronized static int updateRecord(Context context, String id, ContentValues values) {
		// A failure before or during the update leaves count at 0, the same value returned when no
		// row has that _id.
		SQLiteDatabase db = null;
		int count = 0;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			count = db.update("local_app_table", values, "_id=?", new String[] { id });
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			/**
			 * 释放资源
			 */
			try {
				if (db != null) {
					// Closing in finally releases the connection even when getWritableDatabase or
					// update threw.
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
		return count;
	}

	/**
	 * Maps every AppInfo field except id, so inserts do not set _id. A null name throws
	 * NullPointerException here, which in replaceAll and appendAll aborts the whole batch.
	 */
	private static ContentValues toContentValues(AppInfo appInfo) {
		ContentValues values = new ContentValues();
		values.put("name", appInfo.name.toString());
		values.put("package_name", appInfo.packageName);
		values.put("version_name", appInfo.versionName);
		values.put("version_code", appInfo.versionCode);
		values.put("public_source_dir", appInfo.publicSourceDir);
		values.put("size", appInfo.size);
		values.put("flag_system", appInfo.flagSystem);
		values.put("first_install_time", appInfo.firstInstallTime);
		values.put("last_update_time", appInfo.lastUpdateTime);
		values.put("flag_upload", appInfo.flagUpload);
		values.put("flag_delete_time", appInfo.flagDeleteTime);
		values.put("flag_remove", appInfo.flagRemove);
		values.put("flag_from", appInfo.flagFrom);
		values.put("flag_update", appInfo.flagUpdate);
		return values;
	}

	/**
	 * 查询所有的应用信息
	 */
	public synchronized static ArrayList<AppInfo> queryAll(Context context) {
		// Stays null when the table has no rows or opening fails, so callers must check for null
		// rather than for an empty list.
		ArrayList<AppInfo> infoList = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + "local_app_table", null);
			if (cursor != null && cursor.getCount() > 0) {
				infoList = new ArrayList<AppInfo>();
				while (cursor.moveToNext()) {
					AppInfo info = new AppInfo();
					// getColumnIndexOrThrow throws if a column is missing; the catch then returns
					// the list holding only the rows read before the failure.
					info.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
					info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					info.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
					info.versionName = cursor.getString(cursor.getColumnIndexOrThrow("version_name"));
					info.versionCode = cursor.getInt(cursor.getColumnIndexOrThrow("version_code"));
					info.publicSourceDir = cursor.getString(cursor.getColumnIndexOrThrow("public_source_dir"));
					info.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
					info.flagSystem = cursor.getInt(cursor.getColumnIndexOrThrow("flag_system"));
					info.firstInstallTime = cursor.getLong(cursor.getColumnIndexOrThrow("first_install_time"));
					info.lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_update_time"));
					info.flagDeleteTime = cursor.getLong(cursor.getColumnIndexOrThrow("flag_delete_time"));
					info.flagUpload = cursor.getInt(cursor.getColumnIndexOrThrow("flag_upload"));
					info.flagRemove = cursor.getInt(cursor.getColumnIndexOrThrow("flag_remove"));
					info.flagFrom = cursor.getInt(cursor.getColumnIndexOrThrow("flag_from"));
					info.flagUpdate = cursor.getInt(cursor.getColumnIndexOrThrow("flag_update"));
					infoList.add(info);
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			// The cursor is closed before the database it reads from.
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
		return infoList;
	}

	/**
	 * Reads the package's current data from PackageManager and inserts it as a new row, storing
	 * itype in flag_from; the other flag fields keep the values of a newly constructed AppInfo.
	 * Each call inserts a row, even if the package is already stored.
	 */
	@SuppressLint("NewApi")
	public synchronized static void insertPackage(Context context, String packageName, int itype) {
		AppInfo info = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			// Null and empty names return before PackageManager is queried, so nothing is written.
			if ("".equals(packageName) || packageName == null) {
				return;
			}
			// Throws NameNotFoundException when the package is not installed; the empty catch
			// leaves info null and the insert is skipped. A failure after info is created still
			// stores the partly filled info.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			info = new AppInfo();
			PackageManager pm = context.getPackageManager();
			info.name = packageInfo.applicationInfo.loadLabel(pm).toString();
			info.packageName = packageInfo.packageName;
			info.versionName = packageInfo.versionName;
			info.versionCode = packageInfo.versionCode;
			info.publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
			// Any set FLAG_SYSTEM bit gives flagSystem 1, otherwise 0.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				info.flagSystem = 1;
			} else {
				info.flagSystem = 0;
			}
			String sourceDir = packageInfo.applicationInfo.publicSourceDir;
			if (sourceDir != null) {
				info.publicSourceDir = sourceDir;
				// Size is the APK file length in bytes; File.length gives 0 if the file cannot be
				// read.
				info.size = new File(sourceDir).length();
			}
			info.firstInstallTime = packageInfo.firstInstallTime;
			info.lastUpdateTime = packageInfo.lastUpdateTime;
			info.flagFrom = itype;
		} catch (Exception e) {
		}
		// info==null，已经被移除了
		if (info == null) {
			return;
		}
		ContentValues values = toContentValues(info);
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			// insert returns -1 on a constraint failure rather than throwing, and that result is
			// ignored.
			db.insert("local_app_table", null, values);
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}

	}

	/**
	 * Deletes all rows and inserts infos within one transaction. insertOrThrow makes any failed
	 * row throw, which skips setTransactionSuccessful, so the finally block's endTransaction rolls
	 * back and the old rows remain. A null list fails the same way.
	 */
	public synchronized static void replaceAll(Context context, ArrayList<AppInfo> infos) {
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("DELETE FROM local_app_table");
			for (AppInfo info : infos) {
				ContentValues values = LocalAppStore.toContentValues(info);
				db.insertOrThrow("local_app_table", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (db != null) {
					// Still in a transaction only when the try stopped before its own
					// endTransaction; ending it here without success rolls back.
					if (db.inTransaction()) {
						db.endTransaction();
					}
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Counts every row for the package, including rows marked by markRemoved, so a removed package
	 * still gives true.
	 */
	public synchronized static boolean hasPackage(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		SQLiteDatabase db = null;
		boolean hasPackageName = false;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT");
			sql.append("(*) FROM ");
			sql.append("local_app_table");
			sql.append(" WHERE ");
			sql.append("package_name");
			sql.append(" =?");
			String[] selectionArgs = new String[] { packageName };
			Cursor cursor = db.rawQuery(sql.toString(), selectionArgs);
			try {
				if (cursor.moveToFirst()) {
					int num = cursor.getInt(0);
					if (num > 0) {
						hasPackageName = true;
					}
				}
			} finally {
				// The inner finally closes the cursor even when reading the count throws.
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
		return hasPackageName;
	}

	/**
	 * 查询所有未上传的应用
	 */
	public synchronized static ArrayList<AppInfo> queryNotUploaded(Context context) {
		ArrayList<AppInfo> infoList = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + "local_app_table" + " where flag_upload=0", null);
			if (cursor != null && cursor.getCount() > 0) {
				infoList = new ArrayList<AppInfo>();
				while (cursor.moveToNext()) {
					AppInfo info = new AppInfo();
					info.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
					info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					info.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
					info.versionName = cursor.getString(cursor.getColumnIndexOrThrow("version_name"));
					info.versionCode = cursor.getInt(cursor.getColumnIndexOrThrow("version_code"));
					info.publicSourceDir = cursor.getString(cursor.getColumnIndexOrThrow("public_source_dir"));
					info.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
					info.flagSystem = cursor.getInt(cursor.getColumnIndexOrThrow("flag_system"));
					info.firstInstallTime = cursor.getLong(cursor.getColumnIndexOrThrow("first_install_time"));
					info.lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_update_time"));
					info.flagDeleteTime = cursor.getLong(cursor.getColumnIndexOrThrow("flag_delete_time"));
					info.flagUpload = cursor.getInt(cursor.getColumnIndexOrThrow("flag_upload"));
					info.flagRemove = cursor.getInt(cursor.getColumnIndexOrThrow("flag_remove"));
					info.flagFrom = cursor.getInt(cursor.getColumnIndexOrThrow("flag_from"));
					info.flagUpdate = cursor.getInt(cursor.getColumnIndexOrThrow("flag_update"));
					infoList.add(info);
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
		return infoList;
	}

	/**
	 * Rebuilds the package's data from PackageManager and writes it over each stored row for that
	 * package with flag_remove 0. flag_from is not written, so it keeps its stored value. A
	 * package that is not installed, or has only removed rows, leaves the table unchanged.
	 */
	@SuppressLint("NewApi")
	public synchronized static void refreshPackage(Context context, String packageName) {
		AppInfo info = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if ("".equals(packageName) || packageName == null) {
				return;
			}
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			info = new AppInfo();
			PackageManager pm = context.getPackageManager();
			info.name = packageInfo.applicationInfo.loadLabel(pm).toString();
			info.packageName = packageInfo.packageName;
			info.versionName = packageInfo.versionName;
			info.versionCode = packageInfo.versionCode;
			info.publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				info.flagSystem = 1;
			} else {
				info.flagSystem = 0;
			}
			String sourceDir = packageInfo.applicationInfo.publicSourceDir;
			if (sourceDir != null) {
				info.publicSourceDir = sourceDir;
				info.size = new File(sourceDir).length();
			}
			info.firstInstallTime = packageInfo.firstInstallTime;
			// Uses the time of this call, not the package's own last update time.
			info.lastUpdateTime = System.currentTimeMillis();
		} catch (Exception e) {
		}
		// info==null，已经被移除了
		if (info == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("name", info.name.toString());
		values.put("package_name", info.packageName);
		values.put("version_name", info.versionName);
		values.put("version_code", info.versionCode);
		values.put("public_source_dir", info.publicSourceDir);
		values.put("size", info.size);
		values.put("flag_system", info.flagSystem);
		values.put("first_install_time", info.firstInstallTime);
		values.put("last_update_time", info.lastUpdateTime);
		// Resetting flag_upload to 0 and setting flag_update to 1 puts the row back into what
		// queryNotUploaded returns.
		values.put("flag_upload", 0);
		// flag_delete_time and flag_remove come from the newly built info, not the stored row, so
		// this write replaces the stored values.
		values.put("flag_delete_time", info.flagDeleteTime);
		values.put("flag_remove", info.flagRemove);
		values.put("flag_update", 1);
		updateByPackageName(context, packageName, values);
	}

	/**
	 * Selects the _id of each matching row that is not marked removed, then updates each one
	 * through updateRecord. updateRecord opens a second connection while this cursor is still
	 * open; the class lock is reentrant, so the nested synchronized call does not block.
	 */
	private synchronized static void updateByPackageName(Context context, String packageName, ContentValues values) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getReadableDatabase();
			String whereClause = " where package_name=?";
			cursor = db.rawQuery("SELECT * FROM local_app_table" + whereClause + " and flag_remove=0",
					new String[] { String.valueOf(packageName) });
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String id=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
					// Each update runs on its own connection outside any transaction, so a failure
					// partway leaves the earlier rows updated.
					updateRecord(context, id, values);
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Sets flag_upload to 1 by each info's id within one transaction, so either all updates commit
	 * or none do. The ids are expected to come from a query on this table; an id with no row
	 * changes nothing.
	 */
	public synchronized static void markUploaded(Context context, ArrayList<AppInfo> infos) {
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			AppInfo appInfo = null;
			db.beginTransaction();
			for (Iterator<AppInfo> it = infos.iterator(); it.hasNext();) {
				appInfo = it.next();
				String id = String.valueOf(appInfo.id);
				ContentValues cv = new ContentValues();
				cv.put("flag_upload", 1);
				db.update("local_app_table", cv, "_id=?", new String[] { id });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (db != null) {
					if (db.inTransaction()) {
						db.endTransaction();
					}
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
	}

	public synchronized static void initIfEmpty(Context context) {
		try {
			// isEmpty gives false when its query fails, so a read error never reseeds the table.
			if (isEmpty(context)) {
				LogUtil.logWarning(TAG, "databaseInit 本地数据库不存在数据");
				ArrayList<AppInfo> infos = VelviliaUtil.getInstalledApps(context);
				if (infos != null) {
					// A null result from getInstalledApps leaves the table empty, so a later call
					// tries again.
					replaceAll(context, infos);
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Soft-deletes the package: the row stays with flag_remove 1, the current time in
	 * flag_delete_time, and flag_upload 0 so the removal is returned by queryNotUploaded.
	 * updateByPackageName only matches rows with flag_remove 0, so a second call changes nothing
	 * and the first deletion time is kept.
	 */
	public synchronized static void markRemoved(Context context, String packageName) {
		ContentValues values = new ContentValues();
		values.put("flag_remove", 1);
		values.put("flag_delete_time", System.currentTimeMillis());
		values.put("flag_upload", 0);
		values.put("flag_update", 1);
		updateByPackageName(context, packageName, values);
	}

	/**
	 * Inserts infos without deleting existing rows. As in replaceAll, one failed row rolls back
	 * the whole batch.
	 */
	public synchronized static void appendAll(Context context, ArrayList<AppInfo> infos) {
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			for (AppInfo info : infos) {
				ContentValues values = LocalAppStore.toContentValues(info);
				db.insertOrThrow("local_app_table", null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				if (db != null) {
					if (db.inTransaction()) {
						db.endTransaction();
					}
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * The exists query yields 1 when at least one row is present and 0 otherwise; with three rows
	 * it gives 1, so isEmpty is false. Any exception also leaves isEmpty false.
	 */
	private static boolean isEmpty(Context context) {
		boolean isEmpty = false;
		long size = 0;
		SQLiteDatabase db = null;
		try {
			LocalAppDbHelper dbHelper = new LocalAppDbHelper(context);
			db = dbHelper.getReadableDatabase();
			String checkTableExsitSql = "select exists(select 1 from local_app_table)";
			size = DatabaseUtils.longForQuery(db, checkTableExsitSql, null);
			if (size == 0) {
				isEmpty = true;
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		} finally {
			try {
				// isOpen avoids closing a connection that is already closed.
				if (db != null && db.isOpen()) {
					db.close();
				}
			} catch (Exception e) {
				LogUtil.logWarning(TAG, e.getMessage(), e);
			}
		}
		return isEmpty;
	}
}
