/*
 * Horizontal list decoration that adds space only before the first item and after the last, where
 * the last item is judged by the total given at construction.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**首尾item自定义分隔线
 */

public class MyCardAdAndCardItemDecoration extends RecyclerView.ItemDecoration {

    private int mDecorationSpace;
    private int mTotal;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // mTotal must equal the item count for the trailing gap to land on the last item; with a
        // total of 1 the single item gets both gaps.
        outRect.right = ((position+1) == mTotal) ? mDecorationSpace : 0;
        outRect.left = (position == 0) ?mDecorationSpace:0;

    }

    public MyCardAdAndCardItemDecoration(@IntRange(from = 0) int mDecorationSpace,int total) {
        this.mDecorationSpace = mDecorationSpace;
        this.mTotal = total;
    }
}
