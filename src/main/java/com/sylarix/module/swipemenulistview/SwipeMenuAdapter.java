/*
 * Sits between SwipeMenuListView and the caller's adapter. getView wraps each row in a
 * SwipeMenuLayout and builds a menu through the list only when no recycled layout is offered. It
 * also records each position's menu view in swipes. Taps on menu buttons come back through
 * onItemClick and go to the list. All other ListAdapter calls go straight to the wrapped adapter,
 * so counts, ids and view types match it.
 */
package com.sylarix.module.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the list's own adapter: each row view becomes a SwipeMenuLayout holding the row and its
 * menu. The menu of a new row is built by the list's SwipeMenuPositionCreator for that position.
 */
public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

    private ListAdapter adapter;
    private SwipeMenuListView listView;
    /**
     * The menu view currently shown at each position.
     */
    private Map<Integer, SwipeMenuView> swipes = new HashMap<>();

    public SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    public Map<Integer, SwipeMenuView> getSwipes() {
        return swipes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled layout keeps the menu view it was built with and only its content is rebound;
        // its menu is closed first, so a reused row never appears slid open.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            View content = adapter.getView(position, layout.getContentView(), parent);
            // The wrapped adapter may return a new view instead of the one passed in; that view
            // then replaces the old content inside the layout.
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            // The menu is filled by the list's SwipeMenuPositionCreator for this position; with no
            // creator set it stays empty.
            listView.createMenu(position, menu);
            layout = new SwipeMenuLayout(content, new SwipeMenuView(menu, this));
        }
        layout.setPosition(position);
        // This overwrites any earlier entry for the position, so the map holds the menu view last
        // bound there.
        swipes.put(position, layout.getMenuView());
        return layout;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // Menu taps are forwarded to the list, which calls its listener and decides whether to
        // close the open row.
        listView.onMenuItemClick(view, menu, index);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
