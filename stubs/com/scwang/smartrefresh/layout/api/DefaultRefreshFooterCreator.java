// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): builds the footer for every layout
// that has none of its own (registered once through SmartRefreshLayout.setDefaultRefreshFooterCreator).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
