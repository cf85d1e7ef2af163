package com.solnelix.bibo.third;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.LoginInfo;
import com.solnelix.bibo.utils.DeviceUtil;

/**
 * Entry of the external offer wall (SharePlay). The wall is the ad service's own web page, so this
 * screen only builds its address for the signed-in user and device and opens it in
 * LoadWebViewActivity.
 */
public class SharePlayAdListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo loginInfo = mWxApplication.getLoginInfo();
        String userId = loginInfo != null ? loginInfo.getUser_id() : "";
        String deviceId = DeviceUtil.getAndroidDeviceID(this);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
        startActivity(new Intent(this, LoadWebViewActivity.class)
                .putExtra(LoadWebViewActivity.KEY_URL, SharePlay.getUrl(userId, deviceId))
                .putExtra(LoadWebViewActivity.KEY_TITLE, "试玩广告"));
        finish();
    }
}
