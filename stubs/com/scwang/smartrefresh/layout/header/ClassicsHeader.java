// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic pull-down header, a
// spinner and a title telling the refresh stage.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case RELEASE:
                return "释放立即刷新";
            case WORKING:
                return "正在刷新...";
            default:
                return "下拉可以刷新";
        }
    }
}
