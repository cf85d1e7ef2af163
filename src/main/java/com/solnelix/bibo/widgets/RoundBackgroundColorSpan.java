package com.solnelix.bibo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in white on a rounded tag whose background runs from startColor (left) to
 * stopColor (right); radius is in dp. A small gap follows the tag.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int startColor;
    private int stopColor;
    private float radius;
    private float padding;

    public RoundBackgroundColorSpan(Context context, int startColor, int stopColor, int radius) {
        float density = context.getResources().getDisplayMetrics().density;
        this.startColor = startColor;
        this.stopColor = stopColor;
        this.radius = radius * density;
        this.padding = 4 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The tag, plus a gap of one padding before the following text.
        return Math.round(paint.measureText(text, start, end) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + padding * 2, bottom);
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, stopColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
