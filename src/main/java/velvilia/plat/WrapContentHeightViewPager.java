/*
 * A ViewPager whose height follows the measured height of one registered page view. Callers
 * register views with addPageView and choose one with setCurrentPosition. onMeasure then sizes the
 * pager to exactly that view's height, with a fallback for very short pages. Touch paging can be
 * switched off, and mostly vertical drags go to the parent.
 */
package velvilia.plat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

import velvilia.plat.util.VelviliaUtil;

/**
 * 一个自适应高度的viewpager
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	private int pageHeight = 0;	//当前页面的高度
	private HashMap pageViews = new LinkedHashMap();
	private int currentPosition;
	
	/**
	 * Applies the height from the last measure pass. setLayoutParams requests a new layout, and
	 * the onMeasure that follows recomputes the height for the new position. The existing params
	 * must be LinearLayout.LayoutParams, or the cast throws.
	 */
	public final void setCurrentPosition(int position) {
		currentPosition = position;
		if (pageViews.size() > position) { 
			LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) this.getLayoutParams();
			if (layoutParam == null) {
				layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, pageHeight);
			}
			else
				layoutParam.height = pageHeight;
			this.setLayoutParams(layoutParam);
		}
	}
	public final void addPageView(View view, int position) {
		pageViews.put(position, view);
	}
	
	private boolean scrollable = true;

	public void setScrollble(boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When scrolling is off, touches are consumed without paging, and interception is refused
		// so child views still receive them.
		if (!scrollable) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}
	
    int lastX = -1;
    int lastY = -1;

    /**
     * 纵向滑动时允许父控件拦截事件，横向滑动时由自身处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX(); 
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: 
        	lastX = x;
        	lastY = y;
        	getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            int deltaX = 0; 
            int deltaY = 0; 
            // lastX/lastY are set on DOWN and each MOVE, so the first MOVE of a gesture is measured
            // from where the gesture started.
            deltaX += Math.abs(x - lastX); 
            deltaY += Math.abs(y - lastY); 

            lastX = x; 
            lastY = y;
            // Mostly vertical motion lets the parent intercept and returns false without
            // dispatching. Equal deltas count as horizontal and keep the pager in control.
            if (deltaX < deltaY)
            {
            	getParent().requestDisallowInterceptTouchEvent(false);
            	return false;
            }
            else
            	getParent().requestDisallowInterceptTouchEvent(true);
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }
 
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (pageViews.size() > currentPosition) { 
			View view = (View) pageViews.get(currentPosition);
			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pageHeight = view.getMeasuredHeight();
			//高度过小时使用默认高度
			if (VelviliaUtil.pxToDp(this.getContext(), pageHeight) <= 120)
				pageHeight = VelviliaUtil.dpToPx(this.getContext(), 225);	
		}

		// With no page registered for currentPosition, pageHeight keeps its previous value, which
		// is 0 before any page has been measured.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
