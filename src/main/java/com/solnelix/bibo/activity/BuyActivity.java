/*
 * Purchase screen whose title comes from the BUY string resource; the back icon closes it and the
 * record entry opens TransRecordsActivity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class BuyActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.record)
    TextView tvRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because it writes to the bound views.
        Init();
    }

    private void Init(){
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(this.getString(R.string.BUY));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.record})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.record:
                // Uses mContext from BaseActivity as the Intent's context.
                startActivity(new Intent(mContext, TransRecordsActivity.class));
                break;
        }
    }
}
