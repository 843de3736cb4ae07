/*
 * Draws the current section's header over the top of a ListView after the rows are drawn. On each
 * dispatchDraw the adapter gives the section of the first visible data row and a header view for
 * it. That view is measured to the list's inner width and drawn at the top padding, shifted up as
 * the next section's header row arrives. pinnedHeader and pinnedSection carry the last header view
 * from one frame to the next so it can be reused.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the current section drawn at its top. The adapter says
 * which rows are section headers by implementing PinnedSectionedHeaderAdapter; any other adapter
 * gives a plain list.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ListView wraps the adapter in a HeaderViewListAdapter once header or footer views are added,
     * so it is unwrapped to find the section interface on the caller's own adapter.
     */
    private PinnedSectionedHeaderAdapter getSectionedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedSectionedHeaderAdapter adapter = getSectionedAdapter();
        // Adapter positions count the list's header views; subtracting them gives a data position,
        // which is negative while a list header row is first on screen.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        ListAdapter data = getAdapter();
        // Only data rows are counted: for example, 20 adapter rows with 1 header and 1 footer give
        // 18, so a footer row at position 18 on top draws no pinned header.
        int dataCount = data == null ? 0 : data.getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (adapter == null || getChildCount() == 0 || position < 0 || position >= dataCount) {
            return;
        }
        int section = adapter.getSectionForPosition(position);
        // The cached view is handed back only for the same section, so the adapter can rebind it;
        // a new section gets null and builds a fresh view.
        View header = adapter.getSectionHeaderView(section, section == pinnedSection ? pinnedHeader : null, this);
        pinnedHeader = header;
        pinnedSection = section;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, width, header.getMeasuredHeight());

        // the next section's header pushes the pinned one up as it arrives
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int next = position + i;
            if (next < dataCount && adapter.isSectionHeader(next)) {
                int top = getChildAt(i).getTop();
                // Only a header row that has moved inside the pinned header's height pushes it: a
                // 40 px header with the next header row's top at 25 gives an offset of -15,
                // drawing it 15 px higher.
                if (top < header.getMeasuredHeight()) {
                    offset = top - header.getMeasuredHeight();
                }
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restoreToCount(save);
    }
}
