/*
 * Card management screen: the back icon closes it, the card entry opens AddBankActivity and the
 * bind record entry opens BindRecordActivity. It extends AppCompatActivity directly rather than
 * BaseActivity, so it uses this as the Intent context and sets the title text and colour from
 * resources itself.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;

public class CardManageActivity extends AppCompatActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_enter)
    TextView cardEnter;
    @BindView(R.id.bind_record)
    TextView bindRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manage);
        // Binding must follow setContentView, because the ids are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        Init();
    }

    private void Init(){
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(this.getString(R.string.CARD_MANAGE));
        // Sets the title to the black colour resource.
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_card_enter, R.id.bind_record})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_card_enter:
                startActivity(new Intent(this, AddBankActivity.class));
                break;
            case R.id.bind_record:
                startActivity(new Intent(this, BindRecordActivity.class));
                break;
        }
    }
}
