package com.solnelix.bibo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.UserInfoBean;
import com.solnelix.bibo.utils.GlideUtil;

/**
 * Profile page opened from the settings "info" row. It shows the user record the app keeps (the
 * one UserCenterFragment stores after /app/user) and sends no request of its own.
 */
public class PersonDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        findViewById(R.id.titleBar_iv_left).setOnClickListener(v -> finish());

        UserInfoBean user = mWxApplication.getUserInfo();
        TextView tvNickname = (TextView) findViewById(R.id.tv_nickname);
        // Nothing is cached until the user centre has loaded the profile once.
        if (user == null) {
            tvNickname.setText(getString(R.string.USERCENTERFRAGMENT_NOUSER_HINT));
            return;
        }
        tvNickname.setText("" + user.getNickname());
        ((TextView) findViewById(R.id.tv_id)).setText("" + user.getId());
        ((TextView) findViewById(R.id.tv_balance)).setText("" + user.getBalance());
        ((TextView) findViewById(R.id.tv_auth)).setText(user.isIs_certified() ? "已认证" : "未认证");
        GlideUtil.showImg(user.getAvatar(), (ImageView) findViewById(R.id.iv_avatar));

        // Level 0 normal, 1 vip, 2 svip with svip_level 1..5, as in the user centre.
        TextView tvLevel = (TextView) findViewById(R.id.tv_level);
        ImageView ivVip = (ImageView) findViewById(R.id.iv_vip);
        int[] img = new int[]{R.mipmap.svip1, R.mipmap.svip2,
                R.mipmap.svip3, R.mipmap.svip4, R.mipmap.svip5};
        switch (user.getLevel()) {
            case 0:
                tvLevel.setText("普通会员");
                ivVip.setImageResource(R.mipmap.normal_member);
                break;
            case 1:
                tvLevel.setText("VIP会员");
                ivVip.setImageResource(R.mipmap.vip);
                break;
            case 2:
                tvLevel.setText("SVIP" + user.getSvip_level());
                ivVip.setImageResource(img[user.getSvip_level() - 1]);
                break;
        }
    }
}
