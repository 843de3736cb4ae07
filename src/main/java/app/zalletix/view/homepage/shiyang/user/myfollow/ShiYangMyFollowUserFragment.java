/*
 * Shows the customer's followed contributors in a refreshable list, fetching pages through
 * MyFollowPresenter and rebuilding or extending the adapter as each page arrives. Pull-to-refresh
 * and load-more on the SmartRefreshLayout both go through the presenter, which calls back into
 * loadDataSuccess. That method owns followUserBeans and decides whether to replace it, append to
 * it or stop load-more. Tapping a row opens the contributor's homepage. Tapping its subscribe
 * button sends a request through StoreDataWork, restyles the button, flips the row's care state
 * and posts an EventRefreshFollowBean on EventBus.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.EventRefreshFollowBean;
import app.zalletix.model.javabean.shiyang.MyFollowUserBean;
import app.zalletix.model.javabean.shiyang.ShiYangMyFollowUserBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我关注的达人fragment
 */
public class ShiYangMyFollowUserFragment extends LazyFragment implements ShiYangMyFollowContract.View<ShiYangMyFollowUserBean> {


    @Bind(R.id.shiyang_my_follow_rv)
    RecyclerView recyclerView;//内容显示列表

    @Bind(R.id.shiyang_my_follow_srl)
    SmartRefreshLayout refreshLayout;

    private MyFollowPresenter presenter;
    private ShiYangMyFollowUserAdapter myFollowAdapter;
    private StoreDataWork shiYangModelWork;

    /**
     * Backing list for the adapter; item and child clicks index into it by position, so it must
     * match the rows the adapter shows.
     */
    private List<MyFollowUserBean>followUserBeans;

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
        // Binds the @Bind fields before onViewCreated runs, since initSmartRefreshLayout uses
        // refreshLayout there.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners read the presenter field only when they fire, so they can be registered
        // before it is created on the next line.
        initSmartRefreshLayout();
        presenter = new MyFollowPresenter(this, getContext());
        // The first page is requested as a refresh, which resets the page index.
        presenter.loadFollowUserData(false);
        shiYangModelWork = new StoreDataWork();
    }


    /**
     * 初始化内容
     */
    private void initTagContents() {

        // A new adapter is built on every refresh over the current followUserBeans, so any earlier
        // adapter and its listeners are dropped.
        myFollowAdapter = new ShiYangMyFollowUserAdapter(R.layout.item_shiyang_my_follow_user, followUserBeans);
        myFollowAdapter.setEmptyView(new ShiYangMyFollowEmptyView(getActivity(), 0));
        myFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                final MyFollowUserBean followUser = followUserBeans.get(position);
                NavigationHelper.openShiYangUserHomepage(getContext(), followUser.getIsCare(), followUser.getContributorId(), followUser.getContributorNickname(), followUser.getAvatarUrl());
            }
        });
        myFollowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

                final MyFollowUserBean followUser = followUserBeans.get(position);
                switch (view.getId()) {

                    case R.id.shiyang_my_follow_user_subscribe_btn://我关注的达人中关注按钮
                    {
                        final boolean isCare = "".equals(followUser.getIsCare());
                        // The clicked view carries this id itself, so findViewById returns that
                        // same button.
                        final TextView subscribeBtn = view.findViewById(R.id.shiyang_my_follow_user_subscribe_btn);
                        shiYangModelWork.fetchStoreDetail(getContext(), followUser.getContributorId(), "", isCare ? "" : "", new ApiRequest(getContext()) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {

                                if (!isCare) {
                                    subscribeBtn.setText("");
                                    subscribeBtn.setTextColor(Color.parseColor(""));
                                    subscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
                                } else {
                                    subscribeBtn.setText("");
                                    subscribeBtn.setTextColor(Color.parseColor(""));
                                    subscribeBtn.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
                                }
                                followUser.setIsCare(isCare ? "" : "");    //反转关注状态
                                //刷新关注布局
                                EventRefreshFollowBean refreshFollowBean = new EventRefreshFollowBean();
                                refreshFollowBean.setCare(isCare ? "" : "");
                                refreshFollowBean.setContributorId(followUser.getContributorId());
                                EventBus.getDefault().post(refreshFollowBean);

                            }

                            @Override
                            public void onResult(int code) {
                                // A failed follow request leaves the button and the row's state
                                // unchanged and only shows a toast.
                                ToastUtils.show(getRequestContext(), "");
                            }
                        });
                    }
                    break;
                }
            }
        });

        // One vertical span lays items out as a plain list; canScrollVertically returning false
        // stops the RecyclerView from scrolling on its own.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(myFollowAdapter);
        // The empty view is enabled only when the list has no items.
        myFollowAdapter.isUseEmpty(followUserBeans.size() == 0);
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmartRefreshLayout() {

        // Content does not respond to touches while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadFollowUserData(true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled because an empty load-more page turns it off in
                // loadDataSuccess; the refresh then restarts from the first page.
                refreshlayout.setEnableLoadmore(true);
                presenter.loadFollowUserData(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void loadDataSuccess(boolean isLoadMore, ShiYangMyFollowUserBean myFollowUserBean) {
        // A null bean on load-more only closes the footer; on refresh it shows an empty list with
        // the empty view.
        if(myFollowUserBean == null){
            if(isLoadMore){
                refreshLayout.finishLoadmore();
                return;
            }
            followUserBeans =new ArrayList<>();
            initTagContents();
            refreshLayout.finishRefresh();
        }else {
            List<MyFollowUserBean> appendFollowUserBeans = myFollowUserBean.getContributorList();
            if(isLoadMore){
                // A load-more can arrive before any refresh has built the adapter, so an empty
                // list and adapter are created first.
                if(myFollowAdapter == null){
                    followUserBeans = new ArrayList<>();
                    initTagContents();
                }
                // An empty or null page means no more data, so load-more is switched off until the
                // next refresh.
                if(appendFollowUserBeans==null||appendFollowUserBeans.size() ==0){
                    refreshLayout.setEnableLoadmore(false);
                }else {
                    followUserBeans.addAll(appendFollowUserBeans);
                }

                myFollowAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            }else{
                // On refresh the page's own list becomes the backing list, so later load-more
                // pages are appended into it; a null list becomes an empty one.
                followUserBeans = appendFollowUserBeans != null ? appendFollowUserBeans : new ArrayList<MyFollowUserBean>();
                initTagContents();
                refreshLayout.finishRefresh();
            }
        }


    }

    @Override
    public void loadDataError() {

    }


}
