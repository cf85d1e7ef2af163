// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic pull-up footer, a
// spinner and a title telling the load stage.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case RELEASE:
                return "释放立即加载";
            case WORKING:
                return "正在加载...";
            default:
                return "上拉加载更多";
        }
    }
}
