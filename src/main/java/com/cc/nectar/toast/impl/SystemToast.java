/*
 * Wraps one platform Toast, created with empty text and short duration; gravity, duration, show
 * and cancel pass straight through. Callers set the text through the package-visible toast field,
 * as ToastCompat does.
 */
package com.cc.nectar.toast.impl;

import android.content.Context;
import android.widget.Toast;

/**
 * 基于系统接口的Toast实现
 *
 */
public final class SystemToast implements ToastBase {

	private Context context;
	Toast toast;

	public SystemToast(Context context) {
		this.context = context;
		toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
	}

	@Override
	public ToastBase setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}

	@Override
	public ToastBase setDuration(long duration) {
		// The platform Toast takes LENGTH_SHORT (0) or LENGTH_LONG (1), not milliseconds.
		toast.setDuration((int) duration);
		return this;
	}

	@Override
	public void show() {
		if (toast != null) {
			toast.show();
		}
	}

	@Override
	public void setText(String text) {

	}

	@Override
	public void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
