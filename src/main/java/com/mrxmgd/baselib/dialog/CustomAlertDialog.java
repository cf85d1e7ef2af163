package com.mrxmgd.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solnelix.bibo.R;

/**
 * A two-button confirm dialog. Each showDialog call builds and shows a new dialog and returns it;
 * the cancel button (R.id.baselib_dialog_cancel) dismisses it by itself, and the caller gives the
 * enter button (R.id.tv_enter) its own listener.
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public Dialog showDialog(String message, String cancelText, String enterText, boolean cancelable) {
        return show(getContext(), R.layout.baselib_dialog_alert, message, cancelText, enterText, cancelable);
    }

    /**
     * Builds a dialog from the layout, which holds baselib_dialog_message, baselib_dialog_cancel
     * and tv_enter, fills in the texts, shows it and returns it.
     */
    static Dialog show(Context context, int layoutId, String message, String cancelText, String enterText,
                       boolean cancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.baselib_dialog_message)).setText(message);
        TextView cancel = (TextView) dialog.findViewById(R.id.baselib_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.tv_enter)).setText(enterText);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
