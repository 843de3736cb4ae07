// Stand-in for SmartRefreshLayout 1.0.x header set (com.scwang.smartrefresh.header): a Material
// style refresh header, a round spinner in the scheme colour, optionally over a curved (bezier)
// wave filled with that colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Only the first scheme colour is used, for both the spinner and the wave; the library's
 * MaterialHeader cycles its spinner through every colour it is given.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private boolean mShowBezierWave = false;

    public MaterialHeader(Context context) {
        super(context);
        setWillNotDraw(false);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The spinner takes the first colour; the wave, when shown, is filled with it too. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
            mWavePaint.setColor(colors[0]);
            invalidate();
        }
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShowBezierWave) {
            int width = getWidth();
            int height = getHeight();
            mWavePath.reset();
            mWavePath.lineTo(width, 0);
            mWavePath.lineTo(width, height / 2f);
            mWavePath.quadTo(width / 2f, height * 1.5f, 0, height / 2f);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWavePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgress.setVisibility(GONE);
        return 0;
    }
}
