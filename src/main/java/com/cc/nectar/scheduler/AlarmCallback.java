package com.cc.nectar.scheduler;

import android.content.Context;

public interface AlarmCallback {

    /**
     * One call per alarm, on the main thread.
     */
    void onAlarm(Context context);
}
