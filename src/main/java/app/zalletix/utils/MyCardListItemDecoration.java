/*
 * Grid decoration that adds horizontal space on the outer edge of each row. When the modular id is
 * 0, the first adapter item gets no offset and the rest are indexed from the next item, so the
 * column pattern starts after it.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**自定义卡片列表ItemDecoration
 */

public class MyCardListItemDecoration extends RecyclerView.ItemDecoration {

    private int mModularId;
    private int mColumnNum;
    private int mDecorationSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // Example with 3 columns and id 0: adapter position 4 becomes 3, and 3 % 3 == 0 puts it in
        // the first column, so it gets left space.
        if (mModularId == 0) {
            //第一个特殊，不用添加向内缩进，其他的都添加
            if (position == 0)
                return;
            else position = position - 1;
        }



        //每行第一个且不是最后一个加左margin
        if (position % mColumnNum == 0 && position != (parent.getAdapter().getItemCount()-1)) {
            // Example with 3 columns, 7 items and a nonzero id: position 6 starts a row but is
            // also the last item, and (6 + 1) % 3 is not 0, so it gets no horizontal offset.
            outRect.left = mDecorationSpace;//这样只设置左边,没有上下
            outRect.right = 0;

        }
        //每行最后一个加右margin
        else if ((position + 1) % mColumnNum == 0) {
            outRect.left = 0;
            outRect.right = mDecorationSpace;

        }
        else {

            outRect.left = 0;
            outRect.right = 0;
        }

    }

    /**
     * mColumnNum must be at least 1 because it is used as a modulus.
     */
    public MyCardListItemDecoration(int mModularId, @IntRange(from = 1) int mColumnNum, int mDecorationSpace) {
        this.mModularId = mModularId;
        this.mColumnNum = mColumnNum;
        this.mDecorationSpace = mDecorationSpace;
    }
}
