// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): builds the header for every layout
// that has none of its own (registered once through SmartRefreshLayout.setDefaultRefreshHeaderCreator).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
