// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): dp to px for the current screen.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    /** Rounds to the nearest pixel: 4dp gives 12px at density 3. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
