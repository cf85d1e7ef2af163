/*
 * Toast contract; setters return a ToastBase so calls chain.
 */
package com.cc.nectar.toast.impl;

public interface ToastBase {

	ToastBase setGravity(int gravity, int xOffset, int yOffset);

	ToastBase setDuration(long duration);

	void show();


	void setText(String text);

	void cancel();
}
