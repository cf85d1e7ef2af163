// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what the layout asks of its header
// and footer views (stand-in contract, used only inside these stand-ins).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /** colors[0] is the background, colors[1] (if given) the text colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
