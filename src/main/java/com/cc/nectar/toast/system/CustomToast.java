/*
 * Builds a Toast whose view is a rounded black vertical box holding a title line and a description
 * line, and tracks it in the shared ToastBase.current slot. show cancels whatever toast is
 * current, installs this one and schedules clearCurrent. display runs the same install, show and
 * clear steps, but posts them to the main-looper handler and does not cancel the previous toast.
 * clearCurrent empties current after duration milliseconds only if this toast is still the one
 * recorded, so an older toast's timer cannot wipe a newer toast's reference.
 */
package com.cc.nectar.toast.system;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.nectar.util.ScreenUtils2;

public class CustomToast extends ToastBase {

	protected Context context;
	/**
	 * Static and reassigned by every constructor, so all instances post to the main-looper handler
	 * built from the most recently created toast's context.
	 */
	protected static Handler handler;
	/**
	 * Delay in milliseconds before current is cleared; the constructor sets 2500, separate from
	 * the LENGTH_SHORT set on the Toast itself.
	 */
	protected int duration;


	public CustomToast(Context context, String text, String description) {
		super(context);
		this.context = context;
		duration = 2500;

		handler = new Handler(context.getMainLooper());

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

		// Only the title gets a top margin because the root's top padding is 0. Combined with 10
		// dp padding on the other sides, this gives about 10 dp of space all round.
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
		// Centres the toast vertically with a y offset of 30 pixels.
		super.setGravity(Gravity.CENTER_VERTICAL, 0, 30);
		super.setDuration(Toast.LENGTH_SHORT);
	}

	public static CustomToast create(Context context, String text, String description) {
		return new CustomToast(context, text, description);
	}

	@Override
	protected final void clearCurrent() {
		// Clears the current reference once the display duration has passed
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Identity check: if another toast became current during the delay, this timer
				// leaves it alone.
				if (current == CustomToast.this) {
					CustomToast.super.clearCurrent();
				}
			}
		}, duration);

	}

	public final void display() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				current = CustomToast.this;
				CustomToast.super.show();
				CustomToast.this.clearCurrent();
			}
		});
	}

	@Override
	public void show() {
		// Cancels the previous toast so only one is on screen. An exception from cancel is printed
		// and ignored, so this toast still shows.
		if (current != null) {
			try
			{
				current.cancel();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		current = this;
		super.show();

		clearCurrent();
	}
}
