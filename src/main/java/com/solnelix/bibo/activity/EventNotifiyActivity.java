/*
 * Shows an event screen whose only behaviour is its title bar: a back icon that closes the
 * activity and a title drawn in black.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class EventNotifiyActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_notifiy);
        ButterKnife.bind(this);
        // Init runs after ButterKnife.bind because it uses ivLeft and tvTitle.
        Init();
    }
    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.EVENT_NOT));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }
    @OnClick({R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the back icon is wired to this handler, so no other id reaches it.
        if(id == R.id.titleBar_iv_left){
            finish();
        }
    }


}
