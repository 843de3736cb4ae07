/*
 * Shows the followed labels as a single-column list inside a pull-to-refresh layout, and opens a
 * label's detail page when one is tapped. Once the view is created, it attaches the refresh and
 * load-more listeners, makes a MyFollowPresenter and asks for the first page; results come back
 * through loadDataSuccess. A first-page result replaces followLabelBeans and rebuilds the adapter
 * through initContents, while a load-more result appends to the same list and notifies the
 * adapter. An empty load-more page turns load-more off until the next pull-to-refresh.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.shiyang.MyFollowLabelBean;
import app.zalletix.model.javabean.shiyang.ShiYangMyFollowLabelBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.module.base.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class ShiYangMyFollowLabelFragment extends LazyFragment implements ShiYangMyFollowContract.View<ShiYangMyFollowLabelBean> {

    @Bind(R.id.shiyang_my_follow_rv)
    RecyclerView recyclerView;
    @Bind(R.id.shiyang_my_follow_srl)
    SmartRefreshLayout refreshLayout;

    private ShiYangMyFollowLabelAdapter followLabelAdapter;
    private List<MyFollowLabelBean> followLabelBeans;
    /**
     * Created in onViewCreated, right after the listeners that call it are attached.
     */
    private MyFollowPresenter presenter;

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_shiyang_my_follow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields before onViewCreated runs, since onViewCreated uses refreshLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSmartRefreshLayout();
        presenter = new MyFollowPresenter(this, getContext());
        presenter.loadFollowLabelData(false);
    }

    private void initContents() {
        // Each call makes a new adapter over the current followLabelBeans, so a first-page load or
        // a refresh replaces the whole list on screen.
        followLabelAdapter = new ShiYangMyFollowLabelAdapter(R.layout.item_shiyang_my_follow_label, followLabelBeans);
        // Type 1 selects the label version of the empty placeholder.
        followLabelAdapter.setEmptyView(new ShiYangMyFollowEmptyView(getActivity(), 1));
        followLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes followLabelBeans, the same list the adapter shows.
                MyFollowLabelBean myFollowLabelBean = followLabelBeans.get(position);
                NavigationHelper.openShiYangLabelDetail(getContext(), myFollowLabelBean.getLabelId());
            }
        });
        // The list sits inside the refresh layout, so it does not scroll by itself
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(followLabelAdapter);
        // The placeholder is turned on only when the list starts out empty, and later appends do
        // not check this again.
        followLabelAdapter.isUseEmpty(followLabelBeans.size() == 0);
    }

    private void initSmartRefreshLayout() {
        // Blocks touches on the list while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                presenter.loadFollowLabelData(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty page may have turned load-more off, so a refresh turns it back on
                // before reloading page one.
                refreshLayout.setEnableLoadmore(true);
                presenter.loadFollowLabelData(false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadDataSuccess(boolean isLoadMore, ShiYangMyFollowLabelBean data) {
        // A null first-page response resets to an empty list and rebuilds the adapter. A null
        // load-more response only ends the load-more indicator.
        if (data == null) {
            if (isLoadMore) {
                refreshLayout.finishLoadmore();
                return;
            }
            // Because the new list has size 0, initContents turns on the empty placeholder.
            followLabelBeans = new ArrayList<>();
            initContents();
            refreshLayout.finishRefresh();
        } else {
            List<MyFollowLabelBean> newData = data.getLabelList();
            if (isLoadMore) {
                // After a failed first load there is no list yet, so one is made here.
                if (followLabelAdapter == null) {
                    followLabelBeans = new ArrayList<>();
                    initContents();
                }
                if (newData == null || newData.size() == 0) {
                    // An empty page means there is no more data, and load-more stays off until the
                    // next refresh turns it back on.
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    followLabelBeans.addAll(newData);
                }
                followLabelAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            } else {
                // The response's own list becomes the backing list, so later load-more results are
                // appended into it.
                followLabelBeans = newData != null ? newData : new ArrayList<MyFollowLabelBean>();
                initContents();
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void loadDataError() {

    }


}
