/*
 * Shows a small number badge toast in the top end corner and cancels it after 900 ms instead of
 * letting it run its short duration. It shares ToastBase.current with CustomToast. While a
 * CustomToast is current the number is dropped; otherwise it replaces whatever toast was current.
 */
package com.cc.nectar.toast.system;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.nectar.util.ScreenUtils2;

public final class NumberToast extends ToastBase {

	/**
	 * Created once from the first constructor call's context and then reused by every instance.
	 */
	private static Handler handler;

	private NumberToast(Context context, String message) {
		super(context);
		super.setDuration(Toast.LENGTH_SHORT);
		super.setGravity(Gravity.END | Gravity.TOP, 0, 0);

		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		view.setBackgroundColor(0xff000000);
		view.setWidth((int) ScreenUtils2.dpToPx(context, 40));
		view.setHeight((int) ScreenUtils2.dpToPx(context, 30));
		view.setGravity(Gravity.CENTER);
		view.setText(message);

        super.setView(view);

		if (handler == null) {
			handler = new Handler(context.getMainLooper());
		}
	}

	public static NumberToast create(Context context, int number) {
		return new NumberToast(context, String.valueOf(number));
	}


	@Override
	public final void show() {
		if (current instanceof CustomToast) {
			return;
		}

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

		super.show();
		current = this;
		// Cancels after 900 ms but does not clear current, which keeps pointing at this toast
		// until another show replaces it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				NumberToast.this.cancel();
			}
		}, 900);
	}
}
