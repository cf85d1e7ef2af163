package com.mrxmgd.baselib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.solnelix.bibo.R;

/**
 * The same confirm dialog as CustomAlertDialog in its second look (baselib_dialog_alert2, the
 * enter button above the cancel button). Each showDialog call shows a new dialog and returns it;
 * cancel dismisses it, tv_enter is left to the caller.
 */
public class CustomAlertDialog2 extends Dialog {

    public CustomAlertDialog2(Context context) {
        super(context);
    }

    public Dialog showDialog(String message, String cancelText, String enterText, boolean cancelable) {
        return CustomAlertDialog.show(getContext(), R.layout.baselib_dialog_alert2, message, cancelText, enterText,
                cancelable);
    }
}
