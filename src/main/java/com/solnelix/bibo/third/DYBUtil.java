/*
 * Builds a partner task-page URL from a fixed mid and country code, then appends the signed-in
 * user's id taken from the application's login info.
 */
package com.solnelix.bibo.third;

import android.app.Activity;

import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.LoginInfo;

public class DYBUtil {
    public static String dybUrl(Activity activity) {
        StringBuilder stringBuilder = new StringBuilder("http://partner.paneland.com/task.php?")
                .append("mid=YOUR_DYB_MID");
        stringBuilder.append("&country=cn");
        LoginInfo loginInfo = ((WMApplication) activity.getApplication()).getLoginInfo();
        if (loginInfo != null) {
            stringBuilder.append("&P_uid=" + loginInfo.getUser_id());
        } else {
            // With no login, the P_uid parameter stays in the URL but is empty.
            stringBuilder.append("&P_uid=");
        }
        return stringBuilder.toString();
    }

}
