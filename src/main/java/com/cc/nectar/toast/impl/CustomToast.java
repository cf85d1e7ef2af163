/*
 * Shows a view in a TYPE_TOAST overlay window anchored top-right, added and removed through the
 * WindowManager. show, setText and cancel are posted to a static main-looper Handler, so window
 * changes run on the main thread in post order. The view is supplied from outside, e.g. by
 * CustomToastViewSetter; until then show and setText do nothing. show schedules no removal, so the
 * window stays until cancel runs.
 */
package com.cc.nectar.toast.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class CustomToast implements ToastBase {
	Context context;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	private long duration;
	View view;

	public CustomToast(Context context) {
		this.context = context;
		// The handler is static: each new instance rebinds it, so every CustomToast posts to the
		// most recently given context's main looper.
		CustomToast.handler = new Handler(context.getMainLooper());
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = android.R.style.Animation_Toast;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.setTitle("Toast");
		// The window never takes focus or touches, so input reaches the app below, and it keeps
		// the screen on while shown.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		layoutParams.gravity = Gravity.RIGHT|Gravity.TOP;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public ToastBase setGravity(int gravity, int xOffset, int yOffset) {
		if (Build.VERSION.SDK_INT >= 14) {
			final Configuration config = context.getResources().getConfiguration();
			// Relative START/END gravity becomes absolute LEFT/RIGHT for the context's layout
			// direction.
			gravity = Gravity.getAbsoluteGravity(gravity, config.getLayoutDirection());
		}
		layoutParams.gravity = gravity;
		// FILL on an axis sets that weight to 1; a later call without FILL does not reset it.
		if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
			layoutParams.horizontalWeight = 1.0f;
		}
		if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
			layoutParams.verticalWeight = 1.0f;
		}
		layoutParams.y = yOffset;
		layoutParams.x = xOffset;
		return this;
	}

	@Override
	public ToastBase setDuration(long duration) {
		if (duration < 0) {
			this.duration = 0;
		}
		// 0 (LENGTH_SHORT) becomes 2000 ms and 1 (LENGTH_LONG) 3500 ms; other values are kept as
		// milliseconds, e.g. 5000 stays 5000.
		if (duration == 0) {                            // LENGTH_SHORT
			duration = 2000L;
		} else if (duration == 1) {                     // LENGTH_LONG
			duration = 3500L;
		}
		this.duration = duration;
		return this;
	}

	/** Handler*/
	public static Handler handler;

	/*Runnable*/
	private final Runnable cancelRunnable = new Runnable() {
		public final void run() {
			if (view != null) {
				// Removes the view only while it is attached, then drops it, so a later show adds
				// nothing until a new view is set.
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				view = null;
			}
		}
	};

	private final Runnable showRunnable = new Runnable() {
		public final void run() {
			if (view != null) {
				// Removing first lets a repeated show re-add the view without addView failing on
				// an already added view.
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				windowManager.addView(view, layoutParams);
			}
		}
	};

	@Override
	public void show() {
		handler.post(showRunnable);
	}

	@Override
	public void setText(final String text) {
		CustomToast.handler.post(new Runnable() {
			@Override
			public final void run() {
				if (view != null) {
					// Expects the platform toast layout with an android.R.id.message TextView, as
					// CustomToastViewSetter supplies.
					TextView textView = (TextView) view.findViewById(android.R.id.message);
					textView.setGravity(Gravity.CENTER);
					textView.setText(text);
				}
			}
		});
	}

	/** cancel the cust toast */
	@Override
	public void cancel() {
		// Posted, so it runs after any show already queued on the handler.
		handler.post(cancelRunnable);
	}
}
