/*
 * Shows a screen whose title bar carries a visible back arrow and the CREDIT_TRANS string in
 * black; tapping the arrow closes the activity, and the view fields it uses are filled by the
 * generated binding inside ButterKnife.bind before Init reads them.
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

public class CreditTransaActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_transa);
        ButterKnife.bind(this);

        // Init must come after bind, because it dereferences ivLeft and tvTitle, which are null
        // until the binding assigns them.
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.CREDIT_TRANS));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        // Only the back arrow is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
