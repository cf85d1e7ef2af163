/*
 * Shows a number as a 40x30 dp black text box in the top end corner, drawn as its own
 * WindowManager window through WindowToast rather than as a Toast. The constructor builds the view
 * and the window parameters once. setNumber later changes the text on the main thread.
 */
package com.cc.nectar.toast.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.cc.nectar.util.PermissionCheck;
import com.cc.nectar.util.ScreenUtils2;

public final class NumberWindowToast extends WindowToast {

	public NumberWindowToast(Context context, int number) {
		super(context);
		String message = String.valueOf(number);

        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setBackgroundColor(0xff000000);
        view.setWidth((int) ScreenUtils2.dpToPx(context, 40));
        view.setHeight((int) ScreenUtils2.dpToPx(context, 30));
        view.setGravity(Gravity.CENTER);
        view.setText(message);
        super.setView(view);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window is drawn at 80% opacity and takes neither focus nor touches, so input passes
        // to whatever lies beneath.
        layoutParams.alpha = 0.8f;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.gravity = Gravity.END | Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// The string comparison reduces to TYPE_SYSTEM_ALERT when PermissionCheck.isOpAllowed is
		// true, and TYPE_TOAST otherwise.
		layoutParams.type =
				(PermissionCheck.isOpAllowed(context) ? "TYPE_SYSTEM_ALERT" : "TYPE_TOAST")
					.equals("TYPE_SYSTEM_ALERT") ?
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT :
						WindowManager.LayoutParams.TYPE_TOAST;
		super.setLayoutParams(layoutParams);
	}

	public final void setNumber(final int number) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// The cast is needed because WindowToast stores a plain View. Any exception,
					// including a failed cast, is swallowed and the text stays unchanged.
					TextView view = (TextView) NumberWindowToast.super.view;
					view.setText(String.valueOf(number));
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
}
