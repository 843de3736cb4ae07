package com.sylarix.module.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A fragment set up in two steps once its view is made: initView(), then initData(). A
 * SwipeRefreshLayout in the layout reloads through onRefresh(); dismissRequestLoading ends it.
 */
public abstract class BaseFragment extends VisibleFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflates layoutRes; with hasTitle a toolbar is put above it. attachToRoot takes the
     * container's layout parameters for the layout (the fragment manager adds the view).
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutRes, boolean hasTitle, boolean attachToRoot) {
        View content = inflater.inflate(layoutRes, attachToRoot ? container : null, false);
        if (hasTitle) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(new Toolbar(inflater.getContext()), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            content = root;
        }
        view = content;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initView();
        onViewReady(view);
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setOnRefreshListener(this);
        }
    }

    /**
     * A plain fragment loads when its view is ready (see onViewReady); LazyFragment waits until
     * it is visible.
     */
    @Override
    protected void onViewReady(View root) {
        super.onViewReady(root);
        if (!isLazy()) {
            initData();
        }
    }

    protected boolean isLazy() {
        return false;
    }

    @Override
    protected void lazyLoadData() {
        if (isLazy()) {
            initData();
        }
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Pull-to-refresh: loads the data again.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
