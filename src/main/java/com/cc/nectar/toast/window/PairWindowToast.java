/*
 * Shows a title and a description in a centred, rounded black box drawn as a WindowManager window,
 * then removes it after delayMs. The view is laid out the same way as the system CustomToast. The
 * window is 80% opaque, takes no focus or touches, and its type depends on PermissionCheck. show
 * queues the add on the main-looper handler, then queues hide on the same handler after the delay,
 * so the removal is ordered behind the add.
 */
package com.cc.nectar.toast.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.nectar.util.ScreenUtils2;
import com.cc.nectar.util.PermissionCheck;

public final class PairWindowToast extends WindowToast {

	private PairWindowToast(Context context, String text, String description) {
		super(context);
		TextView tv_name = new TextView(context);
		tv_name.setTextColor(Color.WHITE);
		tv_name.setTextSize(14);
		tv_name.setText(text);
		LinearLayout.LayoutParams params_tv_name = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_tv_name.gravity = Gravity.CENTER_HORIZONTAL;

		TextView tv_message = new TextView(context);
		tv_message.setTextColor(Color.WHITE);
		tv_message.setTextSize(14);
		tv_message.setText(description);
		LinearLayout.LayoutParams params_tv_msg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_tv_msg.gravity = Gravity.CENTER_HORIZONTAL;

		// Only the title gets a top margin because the root's top padding is 0. Together with the
		// 10 dp padding on the other sides, this leaves about 10 dp of space on every side.
		params_tv_name.topMargin = (int) ScreenUtils2.dpToPx(context, 10);

		int padding = (int) ScreenUtils2.dpToPx(context, 10);

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(Color.BLACK);
		gradientDrawable.setCornerRadius(ScreenUtils2.dpToPx(context, 5));
		LinearLayout root_view = new LinearLayout(context);
		root_view.setBackgroundDrawable(gradientDrawable);
		root_view.setPadding(padding, 0, padding, padding);
		root_view.setOrientation(LinearLayout.VERTICAL);
		root_view.addView(tv_name, params_tv_name);
		root_view.addView(tv_message, params_tv_msg);
		root_view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		super.setView(root_view);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.alpha = 0.8f;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// Evaluates to TYPE_SYSTEM_ALERT when PermissionCheck.isOpAllowed(context) is true, and
		// TYPE_TOAST otherwise.
		layoutParams.type =
				(PermissionCheck.isOpAllowed(context) ? "TYPE_SYSTEM_ALERT" : "TYPE_TOAST")
					.equals("TYPE_SYSTEM_ALERT") ?
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT :
						WindowManager.LayoutParams.TYPE_TOAST;
		super.setLayoutParams(layoutParams);

		// Time in milliseconds between queuing the add and running hide; 2500 keeps the box up for
		// about 2.5 seconds.
		delayMs = 2500;
	}

	public static PairWindowToast create(Context context, String text, String description) {
		return new PairWindowToast(context, text, description);
	}

	private int delayMs;

	@Override
	public final void show() {
		super.show();
		// Both the add and the remove run on the same handler. If the add failed, the exception
		// from the later remove is swallowed as well.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PairWindowToast.this.hide();
			}
		}, delayMs);
	}
}
