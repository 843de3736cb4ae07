/*
 * Adds a right-hand gap after every RecyclerView item except the last; the gap is given in dp and
 * converted to pixels.
 */
package app.zalletix.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项右侧留出 space dp，最后一项不留。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceDp;

    public SpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rounds dp to pixels: 8dp at density 2.75 is 22.0 + 0.5, truncated to 22.
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; without an adapter
        // count is 0, so no item gets it.
        outRect.right = position < count - 1 ? space : 0;
    }
}
