/*
 * Backs a list view with one list of models that the adapter owns. setModels replaces the items
 * and addData appends them, each followed by notifyDataSetChanged, and subclasses only build the
 * row views.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of models; subclasses make the row views.
 */
public abstract class U1CityAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * Final and never replaced, so the list returned by getModels always stays the live backing
     * list.
     */
    private final List<T> models = new ArrayList<>();

    public U1CityAdapter() {
    }

    public U1CityAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The adapter's own list: changes to it show after notifyDataSetChanged().
     */
    public List<T> getModels() {
        return models;
    }

    /**
     * Replaces the rows.
     */
    public void setModels(List<T> newModels) {
        models.clear();
        // A null list just empties the rows instead of failing.
        if (newModels != null) {
            models.addAll(newModels);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows.
     */
    public void addData(List<T> more) {
        if (more != null) {
            models.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change when rows shift.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
