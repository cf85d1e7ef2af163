// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the part ClassicsHeader and
// ClassicsFooter share, a centred spinner and title whose text follows the refresh stage.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalClassics<T extends InternalClassics> extends RelativeLayout implements RefreshInternal {

    protected final TextView title;
    protected final ProgressBar progress;

    protected InternalClassics(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        title = new TextView(context);
        row.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        row.addView(title);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
        onStateChanged(RefreshState.NONE);
    }

    /** The text shown for a stage. */
    protected abstract String textFor(RefreshState state);

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of the spinner, in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        ViewGroup.LayoutParams lp = progress.getLayoutParams();
        lp.width = dp(size);
        lp.height = dp(size);
        progress.setLayoutParams(lp);
        return (T) this;
    }

    /** Size of the title, in sp. */
    @SuppressWarnings("unchecked")
    public T setTextSizeTitle(float size) {
        title.setTextSize(size);
        return (T) this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        progress.setVisibility(state == RefreshState.WORKING ? View.VISIBLE : View.GONE);
        title.setText(textFor(state));
    }
}
