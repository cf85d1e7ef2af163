/*
 * Shows a two-tab screen where tapping either the guadan or the chenjiao layout highlights that
 * tab's label and shows its matching hint, with a back arrow and an add button. onCreate inflates
 * the layout, binds the annotated views and then runs Init to show the back arrow. onViewClicked
 * then handles all four clickable views, telling them apart by id.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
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

public class CommunityBBSActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_guadan)
    RelativeLayout layoutGuadan;
    @BindView(R.id.layout_chenjiao)
    RelativeLayout layoutChenjiao;
    @BindView(R.id.tv_guadan)
    TextView tvGuagan;
    @BindView(R.id.tv_chenjiao)
    TextView tvChenjiao;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.add)
    ImageView Img_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_bbs);
        ButterKnife.bind(this);
        Init();
    }

    /**
     * Init must run after ButterKnife.bind, because ivLeft is null until binding.
     */
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);

    }

    @OnClick({R.id.add,R.id.layout_guadan,R.id.layout_chenjiao,R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add://发布
            startActivity(new Intent(mContext, PostActivity.class));
                break;
            // The two tab cases mirror each other: the tapped label turns colorYellow3, the other
            // turns black, and only the tapped tab's hint stays visible, while the other is set to
            // GONE so it takes no layout space.
            case R.id.layout_guadan:
                tvGuagan.setTextColor(getResources().getColor(R.color.colorYellow3));
                tvChenjiao.setTextColor(getResources().getColor(R.color.black));
                tvHint1.setVisibility(View.VISIBLE);
                tvHint2.setVisibility(View.GONE);
                break;
            case R.id.layout_chenjiao:
                tvGuagan.setTextColor(getResources().getColor(R.color.black));
                tvChenjiao.setTextColor(getResources().getColor(R.color.colorYellow3));
                tvHint1.setVisibility(View.GONE);
                tvHint2.setVisibility(View.VISIBLE);
                break;

            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
