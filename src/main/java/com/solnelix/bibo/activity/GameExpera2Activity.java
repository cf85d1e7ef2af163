/*
 * Shows a screen of three images, each of which opens TaskDetail3Activity when tapped. onCreate
 * sets the layout, binds the images and the LRecyclerView through ButterKnife, and then calls
 * Init. Clicks arrive through the binding class, which forwards all three image ids to
 * onViewClicked.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.TransactionRecordBean;

public class GameExpera2Activity extends BaseActivity {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private Intent intent;
    private TabLayout tabLayout;

    @BindView(R.id.img_1)
    ImageView ivImg1;
    @BindView(R.id.img_2)
    ImageView ivImg2;
    @BindView(R.id.img_3)
    ImageView ivImg3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_expera2);
        ButterKnife.bind(this);
        Init();
    }
    BaseQuickLRecyclerAdapter<TransactionRecordBean> mAdapter;

    int page = 1;
    int type = 0;

    private void Init() {

    }

    /**
     * All three ids start the same activity with no extras, so the opened screen cannot tell which
     * image was tapped.
     */
    @OnClick({R.id.img_1, R.id.img_2, R.id.img_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_1:
                startActivity(new Intent(mContext, TaskDetail3Activity.class));
                break;
            case R.id.img_2:
                startActivity(new Intent(mContext, TaskDetail3Activity.class));
                break;
            case R.id.img_3:
                startActivity(new Intent(mContext, TaskDetail3Activity.class));
                break;
        }
    }


}
