// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): an item that
// BaseMultiItemQuickAdapter.expand/collapse can open and close.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    /** The items shown right below this one while it is expanded. */
    List<T> getSubItems();

    /** Nesting level, 0 for the top level. */
    int getLevel();
}
