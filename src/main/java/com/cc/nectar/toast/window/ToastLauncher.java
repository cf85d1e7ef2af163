/*
 * Shows a number by one of three paths, chosen by the static useSystemWindow flag and
 * ToastSupport.isSupported. With the flag off, it creates and shows a NumberWindowToast. With the
 * flag on, it uses an impl CustomToast whose text is set through that class's handler, or, when
 * ToastSupport.isSupported is true, a ToastCompat toast shown only for multiples of five. Any
 * exception from these paths is printed and swallowed.
 */
package com.cc.nectar.toast.window;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cc.nectar.util.ScreenUtils2;
import com.cc.nectar.toast.impl.CustomToast;
import com.cc.nectar.toast.impl.CustomToastViewSetter;
import com.cc.nectar.toast.impl.ToastBase;
import com.cc.nectar.toast.impl.ToastCompat;
import com.cc.nectar.toast.impl.ToastSupport;
import com.cc.nectar.toast.system.ToastUtils;

public final class ToastLauncher {

	public static NumberWindowToast currentWindowToast;
	/**
	 * Holds the toast from the unsupported path and is overwritten on every such call.
	 */
	public static ToastBase currentToast;

	public static boolean useSystemWindow;

	public static void show(final Context context, final int number) {
		try {
			if (useSystemWindow) {
				if (!ToastSupport.isSupported()) {
					CustomToast createdToast = new CustomToast(context.getApplicationContext());
					String message = String.valueOf(number);
					CustomToast.handler.post(new CustomToastViewSetter(createdToast, message));

					currentToast = createdToast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, ScreenUtils2.getTopOffset(context));
					currentToast.show();
				} else {
					// Only multiples of five are shown here: 10 shows and 11 does not, and -5 also
					// passes because -5 % 5 is 0.
					if (number % 5 == 0) {
						if (!ToastUtils.isMainThread()) {
							ToastUtils.initHandler(context);
							// Off the main thread, the toast is both created and shown inside the
							// posted runnable.
							ToastUtils.mainHandler.post(new Runnable() {
								@Override
								public void run() {
									ToastCompat.create(context, "" + number, Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							ToastCompat.create(context, String.valueOf(number), Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else {
				// Each call creates a new window and overwrites currentWindowToast; the previous
				// window is not hidden here.
				currentWindowToast = new NumberWindowToast(context.getApplicationContext(), number);
				currentWindowToast.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
