/*
 * RecyclerView decoration that puts a top gap of the given size above every item except the first
 * and never adds a bottom gap, so adjacent items are separated by exactly one gap.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**自定义divier
 */

public class MyBarginListItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels placed above each item after the first.
     */
    private int mDecorationSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.top=0;
            outRect.bottom = 0;

        }else{
            outRect.top=mDecorationSpace;
            outRect.bottom=0;
        }

    }

    public MyBarginListItemDecoration(int mDecorationSpace) {
        this.mDecorationSpace = mDecorationSpace;
    }
}
