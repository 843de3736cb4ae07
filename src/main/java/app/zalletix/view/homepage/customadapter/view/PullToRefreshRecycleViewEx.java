/*
 * A RecyclerView subclass that sets itself up when constructed: a vertical FastScrollManger
 * layout, a private recycled-view pool, and a BaseRecyclerAdapter built over an initially empty
 * list. setData forwards items to whichever BaseRecyclerAdapter is currently held in myAdapter,
 * and setMyAdapter swaps that adapter. setTempSubbranchAdapter attaches a SubbranchAdapter
 * directly and leaves myAdapter unchanged, so setData keeps going to myAdapter rather than to the
 * attached SubbranchAdapter.
 */
package app.zalletix.view.homepage.customadapter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.view.found.SubbranchAdapter;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecycleViewEx extends RecyclerView {

    private BaseRecyclerAdapter myAdapter;
    private FastScrollManger layoutManager;
    /**
     * Only the initial adapter receives this list; setData passes new lists to the adapter and
     * never updates this field.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();
    protected RecyclerView recyclerView;
    private SubbranchAdapter tempSubbranchAdapter;

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        myAdapter = new BaseRecyclerAdapter(baseBeans, context);
        layoutManager = new FastScrollManger(context, LinearLayoutManager.VERTICAL, false);
        // recyclerView is this same view, kept as a protected alias so the setup calls below and
        // setMyAdapter go through it.
        recyclerView = this;
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Limits the pool to 20 spare holders for view type 300; other view types keep the pool's
        // default limit.
        pool.setMaxRecycledViews(300, 20);

        recyclerView.setRecycledViewPool(pool);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setMyAdapter(BaseRecyclerAdapter myAdapter) {
        this.myAdapter = myAdapter;
        recyclerView.setAdapter(this.myAdapter);
    }

    public void setData(List<? extends BaseDataBean> baseBeans) {
        myAdapter.setData(baseBeans);
    }

    /**
     * Overrides RecyclerView.getAdapter with a narrower return type and returns the stored field,
     * so after setTempSubbranchAdapter it still returns myAdapter, not the attached adapter.
     */
    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }

    public BaseRecyclerAdapter getNearAdapter() {
        return myAdapter;
    }

    public SubbranchAdapter getSuAdapter() {
        return tempSubbranchAdapter;
    }

    public void setTempSubbranchAdapter(SubbranchAdapter adapter) {
        this.tempSubbranchAdapter = adapter;
        super.setAdapter(this.tempSubbranchAdapter);
    }

    public FastScrollManger getLayoutManager() {
        return layoutManager;
    }
}
