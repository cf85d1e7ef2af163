// Stand-in for Android-PickerView's OnOptionsSelectListener (library not served), written from the
// app's use: the lambda (options1, options2, options3, v) given to OptionsPickerBuilder.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the chosen index of each wheel when the picker is confirmed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
