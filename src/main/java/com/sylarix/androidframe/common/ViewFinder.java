package com.sylarix.androidframe.common;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder lookup for list rows: the child views found in a row are kept in the row's tag, so
 * a recycled row is not searched again.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View row, int id) {
        SparseArray<View> holder;
        Object tag = row.getTag();
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else {
            holder = new SparseArray<View>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
