package velvilia.plat.util;

import android.content.Context;

/** Placeholder until the offer-wall package lands. */
public class VelviliaUtil {
    public static void getVelviliaConnect(Context context) {
    }
}
