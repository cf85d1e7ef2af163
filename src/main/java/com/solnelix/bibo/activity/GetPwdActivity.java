/*
 * Screen for resetting a password with an SMS code: the user enters a name, requests a code, then
 * submits the code together with the new password twice. onCreate binds the views and then runs
 * Init, which puts a whitespace filter on the four inputs and builds a 60-second countdown for the
 * code button. That timer only starts after getCode's request succeeds. Every click goes through
 * onViewClicked, which checks the required fields before calling getCode or registe, and also
 * toggles visibility of either password field. Both network calls show the shared loading dialog
 * first and dismiss it in both the success and failure callbacks, and onDestroy cancels the timer.
 */
package com.solnelix.bibo.activity;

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

import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.http.CommCallback;

public class GetPwdActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPWD;
    @BindView(R.id.et_pwd2)
    EditText etPWD2;
    @BindView(R.id.tv_getPwd)
    ImageView tvRegister;
    @BindView(R.id.is_visible)
    TextView is_visible;
    @BindView(R.id.is_visible2)
    TextView is_visible2;
    CountDownTimer mCountDownTimer;
    /**
     * True while the first password field is masked. Each tap on is_visible flips this flag and
     * the field's transformation together.
     */
    private boolean isChecked = true;
    /**
     * Same as isChecked, for the second password field's toggle.
     */
    private boolean isChecked2 = true;
    /**
     * Drops an insertion only when the whole inserted text is exactly one space or one newline;
     * returning null keeps the input as typed. Because the source is compared as a whole, a single
     * insertion of "a b" passes through unchanged.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pwd);
        // Views must be bound before Init, because Init calls methods on the bound fields.
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and the finish callback from updating tvGetCode once the
        // activity is destroyed.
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
        //创建CountDownTimer对象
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

    private void getCode() {
        mLoadingDialog.show();
        // The countdown starts only in onSuccess, so a failed request leaves the button enabled
        // for another try. The dialog is dismissed on either path.
        mCommAPI.postSmsSend(etUserName.getText().toString(), 2)
                .enqueue(new CommCallback<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
                        mCountDownTimer.start();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int status, String msg, int errorType) {
                        // Here, only failures whose errorType matches ERRORTYPE.ERROR show msg;
                        // for any other kind, this callback only closes the dialog.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void registe() {
        mLoadingDialog.show();
        // Both password entries are sent exactly as typed, and the activity finishes only on
        // success.
        mCommAPI.findPaypwd(etUserName.getText().toString(),
                etCode.getText().toString(),
                etPWD.getText().toString(),
                etPWD2.getText().toString()
        ).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
                finish();
            }

            @Override
            public void onFailed(int status, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_getCode, R.id.tv_getPwd, R.id.is_visible, R.id.is_visible2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_getCode:
                // An empty name shows a hint, focuses the name field and returns before any
                // request is made.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
                getCode();
                break;
            case R.id.tv_getPwd:

                // The checks run in field order and stop at the first empty one, so focus lands on
                // one field at a time.
                if (etUserName.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.REGITER_USER_NAME_HINT), Toast.LENGTH_SHORT).show();
                    etUserName.requestFocus();
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.GETPWD_CODE_HINT), Toast.LENGTH_SHORT).show();
                    etCode.requestFocus();
                    return;
                }
                if (etPWD.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getString(R.string.GETPWD_NEW_PWD_HINT), Toast.LENGTH_SHORT).show();
                    etPWD.requestFocus();
                    return;
                }
                registe();
                break;
            case R.id.is_visible:
                // Showing the text swaps in HideReturnsTransformationMethod and marks the toggle
                // view selected; the else branch restores masking and clears the selection.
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
        }
    }
}
