/*
 * Password change screen: the submit button validates three text fields in order, requiring each
 * to be non-empty and the last two to match, and only then calls resetPwd. resetPwd sends the
 * three values to postUserlostpwd. On success it opens LoginActivity, clears the stored user info,
 * login info and token, and finishes; any failure shows the server message. The loading dialog is
 * shown before the request and dismissed in both callbacks.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.http.CommCallback;

/**
 * 功    能:修改密码
 */

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.et_getpwdcode)
    EditText etGetPwdCode;
    @BindView(R.id.et_get_pwd1)
    EditText etGetPwd1;
    @BindView(R.id.et_get_pwd2)
    EditText etGetPwd2;
    @BindView(R.id.tv_get_enter)
    TextView tvEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {



    }

    private void resetPwd(){
        mLoadingDialog.show();
        // Sends the first field unchanged along with both new-password entries; onViewClicked has
        // already checked that the fields are non-empty and that the two new entries match.
        mCommAPI.postUserlostpwd(etGetPwdCode.getText().toString(),
                etGetPwd1.getText().toString(),etGetPwd2.getText().toString())
                .enqueue(new CommCallback<BaseDictResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse response) {
                        Toast.makeText(mContext, getResources().getString(R.string.CHANGE_PWD_SUCCESS_HINT), Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                        startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
                        // The session values held by mWxApplication are nulled here, so after a
                        // successful change the user is left at LoginActivity with no stored
                        // token.
                        mWxApplication.setUserInfo(null);
                        mWxApplication.setLoginInfo(null);
                        mWxApplication.setUserToken(null);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
                        // Every failure's message is toasted, whatever its errorType.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_get_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_get_enter:
                // The first empty field wins: it gets focus and its own hint toast, and the later
                // checks are skipped.
                if (etGetPwdCode.getText().length() == 0) {
                    etGetPwdCode.requestFocus();
                    Toast.makeText(mContext, getResources().getString(R.string.CHANGE_PWD_ORI), Toast.LENGTH_SHORT).show();
                } else if (etGetPwd1.getText().length() == 0) {
                    etGetPwd1.requestFocus();
                    Toast.makeText(mContext, getResources().getString(R.string.CHANGE_PWD_NEW), Toast.LENGTH_SHORT).show();
                } else if (etGetPwd2.getText().length() == 0) {
                    etGetPwd2.requestFocus();
                    Toast.makeText(mContext, getResources().getString(R.string.CHANGE_PWD_NEW_AGAIN), Toast.LENGTH_SHORT).show();
                } else {
                    // The two entries are compared as strings only after the non-empty checks
                    // pass; for example, "abc1" and "abc2" show the mismatch hint and no request
                    // is sent.
                    if (etGetPwd1.getText().toString().equals(etGetPwd2.getText().toString())) {
                        resetPwd();
                    } else {
                        Toast.makeText(mContext, getResources().getString(R.string.CHANGE_PWD_HINT), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
