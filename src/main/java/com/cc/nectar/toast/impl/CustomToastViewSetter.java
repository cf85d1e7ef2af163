/*
 * Builds a platform Toast only to take its default view, centres the text in its message TextView,
 * and hands that view to the CustomToast. Toast.makeText needs a Looper thread, so this should run
 * on one.
 */
package com.cc.nectar.toast.impl;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 用系统Toast的视图作为CustomToast的内容
 */
public final class CustomToastViewSetter implements Runnable {
	final CustomToast customToast;
	final String text;

	public CustomToastViewSetter(CustomToast toast, String text) {
		this.customToast = toast;
		this.text = text;
	}


	@Override
	public final void run() {
		@SuppressLint("ShowToast") Toast current = Toast.makeText(customToast.context, text, Toast.LENGTH_SHORT);
		View view = current.getView();
		// With no view returned, the CustomToast's view is left as it was.
		if (view != null) {
			TextView textView = (TextView) view.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);
			textView.setText(text);
			customToast.view = view;
		}
	}
}
