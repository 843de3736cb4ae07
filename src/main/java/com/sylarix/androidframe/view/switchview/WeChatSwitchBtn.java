/*
 * Draws a pill-shaped on/off switch whose whole state is one boolean. A click on the view flips
 * it, redraws it and notifies the listener, while setChecked only changes it and redraws. The size
 * defaults to 51×31 dp, and the drawing scales to whatever size the view gets.
 */
package com.sylarix.androidframe.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch in the WeChat style: a rounded track, green when on, with a white knob.
 * A tap turns it over and tells the OnToggleListener; setChecked changes it without telling.
 */
public class WeChatSwitchBtn extends View implements View.OnClickListener {

    private static final int ON_COLOR = Color.parseColor("#1AAD19");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnToggleListener onToggleListener;

    public WeChatSwitchBtn(Context context) {
        this(context, null);
    }

    public WeChatSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks, so a caller's later setOnClickListener replaces the
        // toggling.
        setOnClickListener(this);
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    public void setChecked(boolean checked) {
        // Redraws only on a real change; setting the current state again does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean getSwitchState() {
        return checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        // The listener gets the new state, because it is read after the flip.
        setChecked(!checked);
        if (onToggleListener != null) {
            onToggleListener.onSwitchChangeListener(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 the default is 102×62 px; resolveSize keeps it unless the parent's spec is
        // EXACTLY or a smaller AT_MOST.
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec),
                resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Insets the knob by 2 px or a sixteenth of the height, whichever is larger. For a 62 px
        // height that gives radius 31, inset 3.875 and knob radius 27.125.
        float knobRadius = radius - Math.max(2f, height / 16f);
        float cx = checked ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
