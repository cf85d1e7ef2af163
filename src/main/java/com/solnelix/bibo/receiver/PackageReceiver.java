package com.solnelix.bibo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solnelix.bibo.event.InstallSuccessBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by MainActivity while it lives: posts an InstallSuccessBean for every package that is
 * installed, so the download task screen can mark its task as installed.
 */
public class PackageReceiver extends BroadcastReceiver {

    public void register(Activity activity) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        activity.registerReceiver(this, filter);
    }

    public void unregister(Activity activity) {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data is "package:<name>".
        EventBus.getDefault().post(new InstallSuccessBean(intent.getData().getSchemeSpecificPart()));
    }
}
