/*
 * Shows a form with a text field, a get-code button and a confirm button. The code button starts a
 * 60-second countdown that disables the button and shows the seconds left, then restores the
 * button's label. The confirm button only checks that the text field is not empty. Unlike the
 * other screens here, this activity extends AppCompatActivity directly.
 */
package com.solnelix.bibo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.solnelix.bibo.R;

public class BankSafetyActivity extends AppCompatActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_get_enter)
    TextView tvEnter;
    /**
     * Init creates this timer once. Every tap on the code button reuses it, and onDestroy cancels
     * it.
     */
    CountDownTimer mCountDownTimer;
    Dialog mDialog;
    CustomAlertDialog customAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_safety);
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.BANK_SAFETY_ADD));
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, e.g. 59,400 ms left reads as 59.
                tvGetCode.setText(millisUntilFinished / 1000 + "");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the original label and the button's clickability come
                // back.
                tvGetCode.setText(getString(R.string.REGITER_USER_GET_CODE));
                tvGetCode.setEnabled(true);
            }

        };

    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_getCode, R.id.tv_get_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_getCode:
                // The first tick disables the button, so it cannot be started again until
                // onFinish.
                mCountDownTimer.start();
                break;
            case R.id.tv_get_enter:
                // An empty field shows the hint toast and moves focus to the field so the user can
                // type.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(this, getString(R.string.REGITER_USER_CODE_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
               break;
            default:
                break;
        }
    }
}
