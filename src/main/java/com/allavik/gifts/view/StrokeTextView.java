/*
 * Draws outlined text. Each layout line is painted with a white stroke paint at the spot the
 * TextView draws it, then super.onDraw paints the normal text over it. The spot comes from the
 * layout, the compound and extended paddings and the vertical gravity, so the outline lines up
 * with the fill.
 */
package com.allavik.gifts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose text gets an outline: each line is first drawn as a stroke, then the normal
 * text is drawn on top. Used for the "x N" gift counter.
 */
public class StrokeTextView extends TextView {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.WHITE);
		// A 2 dp stroke in pixels, such as 6 px at density 3.0.
		strokePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		CharSequence text = getText();
		// getLayout is null before the first layout pass, and empty text has nothing to outline.
		if (layout != null && text != null && text.length() > 0) {
			// Copied on every draw so changes to size or typeface carry over to the outline.
			strokePaint.setTextSize(getTextSize());
			strokePaint.setTypeface(getTypeface());
			int left = getCompoundPaddingLeft();
			int top = getExtendedPaddingTop() + textVerticalOffset(layout);
			for (int i = 0; i < layout.getLineCount(); i++) {
				String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
				canvas.drawText(line, left + layout.getLineLeft(i), top + layout.getLineBaseline(i), strokePaint);
			}
		}
		// Drawn after the strokes, so the fill covers their inner half and leaves a rim around the
		// glyphs.
		super.onDraw(canvas);
	}

	private int textVerticalOffset(Layout layout) {
		int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
		int boxHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
		int textHeight = layout.getHeight();
		// Text at least as tall as the box starts at the top, so the offset never goes negative.
		if (gravity == Gravity.TOP || textHeight >= boxHeight) {
			return 0;
		}
		// Any gravity other than TOP or BOTTOM is centred: for a 100 px box and 40 px of text the
		// offset is 30, and 60 for BOTTOM.
		return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) >> 1;
	}
}
