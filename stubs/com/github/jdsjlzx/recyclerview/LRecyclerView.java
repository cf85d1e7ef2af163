// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview): a support RecyclerView with a
// pull-to-refresh header row and a load-more footer row, both supplied through
// LRecyclerViewAdapter. Written from the project's calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** First row of the wrapping adapter; its height follows the pull. */
    final TextView header;
    /** Last row of the wrapping adapter; shown while loading more and once there is no more. */
    final TextView footer;

    private final int refreshHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Shows the refresh header and runs the refresh listener, as a completed pull would. */
    public void forceToRefresh() {
        scrollToPosition(0);
        startRefresh();
    }

    /** Ends the refresh or load-more in progress; pageSize is the size of the page just loaded. */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        updateFooter();
    }

    /** While true, reaching the end of the list no longer asks for more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        setHeaderHeight(refreshHeight);
        header.setText("正在刷新...");
        updateFooter();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    private void updateFooter() {
        footer.setText(loadingMore ? "正在加载..." : noMore ? "没有更多了" : "");
        footer.getLayoutParams().height = loadingMore || noMore ? refreshHeight : 0;
        footer.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || refreshListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A row can take the DOWN, so the first MOVE may be the first event seen here.
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = header.getLayoutParams().height;
                if (!canScrollVertically(-1) && (dy > 0 || height > 0)) {
                    height = Math.max(0, height + (int) (dy / 2));
                    setHeaderHeight(height);
                    header.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (header.getLayoutParams().height >= refreshHeight) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || refreshing || loadingMore || noMore
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        // The wrapping adapter adds the header and footer rows, so count - 2 is the last data row.
        int count = getAdapter().getItemCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count > 2 && last >= count - 2) {
            loadingMore = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }
}
