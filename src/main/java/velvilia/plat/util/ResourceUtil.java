/*
 * Resolves resource names of a given type to ids in the app's own package through
 * Resources.getIdentifier, and reads strings and plurals through those ids. A failed lookup yields
 * 0 for an id, and the empty string for text after a logged warning.
 */
package velvilia.plat.util;

import android.content.Context;

public class ResourceUtil {
    private static final String TAG = LogUtil.makeTag(ResourceUtil.class);

    private static int getResourceId(final Context context, final String name, final String type) {
        try {
            // getIdentifier returns 0 for an unknown name rather than throwing, so callers of the
            // get...Id methods must check for 0. Lookup by name is slower than using a compiled
            // id.
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return 0;
    }

    public static String getString(final Context context, final String name) {
        try {
            final int resId = getResourceId(context, name, "string");
            // An unknown name gives id 0, for which getString throws Resources.NotFoundException;
            // it is caught below, so the result is the empty string.
            return context.getResources().getString(resId);
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return "";
    }

    public static String getPluralString(final Context context, final String name, final int quantity, final Object... formatArgs) {
        try {
            final int resId = getResourceId(context, name, "plurals");
            // quantity picks the plural form by the current locale's rules. formatArgs fill the
            // placeholders separately, so they usually include the quantity as well.
            return context.getResources().getQuantityString(resId, quantity, formatArgs);
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return "";
    }

    public static String getFormattedString(final Context context, final String name, final Object... formatArgs) {
        try {
            final int resId = getResourceId(context, name, "string");
            // A missing name, or formatArgs that don't fit the string's format specifiers, throws
            // here and yields the empty string.
            return context.getResources().getString(resId, formatArgs);
        } catch (final Exception e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return "";
    }

    public static int getStringId(final Context context, final String name) {
        return getResourceId(context, name, "string");
    }

    public static int getLayoutId(final Context context, final String name) {
        return getResourceId(context, name, "layout");
    }

    /**
     * AdsIntentHandler uses this with VELVILIA_TAG_POINT_NOTIFY_ID to get a notification id.
     */
    public static int getViewId(final Context context, final String name) {
        return getResourceId(context, name, "id");
    }

    public static int getColorId(final Context context, final String name) {
        return getResourceId(context, name, "color");
    }

    public static int getDrawableId(final Context context, final String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getPluralsId(final Context context, final String name) {
        return getResourceId(context, name, "plurals");
    }

    public static int getDimenId(final Context context, final String name) {
        return getResourceId(context, name, "dimen");
    }

    public static int getBoolId(final Context context, final String name) {
        return getResourceId(context, name, "bool");
    }

}
