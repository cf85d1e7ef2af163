/*
 * Placeholder task detail screen whose only work is reacting to taps. onCreate shows the back
 * arrow. The back arrow closes the screen, and tv_down and tv_login each show the same fixed toast
 * without starting any action.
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

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_down, R.id.tv_login})
    public void onViewClicked(View view) {
        // Dispatch is by the clicked view's id; an id outside these three cases is ignored.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_down:
                Toast.makeText(mContext, "此版本，暂不提供预览", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_login:
                Toast.makeText(mContext, "此版本，暂不提供预览", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
