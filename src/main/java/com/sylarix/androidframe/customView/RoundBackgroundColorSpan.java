package com.sylarix.androidframe.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a rounded, filled box (a label inside a line of text).
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    /**
     * setAlignType value: the box is centred on the line instead of sitting on the baseline.
     */
    public static final int ALIGN_CENTER = 2;

    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final int padding;
    private int alignType;

    /**
     * @param radius  corner radius in px
     * @param padding space left and right of the text in px
     */
    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius, int padding) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
    }

    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float boxTop;
        float baseline;
        if (alignType == ALIGN_CENTER) {
            boxTop = top + (bottom - top - textHeight) / 2f;
            baseline = boxTop - metrics.ascent;
        } else {
            boxTop = y + metrics.ascent;
            baseline = y;
        }
        float width = paint.measureText(text, start, end) + padding * 2;
        int oldColor = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, boxTop, x + width, boxTop + textHeight), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, baseline, paint);
        paint.setColor(oldColor);
    }
}
