// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the stages a header or footer shows.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /** At rest. */
    NONE,
    /** Pulled, not yet far enough to start. */
    PULLING,
    /** Pulled far enough: letting go starts the refresh or load. */
    RELEASE,
    /** Refreshing or loading until the finish call. */
    WORKING
}
