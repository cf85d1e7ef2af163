package com.cc.nectar.net;

import android.content.Context;

import com.cc.nectar.LinkConnectLiquid;
import com.cc.nectar.Rei;
import com.cc.nectar.support.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a fetchSignList or fetchNiubilityList reply (a list of app or task maps) into Rei items for the caller.
 */
public final class AppListCallback extends JsonResponseHandler {

    private final Context context;
    private final LinkConnectLiquid listener;

    public AppListCallback(Context context, LinkConnectLiquid listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        List<Rei> list = new ArrayList<>();
        try {
            for (Object item : (List) result) {
                list.add(new Rei((Map) item));
            }
        } catch (Exception e) {
            AnalyticsReporter.reportError(context, e);
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(list);
    }

    @Override
    public void onException(int code, Throwable e) {
        listener.onFailure(e);
    }
}
