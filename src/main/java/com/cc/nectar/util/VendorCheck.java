package com.cc.nectar.util;

import android.os.Build;

/**
 * Brand checks for the ROMs that need their own paths.
 */
public final class VendorCheck {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
