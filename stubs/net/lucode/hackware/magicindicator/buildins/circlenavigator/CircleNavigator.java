// Stand-in for MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator): a centred row
// of outlined circles, one per page, with a filled circle that follows the pager; a tap reports the
// circle's index. Written from the project's calls.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private int radius;
    private int circleColor;
    private int circleCount;
    /** Page position plus scroll fraction; the filled circle is drawn there. */
    private float position;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        strokeWidth = UIUtil.dip2px(context, 1);
        radius = UIUtil.dip2px(context, 3);
    }

    /** Radius in dp. */
    public void setRadius(int radius) {
        this.radius = UIUtil.dip2px(getContext(), radius);
        requestLayout();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    /** Distance between the centres of neighbouring circles. */
    private int step() {
        return radius * 4;
    }

    private float firstCenterX() {
        int rowWidth = circleCount == 0 ? 0 : (circleCount - 1) * step() + 2 * radius;
        return (getWidth() - rowWidth) / 2f + radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount == 0 ? 0 : (circleCount - 1) * step() + 2 * radius + 2 * strokeWidth;
        int height = 2 * radius + 2 * strokeWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(circleColor);
        float cy = getHeight() / 2f;
        float x0 = firstCenterX();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(x0 + i * step(), cy, radius, paint);
        }
        if (circleCount > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x0 + position * step(), cy, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - firstCenterX()) / step());
            circleClickListener.onClick(Math.max(0, Math.min(circleCount - 1, index)));
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
