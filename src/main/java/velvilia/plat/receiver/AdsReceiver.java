package velvilia.plat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import velvilia.plat.util.AdsIntentHandler;

/**
 * Hands the offer wall's ad broadcasts (download progress and status, verified installs and
 * check-ins, and the points notification) to AdsIntentHandler, which tells the PointsEarnNotifiers
 * or posts the notification.
 */
public class AdsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdsIntentHandler.onReceive(context, intent);
    }
}
