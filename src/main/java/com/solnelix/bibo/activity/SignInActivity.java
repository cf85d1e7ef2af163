/*
 * Screen with a back icon and one button; tapping the button shows a confirmation dialog, and
 * confirming it closes the screen. Init sets up the title bar and creates the dialog helper once
 * during onCreate, and onViewClicked reuses that helper on every tap.
 */
package com.solnelix.bibo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.dialog.CustomAlertDialog2;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

/**
 * 功能：签到界面 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    RelativeLayout tvLogin;
    /**
     * Created in Init, so it is already set when any click arrives.
     */
    CustomAlertDialog2 customAlertDialog;

    /**
     * Holds the dialog from the latest tap; the confirm listener reads this field, so it dismisses
     * the dialog that was shown most recently.
     */
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        Init();
    }


    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(R.string.BOUNTY_SIGN);

        customAlertDialog=new CustomAlertDialog2(this);

    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_login:
                // showDialog receives the message, the cancel and confirm labels, and a flag, and
                // it returns the dialog whose confirm view is wired below.
                mDialog=customAlertDialog.showDialog(getString(R.string.BOUNTY_SIGN_SUCCESS),
                        getString(R.string.SET_DIALOG_CANCEL),getString(R.string.SET_DIALOG_ENTER),true);
                // This relies on the returned dialog's layout holding a view with id tv_enter;
                // confirming dismisses the dialog and then finishes the activity.
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        finish();
                    }
                });
                break;
        }
    }
}
