/*
 * Settings screen: a title bar with a back button above a list of rows, where each row opens
 * another activity, shows a short toast, or asks for log-out confirmation in a dialog. onCreate
 * inflates the layout and binds the view fields and click handler. Init then styles the title bar
 * and creates the dialog helper that the log-out case reuses. Every tap goes to onViewClicked,
 * which switches on the clicked view's id.
 */
package com.solnelix.bibo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.dialog.CustomAlertDialog;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

/**
 * 设置
 */

public class SetActivity extends BaseActivity{
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.id_card)
    RelativeLayout idCard;
    @BindView(R.id.info)
    RelativeLayout Info;
    @BindView(R.id.layout_setPwd)
    RelativeLayout layoutSetPwd;
    @BindView(R.id.link_bank)
    RelativeLayout linkBank;
    @BindView(R.id.card_Manage)
    RelativeLayout cardManage;
    @BindView(R.id.tv_address)
    RelativeLayout tvAddress;
    @BindView(R.id.phone)
    RelativeLayout tvPhone;
    @BindView(R.id.tv_out)
    RelativeLayout tvOut;

    /**
     * Created once in Init and reused for each log-out prompt, so it must exist before
     * onViewClicked handles tv_out.
     */
    CustomAlertDialog customAlertDialog;
    /**
     * Holds the log-out dialog shown most recently so the confirm listener can dismiss it. It is
     * replaced on each tap of the log-out row.
     */
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Init relies on the fields being set by this call.
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.SET_TITLE));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        customAlertDialog = new CustomAlertDialog(this);
    }

    /**
     * Each id listed here must exist in the layout and has a matching case in the switch below.
     * Adding a row means listing its id here and adding a case.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.info, R.id.layout_setPwd, R.id.tv_out, R.id.link_bank, R.id.card_Manage,R.id.tv_address, R.id.id_card, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.id_card:
                // Picks the destination from the stored user info: a certified user gets the
                // verified screen, and any other user gets the ID card screen. getUserInfo() is
                // expected to be non-null at this point.
                if (mWxApplication.getUserInfo().isIs_certified()){
                    startActivity(new Intent(this,VerifiedActivity.class));
                }else {
                    startActivity(new Intent(this, IdCardActivity.class));
                }
                break;
            case R.id.info:
                startActivity(new Intent(this, PersonDataActivity.class));
                break;
            case R.id.layout_setPwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.link_bank:
                // The bank link, card management and phone rows only show a toast and open
                // nothing.
                Toast.makeText(mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_Manage:
                Toast.makeText(mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_address:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.phone:
                Toast.makeText(mContext, "暂不提供此功能", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_out:
                // showDialog returns the Dialog itself, so the confirm button can be looked up
                // inside that dialog's own view.
                mDialog = customAlertDialog.showDialog(getString(R.string.SET_DIALOG_HINT), getString(R.string.SET_DIALOG_CANCEL), getString(R.string.SET_DIALOG_ENTER), true);
                mDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming clears the user info, the login info and the token on the
                        // application object. It then opens the login screen and dismisses the
                        // dialog.
                        mWxApplication.setUserInfo(null);
                        mWxApplication.setLoginInfo(null);
                        mWxApplication.setUserToken("");
                        startActivity(new Intent(SetActivity.this, LoginActivity.class));
                        mDialog.dismiss();
                    }
                });

                break;
        }
    }
}
