package com.mrxmgd.baselib.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to px for this screen, rounded to the nearest pixel: (int) (dp * density + 0.5).
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
