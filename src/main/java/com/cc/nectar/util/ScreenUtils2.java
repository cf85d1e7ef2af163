package com.cc.nectar.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes for placing the overlay toasts.
 */
public final class ScreenUtils2 {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Below the status bar, so a top-aligned box is not hidden behind it.
     */
    public static int getTopOffset(Context context) {
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : (int) dpToPx(context, 24);
    }

    /**
     * The distance a system toast keeps from the bottom edge (64 dp).
     */
    public static int getBottomOffset(Context context) {
        return (int) dpToPx(context, 64);
    }
}
