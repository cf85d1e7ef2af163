/*
 * Shows a screen with a back arrow, a title, a QR code image and two tappable texts. One text
 * opens GoogleBindingActivity; the other puts fixed text on the clipboard and shows a short hint.
 * onCreate must bind the views before calling Init, because Init writes to those views and stores
 * the clipboard service that the copy handler later uses.
 */
package com.solnelix.bibo.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.utils.QrCodeUtils;

public class GoogleActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.GOOGLE_TITLE));
        //获取剪贴板管理器：
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Passes a fixed string to QrCodeUtils.createImage with 175 and 175 as the size arguments,
        // and shows the returned bitmap.
        ivQrCode.setImageBitmap(QrCodeUtils.createImage("asdasd", 175, 175));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_binding, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // finish closes this screen, so the activity below it in the back stack shows
                // again.
                finish();
                break;
            case R.id.tv_binding:
                startActivity(new Intent(GoogleActivity.this, GoogleBindingActivity.class));
                break;
            case R.id.tv_copy:
                // clipboardManager is only assigned in Init, so this relies on onCreate having
                // already run. The Toast duration 0 equals Toast.LENGTH_SHORT.
                clipboardManager.setText("haha");
                Toast.makeText(GoogleActivity.this, getString(R.string.GOOGLE_COPY_HINT), 0).show();
                break;
        }
    }
}
