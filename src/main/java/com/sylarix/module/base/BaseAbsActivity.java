package com.sylarix.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.view.RealBaseActivity;

import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.util.List;

/**
 * A screen around one pull-to-refresh list (found in the layout): pulling down loads page 1,
 * reaching the end loads the next page; onDataPrepare(isRefresh) sends the request for
 * indexPage and executeOnLoadDataSuccess shows the result. Rows come from onGetView unless
 * the screen gives its own adapter to initAdapter.
 */
public abstract class BaseAbsActivity<T extends PullToRefreshAdapterViewBase> extends RealBaseActivity {

    private static final int PAGE_SIZE = 10;

    protected T pullToRefreshAdapterViewBase;
    protected int indexPage = 1;
    private int loadedPage = 0;
    private U1CityAdapter adapter;

    /**
     * Sends the request for page indexPage; isRefresh is true for page 1.
     */
    protected abstract void onDataPrepare(boolean isRefresh);

    /**
     * A row of the list when the screen uses the default adapter.
     */
    public abstract View onGetView(int position, View convertView, ViewGroup parent);

    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        pullToRefreshAdapterViewBase = (T) findList(getWindow().getDecorView());
        if (pullToRefreshAdapterViewBase == null) {
            return;
        }
        pullToRefreshAdapterViewBase.setOnRefreshListener(new PullToRefreshAdapterViewBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh() {
                indexPage = loadedPage + 1;
                onDataPrepare(false);
            }
        });
        ListView listView = pullToRefreshAdapterViewBase.getRefreshableView();
        if (adapter != null) {
            listView.setAdapter(adapter);
        } else if (listView.getAdapter() == null) {
            initAdapter(new U1CityAdapter<Object>(this) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return onGetView(position, convertView, parent);
                }
            });
        }
    }

    /**
     * Loads the first page.
     */
    @Override
    public void initData() {
        indexPage = 1;
        onDataPrepare(true);
    }

    /**
     * The adapter that executeOnLoadDataSuccess fills; set on the list.
     */
    public void initAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        if (pullToRefreshAdapterViewBase != null) {
            ListView listView = pullToRefreshAdapterViewBase.getRefreshableView();
            listView.setAdapter(adapter);
        }
    }

    /**
     * A page arrived: a refresh replaces the rows, a further page is appended; load-more stays on
     * while fewer than total rows are shown.
     */
    @SuppressWarnings("unchecked")
    public void executeOnLoadDataSuccess(List data, int total, boolean isRefresh) {
        loadedPage = isRefresh ? 1 : indexPage;
        if (adapter != null) {
            if (isRefresh) {
                adapter.setModels(data);
            } else {
                adapter.addData(data);
            }
        }
        if (pullToRefreshAdapterViewBase != null) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
            pullToRefreshAdapterViewBase.setLoadMoreEnabled(adapter != null && adapter.getCount() < total);
        }
    }

    /**
     * Also ends the list's refresh or load-more state.
     */
    @Override
    public void dismissRequestLoading() {
        super.dismissRequestLoading();
        if (pullToRefreshAdapterViewBase != null) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    }

    private static PullToRefreshAdapterViewBase findList(View view) {
        if (view instanceof PullToRefreshAdapterViewBase) {
            return (PullToRefreshAdapterViewBase) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PullToRefreshAdapterViewBase found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
