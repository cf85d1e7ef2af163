/*
 * Screen for adding or editing an address. The serializable "addr" Intent extra picks the mode:
 * when it is present the title bar shows an edit title and a delete action, and otherwise it shows
 * an add title. A tap on the back icon closes the screen. A successful result for request code
 * 1001 writes its "recode" extra into the address field.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AddrBean;

public class AddAddrActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView tvRight;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_hint)
    EditText etHint;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.iv_getCode)
    ImageView ivGetCode;
    AddrBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_addr);
        ButterKnife.bind(this);
        // This is null when no "addr" extra was passed, which makes Init choose add mode.
        bean=(AddrBean) getIntent().getSerializableExtra("addr");
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        // The title colour is set to black in both branches, so only the title text and the delete
        // action differ between the modes.
        if (bean!=null){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.ADDADDR_DELETE));
            tvTitle.setText(getString(R.string.ADDADDR_TITLE_SET));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
        }else {
            tvTitle.setText(getString(R.string.ADDADDR_TITLE_ADD));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @OnClick({R.id.titleBar_iv_left, R.id.iv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled result leaves the address field
        // unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 1001:
                    // A null result Intent is skipped, so getStringExtra is never called on it.
                    if (data!=null){
                        etAddr.setText(data.getStringExtra("recode"));
                    }
                    break;
            }
        }
    }

}
