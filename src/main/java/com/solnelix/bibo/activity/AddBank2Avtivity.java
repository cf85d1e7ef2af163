/*
 * Second step of adding a bank card. It shows a back button and a fixed black title. On the
 * confirm click it checks three text fields in order and stops at the first empty one with a toast
 * and focus on that field. When all three hold text it opens BankSafetyActivity without passing
 * the entered values. Unlike the other screens shown, it extends AppCompatActivity directly.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;

public class AddBank2Avtivity extends AppCompatActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_Enter)
    TextView tvCode2;
    @BindView(R.id.tv_card3)
    EditText tvCard3;
    @BindView(R.id.tv_card2)
    EditText tvCard2;
    @BindView(R.id.tv_card)
    EditText tvCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank2_avtivity);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.BANK2_SAFETY_ADD));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_get_Enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_get_Enter:
                // Only the length is tested, so a field that holds only spaces passes this check.
                if (tvCard3.getText().toString().length()==0){
                    Toast.makeText(this, getString(R.string.BANK2_SAFETY_NAME), Toast.LENGTH_SHORT).show();
                    tvCard3.requestFocus();
                    return;
                }
                if (tvCard2.getText().toString().length()==0){
                    Toast.makeText(this, getString(R.string.BANK2_SAFETY_CARD), Toast.LENGTH_SHORT).show();
                    tvCard2.requestFocus();
                    return;
                }
                if (tvCard.getText().toString().length()==0){
                    Toast.makeText(this, getString(R.string.BANK2_SAFETY_BANK), Toast.LENGTH_SHORT).show();
                    tvCard.requestFocus();
                    return;
                }


                // finish is not called, so this screen stays on the back stack and pressing back
                // returns to it with the fields still filled.
                startActivity(new Intent(AddBank2Avtivity.this,BankSafetyActivity.class));
                break;
        }
    }
}
