/*
 * Static task detail screen that makes no network calls. onCreate inflates one item_text4 row for
 * each entry of image4 into mLinearLayout4, then shows the back arrow. Taps on the two tab layouts
 * swap which label is highlighted and which hint is visible, and tv_login only shows a fixed
 * toast.
 */
package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class TaskDetail3Activity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_login)
    TextView tvLogin;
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
    @BindView(R.id.linear4)
    LinearLayout mLinearLayout4;

    /**
     * Five drawable ids, with repeats allowed; one row is added for each entry, in array order.
     */
    private int image4[] = {R.mipmap.game_6, R.mipmap.game_7,
            R.mipmap.game_8, R.mipmap.game_6, R.mipmap.game_7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail3);
        ButterKnife.bind(this);
        inintent();
        Init();
    }

    private void inintent() {
        for (int i = 0; i < image4.length; i++) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params, and addView then attaches it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_text4, mLinearLayout4, false);
            ImageView imageView = view.findViewById(R.id.imageView4);
            imageView.setImageResource(image4[i]);
            mLinearLayout4.addView(view);
        }
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_guadan, R.id.layout_chenjiao, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            // This case and the next mirror each other, so exactly one label is yellow and exactly
            // one hint is visible after either tap.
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
            case R.id.tv_login:
                Toast.makeText(mContext, "此版本，暂不提供预览", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
