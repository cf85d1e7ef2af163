/*
 * Wraps device queries that use non-public API or may throw, returning a fallback value instead of
 * an exception. System properties are read by loading android.os.SystemProperties through
 * reflection and calling its get or getInt. On failure these log the error and return null or -1.
 * The package checks ask PackageManager whether a package is installed, or whether an intent aimed
 * at it reaches any component.
 */
package velvilia.plat.lib.ofd.sysinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import velvilia.plat.util.LogUtil;

public class SystemPropertyHelper {
    private static final String TAG = LogUtil.makeTag(SystemPropertyHelper.class);

    /**
     * Looks up the class and method again on every call, and returns null when any step fails.
     */
    public static String getSystemProperty(final Context context, final String name) {
        String property = null;
        try {
            final Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            final Method get = systemProperties.getMethod("get", String.class);
            property = (String) get.invoke(systemProperties, new String(name));

        } catch (IllegalArgumentException e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return property;
    }

    /**
     * Makes the same call as getSystemProperty but takes a class and method the caller has already
     * looked up, so repeated reads skip the lookup; failures give null.
     */
    public static String invokeStringMethod(final Class<?> systemProperties,
            final Method get, final String name) {
        String property = null;
        try {
            property = (String) get.invoke(systemProperties, new String(name));
        } catch (IllegalArgumentException e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return property;
    }

    /**
     * Turns both a failed lookup and an empty result into null, so callers only need a null test.
     */
    public static String getNonEmptyProperty(final Context context, final String name) {
        String value = getSystemProperty(context, name);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Returns false without querying for a null or empty name, and also when getApplicationInfo
     * throws, for example for an unknown package. The flag lets the lookup also find packages that
     * were uninstalled with their data kept.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        boolean installed = false;
        if (packageName != null && !"".equals(packageName)) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo != null) {
                    installed = true;
                }
            } catch (Throwable ignored) {}
        }
        return installed;
    }

    /**
     * Passes -1 as the default to getInt, so a result of -1 covers an unset key, a non-numeric
     * value and a failed reflective call.
     */
    public static int getSystemPropertyInt(final Context context, final String name) {
        int property = -1;
        try {
            final Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            final Method getInt = systemProperties.getMethod("getInt", String.class, Integer.TYPE);
            property = (Integer) getInt.invoke(systemProperties, new String(name), -1);
        } catch (IllegalArgumentException e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        } catch (Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return property;
    }

    /**
     * Runs three lookups on an intent limited to the package and returns true at the first one
     * that matches: a resolvable activity, then any broadcast receiver, then any matching
     * activity. An exception in one step is logged and the next step still runs, so false means
     * none of the three matched.
     */
    public static boolean isPackageResolvable(final Context context, final String name) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = new Intent();
            intent.setPackage(name);

            try {
                if (intent.resolveActivity(packageManager) != null) {
                    return true;
                }
            } catch (Throwable e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

            try {
                List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent,
                        64);
                if (receivers != null && receivers.size() > 0) {
                    return true;
                }
            } catch (Throwable e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }

            try {
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                        32);
                if (activities != null && activities.size() > 0) {
                    return true;
                }
            } catch (Throwable e) {
                LogUtil.logWarning(TAG, e.getMessage(), e);
            }
        } catch (Throwable e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }

        return false;
    }
}
