/*
 * Screen with two selectable sections whose headings and hint texts switch together. Tapping one
 * section colors its heading yellow and the other black, shows that section's hint and hides the
 * other's. The back image closes the screen. Init runs after ButterKnife.bind so the title-bar
 * views exist.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class IntegralPoolActivity extends BaseActivity {
   @BindView(R.id.tv_guadan)
   TextView tvGuagan;
   @BindView(R.id.tv_chenjiao)
   TextView tvChenjiao;
   @BindView(R.id.layout_guadan)
   RelativeLayout layoutGuadan;
   @BindView(R.id.layout_chenjiao)
   RelativeLayout layoutChenjiao;
   @BindView(R.id.tv_hint1)
   TextView tvHint1;
   @BindView(R.id.tv_hint2)
   TextView tvHint2;
   @BindView(R.id.titleBar_iv_left)
   ImageView ivLeft;
   @BindView(R.id.titleBar_tv_title)
   TextView tvTitle;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_integral_pool);
      ButterKnife.bind(this);
      Init();

   }

   private void Init() {

      ivLeft.setVisibility(View.VISIBLE);
      ivLeft.setImageResource(R.mipmap.back);
      tvTitle.setText(getString(R.string.INTERAL_POOL));
      tvTitle.setTextColor(getResources().getColor(R.color.black));
   }

   /**
    * No section is highlighted until the first tap, because Init leaves heading colors and hint
    * visibility as the layout defines them.
    */
   @OnClick({R.id.titleBar_iv_left, R.id.layout_guadan, R.id.layout_chenjiao})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.titleBar_iv_left:
            finish();
            break;
         case R.id.layout_guadan:
            tvGuagan.setTextColor(getResources().getColor(R.color.colorYellow3));
            tvChenjiao.setTextColor(getResources().getColor(R.color.black));
            // GONE rather than INVISIBLE means the hidden hint takes no space, so only one hint
            // occupies the layout at a time.
            tvHint1.setVisibility(View.VISIBLE);
            tvHint2.setVisibility(View.GONE);
            break;
         case R.id.layout_chenjiao:
            tvGuagan.setTextColor(getResources().getColor(R.color.black));
            tvChenjiao.setTextColor(getResources().getColor(R.color.colorYellow3));
            tvHint1.setVisibility(View.GONE);
            tvHint2.setVisibility(View.VISIBLE);
            break;
      }
   }
}
