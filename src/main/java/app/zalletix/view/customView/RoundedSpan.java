/*
 * Draws a run of text at its own size inside a filled, outlined rounded box, as a replacement
 * span. The constructor converts dp sizes to pixels and resolves the colour resources once.
 * getSize reports the text width plus padding on both sides. draw paints the box centred in the
 * line and then the text inside it. Both go through textPaint, so measuring and drawing agree on
 * size.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import app.zalletix.core.App;

/**
 * 倒计时数字框：文字画在带描边的圆角色块里。
 */
public class RoundedSpan extends ReplacementSpan {

    private final float textSize;
    private final float radius;
    private final int solidColor;
    private final int strokeColor;
    private final int textColor;
    private final float padding;

    /**
     * @param textSizeDp     text size in dp
     * @param radiusDp       corner radius in dp
     * @param solidColorRes  fill colour resource
     * @param strokeColorRes border colour resource
     * @param textColor      text colour value
     */
    public RoundedSpan(int textSizeDp, int radiusDp, int solidColorRes, int strokeColorRes, int textColor) {
        Context context = App.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px: 12 dp at density 3 gives 36 px; padding is fixed at 3 dp, so 9 px there.
        this.textSize = textSizeDp * density;
        this.radius = radiusDp * density;
        this.padding = 3 * density;
        this.solidColor = ContextCompat.getColor(context, solidColorRes);
        this.strokeColor = ContextCompat.getColor(context, strokeColorRes);
        // Kept as a colour value, unlike the two resource ids above.
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = textPaint(paint);
        // A text 50 px wide with 9 px padding reports 68.
        return Math.round(textPaint.measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = textPaint(paint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Centres the box vertically: line top 0, bottom 60 and text height 40 give boxTop 10.
        float boxTop = top + (bottom - top - textHeight) / 2f;
        RectF box = new RectF(x, boxTop, x + textPaint.measureText(text, start, end) + padding * 2, boxTop + textHeight);

        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(solidColor);
        // Fill first, then the outline over it with the same rectangle and radius.
        canvas.drawRoundRect(box, radius, radius, boxPaint);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(strokeColor);
        canvas.drawRoundRect(box, radius, radius, boxPaint);

        textPaint.setColor(textColor);
        // ascent is negative, so boxTop - ascent puts the baseline where the text's top meets the
        // box top.
        canvas.drawText(text, start, end, x + padding, boxTop - metrics.ascent, textPaint);
    }

    private Paint textPaint(Paint paint) {
        // A copy, so the host's paint keeps its own size and colour.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        return textPaint;
    }
}
