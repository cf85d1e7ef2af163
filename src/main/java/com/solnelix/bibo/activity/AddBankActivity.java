/*
 * First step of adding a bank card. Init builds a popup as wide as the screen with four bank
 * options. Picking an option dismisses the popup, shows a fixed bank name in the label and stores
 * it in country. Tapping the country row drops the popup below that row. The confirm click
 * requires both card fields to hold text and then opens AddBank2Avtivity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.ScreenUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_Enter)
    TextView tvEnter;
    @BindView(R.id.tv_card)
    EditText tvCard;
    @BindView(R.id.tv_card2)
    EditText tvCard2;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.layout_country)
    LinearLayout layoutCountry;
    /**
     * The popup and its content view are created once in Init and reused on every tap of the
     * country row.
     */
    PopupWindow popupWindow;
    View popupView;
    /**
     * This stays empty until an option in the popup is picked, and only those four handlers write
     * it.
     */
    private String country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.ADD_BANK));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_item_ac, null);
        // The width is the screen width in pixels, and -2 is WRAP_CONTENT, so the height follows
        // the option rows.
        popupWindow = new PopupWindow(ScreenUtils.getScreenWidth(mContext), -2);
        // A background drawable is set together with outside touchability so that a touch outside
        // the popup dismisses it, including on older Android versions that need a background for
        // this.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(popupView);

        LinearLayout layoutType1 = (LinearLayout) popupView.findViewById(R.id.layout_type1);
        LinearLayout layoutType2 = (LinearLayout) popupView.findViewById(R.id.layout_type2);
        LinearLayout layoutType3 = (LinearLayout) popupView.findViewById(R.id.layout_type3);
        LinearLayout layoutType4 = (LinearLayout) popupView.findViewById(R.id.layout_type4);
        // All four options follow the same pattern: dismiss the popup first, then write the same
        // fixed name to both the label and country.
        layoutType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvCountry.setText("中国建设银行");
                country = "中国建设银行";
            }
        });
        layoutType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvCountry.setText("中国工商银行");
                country = "中国工商银行";
            }
        });
        layoutType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvCountry.setText("中国农业银行");
                country = "中国农业银行";
            }
        });
        layoutType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                tvCountry.setText("中国招商银行");
                country = "中国招商银行";
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_get_Enter, R.id.layout_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.layout_country:
                // The popup is anchored under layoutCountry and moved up by 10 dp converted to
                // pixels, for example about 30 px at density 3.0, so that it overlaps the row's
                // bottom edge.
                popupWindow.showAsDropDown(layoutCountry, 0, -DensityUtils.dip2px(mContext, 10.0F));
                break;
            case R.id.tv_get_Enter:
                // The fields are validated in the order tvCard2 then tvCard. The first empty field
                // gets a toast and focus, and the method returns without opening the next step.
                if (tvCard2.getText().toString().length() == 0) {
                    Toast.makeText(this, getString(R.string.BANK_SAFETY_BANK), Toast.LENGTH_SHORT).show();
                    tvCard2.requestFocus();
                    return;
                }
                if (tvCard.getText().toString().length() == 0) {
                    Toast.makeText(this, getString(R.string.BANK_SAFETY_WORD_PLASE), Toast.LENGTH_SHORT).show();
                    tvCard.requestFocus();
                    return;
                }
                startActivity(new Intent(AddBankActivity.this, AddBank2Avtivity.class));
                break;
        }
    }
}
