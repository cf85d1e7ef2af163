package velvilia.plat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The detail page's bottom button. While a download runs it shows the percentage as its text and
 * fills its background from the left in proportion to the progress.
 */
public class ProcessButton extends Button {
    private final Paint progressPaint = new Paint();
    private int progress;

    public ProcessButton(Context context) {
        this(context, null);
    }

    public ProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x40FFFFFF);
    }

    public void setLoadingText(String text) {
        setText(text);
    }

    /**
     * progress runs from 0 to 100; 0 removes the fill.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
