// Stand-in for Android-PickerView's IPickerViewData (library not served), written from the app's
// use: the items given to OptionsPickerView.setPicker call getPickerViewText().
package com.contrarywind.interfaces;

/** An item of a picker wheel; the wheel shows the text this returns. */
public interface IPickerViewData {
    String getPickerViewText();
}
