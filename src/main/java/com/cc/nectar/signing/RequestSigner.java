package com.cc.nectar.signing;

import android.content.Context;

import com.cc.nectar.util.DeviceInfo;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The "abstract" parameter of a request: MD5 (hex) of the host package, the device id and the
 * signed name, joined by "|".
 */
public final class RequestSigner {

    public static String sign(Context context, String name) {
        String text = context.getPackageName() + "|" + DeviceInfo.getImei(context) + "|" + name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
