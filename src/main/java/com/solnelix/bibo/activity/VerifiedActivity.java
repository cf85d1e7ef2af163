/*
 * Shows the user's verified identity. On creation it binds the views, sets up the title bar, and
 * then fetches the ID card record to fill in the name, document type, number and three card
 * images. The back arrow, the only action, closes the screen. The loading dialog stays up during
 * the fetch and is cancelled on success or failure.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.IDCardInfoBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

public class VerifiedActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_id_number)
    TextView tv_id_number;
    @BindView(R.id.iv_id_0)
    ImageView iv_id_0;
    @BindView(R.id.iv_id_1)
    ImageView iv_id_1;
    @BindView(R.id.iv_id_2)
    ImageView iv_id_2;

    /**
     * Holds the server's record and is set only in the success callback.
     */
    private IDCardInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        // Binding must come before init and the request, because both use the bound fields.
        ButterKnife.bind(this);
        init();
        getIDCardInfo();
    }

    private void getIDCardInfo() {
        mLoadingDialog.show();
        mCommAPI.getIDCardInfo().enqueue(new CommCallback<BaseDictResponse<IDCardInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<IDCardInfoBean> response) {
                mLoadingDialog.cancel();
                // Each text view takes one field, and the images go front, back and hand-held into
                // iv_id_0, iv_id_1 and iv_id_2 in that order.
                bean = response.getResult();
                tv_name.setText(bean.getName());
                tv_id_number.setText(bean.getId_card());
                tv_type.setText(bean.getType());
                GlideUtil.showImg(bean.getId_card_front(), iv_id_0);
                GlideUtil.showImg(bean.getId_card_back(), iv_id_1);
                GlideUtil.showImg(bean.getId_card_hold(), iv_id_2);
            }

            @Override
            public void onFailed(int errorCode, String msg, int type) {
                mLoadingDialog.cancel();
                // On failure the fields stay empty and only the message is shown.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        // Sets up the shared title bar ids: the back arrow is made visible and the title is shown
        // in black.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.SET_CARD));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.titleBar_iv_left})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
