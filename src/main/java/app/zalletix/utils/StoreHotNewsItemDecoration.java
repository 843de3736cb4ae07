/*
 * Vertical list decoration that puts a bottom gap under every item except the last, with the last
 * item judged from the total given at construction.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 门店热点分割线自定义ItemDecoration
 *
 */

public class StoreHotNewsItemDecoration extends RecyclerView.ItemDecoration {
    private int mDecorationSpace;
    private int mTotal;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Example with total 4: positions 0 to 2 get the gap, while position 3 fails this test and
        // keeps the zero bottom that super set.
        if (mTotal>childAdapterPosition+1) {
            if (childAdapterPosition+1 != mTotal)  {
                outRect.bottom = mDecorationSpace;
            }else {
                outRect.bottom=0;
            }
        }
    }

    public StoreHotNewsItemDecoration(@IntRange(from = 0) int mDecorationSpace,int total) {
        this.mDecorationSpace = mDecorationSpace;
        this.mTotal = total;
    }
}
