/*
 * Reads and writes single values in one private SharedPreferences file, committing each write
 * synchronously. Missing keys read as the empty string, -1 or true. Two helpers scan every stored
 * entry and split keys on a colon: one finds flag:timestamp keys whose value is "doing", the other
 * finds cpid keys ending in md5.
 */
package velvilia.plat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class PrefsUtil {
    private static final String TAG = LogUtil.makeTag(PrefsUtil.class);

    public static String getString(final Context context, final String key) {
        // Mode 0 is MODE_PRIVATE. getString throws ClassCastException if the key holds a value
        // that is not a String.
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        return prefs.getString(key, "");
    }

    public static void putInt(final Context context, final String key, final int value) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        final Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes to disk on the calling thread and blocks until the write finishes.
        editor.commit();
    }

    public static void putLong(final Context context, final String key, final long value) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        final Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        final Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        // -1 is also the default for a missing key, so a stored -1 can't be told apart from
        // absence.
        return prefs.getInt(key, -1);
    }

    public static long getLong(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        return prefs.getLong(key, -1L);
    }

    /**
     * Booleans are written only as false here, and getBoolean defaults to true. A key therefore
     * reads true until this is called, and true again after remove.
     */
    public static void putBooleanFalse(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        final Editor editor = prefs.edit();
        editor.putBoolean(key, false);
        editor.commit();
    }

    public static boolean getBoolean(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        return prefs.getBoolean(key, true);
    }

    public static boolean remove(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
        final Editor editor = prefs.edit();
        editor.remove(key);
        // Returns true only if the removal was written to storage.
        return editor.commit();
    }

    /**
     * Returns the part after the first colon as a long, or -1 when nothing matches. Example: flag
     * "abc" with key "abc:12345" holding "doing" returns 12345. getAll has no defined order, so
     * when several keys match, which one wins is unspecified.
     */
    public static long getDoingTimestamp(final Context context, final String flag) {
        try {
            final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
            Entry<String, ?> entry = null;
            final Set<? extends Entry<String,?>> entries = prefs.getAll().entrySet();
            final Iterator<? extends Entry<String,?>> entryIterator =  entries.iterator();
            while (entryIterator.hasNext()) {
                entry = entryIterator.next();
                if ("doing".equals(entry.getValue())) {
                    try {
                        final String entryKey = entry.getKey();
                        if (flag.equals(entryKey.split(":")[0])) {
                            return Long.parseLong(entryKey.split(":")[1]);
                        }
                    } catch (final Exception e) {
                        LogUtil.logWarning(TAG, e.getMessage(), e);
                    }
                }
            }
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return -1L;
    }

    /**
     * Returns the stored value as text together with the key's second colon field, or null when no
     * key matches. Example: cpid "c1" with key "c1:v2:md5" gives {value, "v2"}. The scan order is
     * unspecified, so when several keys match, which one is returned is unspecified.
     */
    public static String[] getMd5Entry(final Context context, final String cpid) {
        try {
            final SharedPreferences prefs = context.getSharedPreferences("mtPrefrences", 0);
            Entry<String, ?> entry = null;
            final Set<? extends Entry<String,?>> entries = prefs.getAll().entrySet();
            final Iterator<? extends Entry<String,?>> entryIterator =  entries.iterator();
            while (entryIterator.hasNext()) {
                entry = entryIterator.next();
                try {
                    final String entryKey = entry.getKey();
                    if (entryKey.endsWith("md5") && cpid.equals(entryKey.split(":")[0])) {
                        return new String[] { entry.getValue().toString(), entryKey.split(":")[1] };
                    }
                } catch (final Exception e) {
                    LogUtil.logWarning(TAG, e.getMessage(), e);
                }
            }
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return null;
    }

}
