/*
 * Registers a new account from a user name, an SMS code and a pair of password fields. Clicks
 * reach onViewClicked, which checks the fields and then calls getCode or registe. Each of those
 * two methods shows the shared loading dialog and dismisses it in both callbacks. A single
 * CountDownTimer is built in Init after the views are bound. It locks the get-code button for
 * sixty seconds and is cancelled in onDestroy. Two boolean flags track the show/hide state of each
 * password field.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.UserInfoBean;
import com.solnelix.bibo.http.CommCallback;

public class RegiterActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_login2)
    TextView tvLogin;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPWD;
    @BindView(R.id.et_pwd2)
    EditText etPWD2;
    @BindView(R.id.tv_register)
    ImageView tvRegister;
    @BindView(R.id.is_visible)
    TextView is_visible;
    @BindView(R.id.is_visible2)
    TextView is_visible2;
    /**
     * Toggle state for etPWD. When it is true on a click, the password is revealed and the flag is
     * cleared; otherwise the password is masked and the flag is set. Starting from false, the
     * first tap therefore masks the text and the second tap reveals it.
     */
    private boolean isChecked = false;
    private boolean isChecked2 = false;

    /**
     * Drops an insertion only when the whole inserted text is exactly one space or one newline, by
     * returning an empty replacement. Returning null keeps the input unchanged. A multi-character
     * insertion, such as a paste, is kept as it is.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            } else {
                return null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiter);
        // Binding must happen before Init, because Init dereferences the bound fields.
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to tvGetCode after the activity is gone. The
        // null check covers the case where the timer was never created.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void Init() {
        etCode.setFilters(new InputFilter[]{filter});
        etUserName.setFilters(new InputFilter[]{filter});
        etPWD.setFilters(new InputFilter[]{filter});
        etPWD2.setFilters(new InputFilter[]{filter});
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds left by
        // integer division, so 59400 ms shows 59, and the button is disabled on every tick.
        // onFinish restores the label and re-enables the button.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "");
                tvGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getString(R.string.REGITER_USER_GET_CODE));
                tvGetCode.setEnabled(true);
            }
        };
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_getCode, R.id.tv_register, R.id.tv_login2, R.id.is_visible, R.id.is_visible2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // The checks run in field order and stop at the first empty field, focusing it so
                // the user lands on the missing input.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_CODE_HINT), Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                    return;
                }
                if (etPWD.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_PWD_HINT), Toast.LENGTH_SHORT).show();
                    etPWD.requestFocus();
                    return;
                }
                registe();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_getCode:
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
                // The timer starts before the request, so the button is locked while the request
                // is in flight; the failure path in getCode resets it.
                mCountDownTimer.start();
                //send
                getCode();
                break;
            case R.id.is_visible:
                if (isChecked) {
                    is_visible.setSelected(true);
                    etPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isChecked = false;
                } else {
                    is_visible.setSelected(false);
                    etPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isChecked = true;
                }
                break;
            case R.id.is_visible2:
                if (isChecked2) {
                    is_visible2.setSelected(true);
                    etPWD2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isChecked2 = false;
                } else {
                    is_visible2.setSelected(false);
                    etPWD2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isChecked2 = true;
                }
                break;
            case R.id.tv_login2:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
        }
    }

    CountDownTimer mCountDownTimer;

    /**
     * Requests an SMS code for the entered user name. Calling cancel alone does not run onFinish,
     * so on failure onFinish is invoked by hand to restore the label and re-enable the button at
     * once. Only errors of the ERROR type show the server message here.
     */
    private void getCode() {
        mLoadingDialog.show();
        mCommAPI.postSmsSend(etUserName.getText().toString(), 0).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse entity) {
                Toast.makeText(mContext, getString(R.string.REGITER_USER_SUCCESS), Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String statemsg, int errorType) {
                if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, statemsg, Toast.LENGTH_SHORT).show();
                }
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Submits all four fields. On success it shows a toast and finishes, returning to the previous
     * screen. On failure the form stays open so the user can correct it.
     */
    private void registe() {
        mLoadingDialog.show();
        mCommAPI.postUserRegister(etUserName.getText().toString(), etCode.getText().toString(), etPWD.getText().toString(), etPWD2.getText().toString()).enqueue(new CommCallback<BaseDictResponse<UserInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<UserInfoBean> entity) {
                Toast.makeText(mContext, getString(R.string.REGITER_TITLE_SUCCESS), Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailed(int code, String statemsg, int errorType) {
                if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, statemsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }
}
