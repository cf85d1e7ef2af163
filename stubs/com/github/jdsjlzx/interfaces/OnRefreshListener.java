// Stand-in for the LRecyclerView library (com.github.jdsjlzx): the pull-to-refresh callback.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
