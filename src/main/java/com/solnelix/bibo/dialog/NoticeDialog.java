/*
 * Shows a simple dialog whose text view displays the content string passed to the constructor, and
 * closes it when the confirm button is tapped.
 */
package com.solnelix.bibo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.solnelix.bibo.R;

public class NoticeDialog extends Dialog {

    private String content;


    public NoticeDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    public NoticeDialog(@NonNull Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_notice_title and btn_notice_confirm. Otherwise findViewById
        // returns null and the call chained onto it throws.
        setContentView(R.layout.layout_notice_dialog);

        ((TextView) findViewById(R.id.tv_notice_title)).setText(content);
        findViewById(R.id.btn_notice_confirm).setOnClickListener(v ->
                dismiss()
        );
    }
}
