/*
 * Builds an offer-wall URL for a user and device, signed with a keycode. The keycode is the
 * lowercase MD5 hex of pid, device id, platform type, user id and app key, joined in that order.
 */
package com.solnelix.bibo.third;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SharePlay {
    private static final String BURL = "http://ifsapp.pceggs.com/Pages/IntegralWall/IW_Awall_adList.aspx?";
    private static final int pid = 0;
    private static int ptype = 2;        //用户平台 1.IOS  2 安卓
    private static String appKey = "YOUR_APP_KEY";

    public static String getUrl(String userId, String android_id) {
        return BURL + "ptype=" + ptype + "&deviceid=" + android_id + "&pid=" + pid + "&userid=" + userId + "&keycode=" + getKeyCode(userId, android_id) + "&newversion=1";
    }

    private static String getKeyCode(String userId, String android_id) {
        // Fields are joined with no separator, so pid 0, device "abc", ptype 2 and user "7" give
        // "0abc27" followed by the key.
        String s = String.valueOf(pid) + android_id + ptype + userId + appKey;
        String md5 = md5(s);
        return md5.toLowerCase();
    }

    @NonNull
    private static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte such as -1 into 255 ("ff") instead of a
                // negative int whose hex would be eight digits.
                String temp = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero, so 0x0a becomes "0a" and the 16 digest
                // bytes yield 32 characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the key code ends up empty.
        return "";
    }

}
