/*
 * Lays out a list like LinearLayoutManager, but smoothScrollToPosition uses a scroller that runs
 * at a fixed speed per pixel.
 */
package app.zalletix.view.homepage.customadapter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 线性布局管理器：smoothScrollToPosition 滚得更快（每像素 0.03ms），长列表回顶不拖沓。
 */
public class FastScrollManger extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_PX = 0.03f;

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller reads this as milliseconds per pixel, so a 3000 px distance
                // takes about 90 ms whatever the screen density. The default speed scales with
                // density.
                return MILLISECONDS_PER_PX;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
