/*
 * Base Toast that holds one static current reference, shared by every subclass, to the toast most
 * recently shown; clearCurrent sets it to null.
 */
package com.cc.nectar.toast.system;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastBase extends Toast {

	protected static Toast current;

	public ToastBase(Context context) {
		super(context);
	}

	protected void clearCurrent() {
		current = null;
	}
}
