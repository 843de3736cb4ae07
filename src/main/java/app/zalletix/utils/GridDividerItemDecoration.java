/*
 * Leaves gaps of space pixels between the cells of a RecyclerView and paints them in one colour.
 * getItemOffsets works out each cell's left, right and top gap from its column and position.
 * onDraw asks it again for every visible child and fills exactly those strips, so the painted
 * lines always match the reserved space.
 */
package app.zalletix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：列与列、行与行之间留 space 像素的间隔，并用 colorRes 的颜色填充
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private Paint paint;

    public GridDividerItemDecoration(Context context, int space, int colorRes) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager that is not a GridLayoutManager counts as one column. Then every left and
     * right offset is 0, and only the gaps between rows remain.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Spreads the gaps evenly so every cell keeps the same width, e.g. 4 columns and 10 px:
        // left/right offsets of 0/7.5, 2.5/5, 5/2.5, 7.5/0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Every row but the first keeps a gap above it.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Fills the left gap, then the right gap, then a top strip wide enough to cover both
            // side gaps. All three are measured outside the child's margins.
            c.drawRect(left - offsets.left, top, left, bottom, paint);
            c.drawRect(right, top, right + offsets.right, bottom, paint);
            c.drawRect(left - offsets.left, top - offsets.top, right + offsets.right, top, paint);
        }
    }
}
