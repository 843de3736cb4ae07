package com.sylarix.module.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of menu buttons behind a list row. A click on button i reports (this, menu, i) to the
 * listener.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private SwipeMenu menu;
    private OnSwipeItemClickListener onItemClickListener;
    private List<TextView> textViews = new ArrayList<>();
    private int position;

    public SwipeMenuView(SwipeMenu menu, OnSwipeItemClickListener listener) {
        super(menu.getContext());
        this.menu = menu;
        this.onItemClickListener = listener;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int index) {
        TextView tv = new TextView(getContext());
        tv.setId(index);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.getTitle());
        tv.setTextColor(item.getTitleColor());
        if (item.getTitleSize() > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        }
        if (item.getBackground() != null) {
            tv.setBackgroundDrawable(item.getBackground());
        }
        tv.setOnClickListener(this);
        addView(tv, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        textViews.add(tv);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    /**
     * The title views, one per menu item, in menu order.
     */
    public List<TextView> getTextViews() {
        return textViews;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
