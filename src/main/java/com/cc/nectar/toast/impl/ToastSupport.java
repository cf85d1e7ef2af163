package com.cc.nectar.toast.impl;

import android.os.Build;

/**
 * Whether the number must go through short system-style toasts. From Android 7.1 on the platform
 * limits the TYPE_TOAST windows an app adds itself, so the lasting CustomToast box cannot be
 * kept on screen there.
 */
public final class ToastSupport {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
