/*
 * Grid decoration that adds horizontal space only on the outer edges of each row: the first column
 * gets it on the left, the last column on the right, and inner columns get none. When isMore is
 * set, the final item by the total given at construction gets no horizontal offset at all.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义卡片双小图ItemDecoration
 *
 */
public class MyCard2SmallPicsItemDecoration extends RecyclerView.ItemDecoration {
    private int mColumnNum;
    private int mDecorationSpace;
    private int mTotalNum;
    private boolean isMore;
    private static final int CARDVIEW_PADDING = 4;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Example with 2 columns, total 5 and isMore: position 0 gets left space, position 1 gets
        // right space, and position 4, which would otherwise count as a first column, gets none.
        if (isMore&&position+1==mTotalNum){
            outRect.left = 0;
            outRect.right = 0;
        }else if (position % mColumnNum == 0) {
            outRect.left = mDecorationSpace;
            outRect.right = 0;

        } else if ((position + 1) % mColumnNum == 0) {
            outRect.left = 0;
            outRect.right = mDecorationSpace;

        } else {

            outRect.left = 0;
            outRect.right = 0;
        }

    }

    /**
     * columnCount must be at least 1 because it is used as a modulus.
     */
    public MyCard2SmallPicsItemDecoration(@IntRange(from = 1) int columnCount, int mDecorationSpace, int mTotalNum, boolean isMore) {
        this.mColumnNum = columnCount;
        this.mDecorationSpace = mDecorationSpace;
        this.mTotalNum = mTotalNum;
        this.isMore = isMore;
    }
}
