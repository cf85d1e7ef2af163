/*
 * Routes toast requests by a static mode string. In TOAST mode the work goes to ToastUtils. In
 * OVERLAY mode it goes to ToastLauncher, to a ToastCompat, or to a PairWindowToast, chosen by
 * ToastLauncher.useSystemWindow. showNumber and cancel share ToastLauncher.currentToast and
 * currentWindowToast: showNumber updates a current toast in place, and cancel hides it and clears
 * the reference. Any mode other than the two constants makes each dispatch method throw
 * IllegalArgumentException.
 */
package com.cc.nectar.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.cc.nectar.util.VendorCheck;
import com.cc.nectar.toast.impl.ToastBase;
import com.cc.nectar.toast.impl.ToastCompat;
import com.cc.nectar.toast.system.MainThreadRunnable;
import com.cc.nectar.toast.system.ToastUtils;
import com.cc.nectar.toast.window.PairWindowToast;
import com.cc.nectar.toast.window.ToastLauncher;

/**
 * Toast显示
 *
 */

public final class ToastDispatcher {

    /**
     * Starts as OVERLAY. The string switch matches with equals, so a value must equal a constant
     * exactly, case included.
     */
    private static String mode = "OVERLAY";

    /**
     *  提示消息 类型
     */
    private static final String TOAST = "TOAST";
    private static final String OVERLAY = "OVERLAY";

    /**
     * In TOAST mode this does nothing. Only OVERLAY passes the number to ToastLauncher.
     */
    public static void showResource(Context context, int number) {
        switch (mode) {
            case TOAST:
                break;
            case OVERLAY:
                ToastLauncher.show(context, number);
                break;
            default:
                throw new IllegalArgumentException("Wrong prefer type !");
        }
    }

    /**
     * 显示"如何赚钱"消息
     */
    public static void showMessage(Context context, String content) {
        switch (mode) {
            case TOAST:
                // The heading and content go separately, and the MIUI flag is always true here,
                // unlike showTip, which forwards the caller's flag.
                ToastUtils.show(context, "如何赚钱", content,true);
                break;
            case OVERLAY:
                if (ToastLauncher.useSystemWindow) {
                    // A system-window toast has a single text, so the heading is folded into it
                    // with blank lines around it: content "abc" becomes "\n如何赚钱\n\nabc\n".
                    final String userHint = "\n如何赚钱\n\n" + content + "\n";
                    // Toast.LENGTH_LONG is 1, which WindowToast maps to 3500 ms; on Oppo
                    // ToastCompat passes it to a platform Toast instead.
                    ToastBase toast = ToastCompat.create(context.getApplicationContext(), userHint, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    // This path keeps the heading and the content as separate arguments.
                    PairWindowToast.create(context, "如何赚钱", content).show();
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong prefer type !");
        }
    }

    /**
     * 显示"温馨提示"消息
     */
    public static void showTip(Context context, String content, boolean ignoreNotificationPermissionOnMIUI) {
        switch (mode) {
            case TOAST:
                ToastUtils.show(context, "温馨提示", content, ignoreNotificationPermissionOnMIUI);
                break;
            case OVERLAY:
                if (ToastLauncher.useSystemWindow) {
                    final String userHint = "\n温馨提示\n\n" + content + "\n";
                    ToastBase toast = ToastCompat.create(context.getApplicationContext(), userHint, Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    PairWindowToast.create(context, "温馨提示", content).show();
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong prefer type !");
        }
    }

    public static void setMode(String newMode) {
        mode = newMode;
        // On Vivo at API 24 or above the requested mode is ignored and TOAST is forced. Elsewhere
        // the string is stored unchecked, so an unknown value only fails on the next dispatch
        // call.
        if (VendorCheck.isVivo() && Build.VERSION.SDK_INT >= 24) {
            mode = TOAST;
        } else {
            mode = newMode;
        }
    }

    /**
     * 显示数字
     */
    public static void showNumber(Context context, int number) {
        switch (mode) {
            case TOAST:
                // Shows directly on the main thread. From any other thread it first sets up
                // ToastUtils' main handler from the context, then posts the number there.
                if (ToastUtils.isMainThread()) {
                    ToastUtils.showNumber(context, number);

                } else {
                    ToastUtils.initHandler(context);
                    ToastUtils.mainHandler.post(new MainThreadRunnable(context, number));
                }
                break;
            case OVERLAY:
                // An existing launcher toast is updated in place rather than replaced. With the
                // system window the number becomes decimal text, e.g. 42 becomes "42".
                if (ToastLauncher.currentWindowToast != null || ToastLauncher.currentToast != null) {
                    if (ToastLauncher.useSystemWindow) {
                        ToastLauncher.currentToast.setText(String.valueOf(number));
                    } else {
                        ToastLauncher.currentWindowToast.setNumber(number);
                    }
                } else {
                    // With no current toast, ToastLauncher.show creates and shows one.
                    ToastLauncher.show(context, number);
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong prefer type !");
        }
    }

    public static void cancel() {
        switch (mode) {
            case TOAST:
                break;
            case OVERLAY:
                if (ToastLauncher.useSystemWindow) {
                    if (ToastLauncher.currentToast != null) {
                        ToastLauncher.currentToast.cancel();
                    }
                    // The reference is cleared even when it was already null, so the next
                    // showNumber goes through ToastLauncher.show instead of updating a hidden
                    // toast. Only the field matching useSystemWindow is cleared.
                    ToastLauncher.currentToast = null;
                } else {
                    if (ToastLauncher.currentWindowToast != null) {
                        ToastLauncher.currentWindowToast.hide();
                    }
                    ToastLauncher.currentWindowToast = null;
                }
                break;
            default:
                throw new IllegalArgumentException("Wrong prefer type !");
        }
    }
}
