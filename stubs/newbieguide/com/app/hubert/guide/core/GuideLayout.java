// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): the dimmed layer of one guide page with
// clear holes around the highlighted views.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Dims the window and clears a hole around each highlighted view, but, unlike NewbieGuide, never
 * inflates the page's layout or calls its OnLayoutInflatedListener.
 */
class GuideLayout extends FrameLayout {

    private static final int DIM_COLOR = 0xb2000000;

    private final GuidePage page;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        int[] own = new int[2];
        getLocationInWindow(own);
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(own);
            if (rect == null) {
                continue;
            }
            if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                float radius = Math.max(rect.width(), rect.height()) / 2f;
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
            } else {
                canvas.drawRect(rect, clearPaint);
            }
        }
        super.onDraw(canvas);
    }
}
