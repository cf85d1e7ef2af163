/*
 * A GridView that measures its full content height, so it can sit inside a scrolling parent
 * instead of scrolling by itself. Only onMeasure changes; the constructors pass straight through
 * to GridView.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, and with AT_MOST mode added the sum plus 30 still
        // has AT_MOST as its mode and a size of 536870941. Under AT_MOST the GridView adds up the
        // heights of all rows up to that bound, which no real height reaches, so every row is
        // measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST) + 30;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
