package com.mrxmgd.baselib.util;

import android.content.Context;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LRecyclerViewUtils {

    /**
     * Gives a list the app's standard behaviour: pull-to-refresh on and no over-scroll glow (the
     * refresh header takes the pull). Returns the view, which callers store back in their field.
     */
    public static LRecyclerView setStyle(Context context, LRecyclerView recyclerView) {
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }
}
