/*
 * Holds a view and WindowManager.LayoutParams, and adds or removes them through the window manager
 * on the main thread. show and hide post runnables that read the fields when they run, so setView
 * and setLayoutParams must be called before those runnables execute. Exceptions from addView and
 * removeView are caught and ignored.
 */
package com.cc.nectar.toast.window;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class WindowToast {

	protected WindowManager.LayoutParams layoutParams;
	protected Context context;
	protected WindowManager windowManager;
	protected View view;
	protected Handler handler;

	public WindowToast(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// One handler per instance, bound to the context's main looper, so runnables posted by
		// show and hide run in posting order.
		handler = new Handler(context.getMainLooper());
	}

	public synchronized void show() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					windowManager.addView(view, layoutParams);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	public final void setView(View view) {
		this.view = view;
	}

	public final void setLayoutParams(WindowManager.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	public final synchronized void hide() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					windowManager.removeView(view);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
}
