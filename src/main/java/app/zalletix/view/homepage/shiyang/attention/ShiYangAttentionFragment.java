/*
 * Shows content from followed contributors in a two-column staggered grid, with pull to refresh,
 * load more and a scroll-to-top button. AttentionPresenter is asked for either a fresh page or the
 * next page, and answers through loadDataSuccess or loadDataError; both end the refresh or
 * load-more indicator. Each fresh page replaces followDatas and rebuilds the adapter, while load
 * more appends to the same list. An OffDailyBean arriving over EventBus with the
 * "ShiYangAttention" tag removes the item at its position.
 */
package app.zalletix.view.homepage.shiyang.attention;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.shiyang.AttentionContentBean;
import app.zalletix.model.javabean.shiyang.ShiYangAttentionBean;
import app.zalletix.view.homepage.shiyang.user.myfollow.ShiYangMyFollowEmptyView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.module.base.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShiYangAttentionFragment extends LazyFragment implements ShiYangAttentionContract.View {

    @Bind(R.id.shiyang_attention_rv)
    RecyclerView shiyangAttentionRv;
    @Bind(R.id.shiyang_attention_srl)
    SmartRefreshLayout shiyangAttentionSrl;
    @Bind(R.id.shiyang_attention_scroll_to_top_iv)
    ImageView mIvScroll2Top;

    /**
     * Created in onViewCreated. The refresh, load-more and broadcast paths all call it, so none of
     * them may run before that point.
     */
    private AttentionPresenter presenter;
    /**
     * The list behind the grid. It is replaced on each first-page result, appended to on load
     * more, and indexed by position in the click handlers.
     */
    List<AttentionContentBean> followDatas;
    private ShiYangAttentionAdapter attentionAdapter;
    private int scrollTotal;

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
        return R.layout.fragment_shiyang_attention;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initSmartRefreshLayout runs first so the refresh listener is in place. The presenter is
        // created next, before loadData and before autoRefresh, whose refresh callback also calls
        // it.
        initSmartRefreshLayout();
        initScrollTop();
        presenter = new AttentionPresenter(this);
        presenter.loadData(false);
        shiyangAttentionSrl.autoRefresh();
        // Gives the base class the action to listen for. onReceiveBroadCast below reloads the
        // first page.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_FOUND"));
    }


    private void initAttentions() {
        // Each call builds a new adapter over the current followDatas. The empty view is used only
        // when that list is empty, for example after a first page with zero items.
        attentionAdapter = new ShiYangAttentionAdapter(R.layout.item_shiyang_attention_list, followDatas);
        attentionAdapter.setEmptyView(new ShiYangMyFollowEmptyView(getActivity(), 0, 8));
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // linkType "1" opens the daily meals page and "2" opens the meal detail page, both
                // with linkValue. Any other type does nothing. The "ShiYangAttention" tag and the
                // position are the same values onEvent matches before removing an item.
                AttentionContentBean attentionContentBean = followDatas.get(position);
                if ("1".equals(attentionContentBean.getLinkType())) {
                    NavigationHelper.openDailyMeals(getContext(), attentionContentBean.getLinkValue(), "ShiYangAttention", position);
                } else if ("2".equals(attentionContentBean.getLinkType())) {
                    NavigationHelper.openDailyMealDetail(getContext(), attentionContentBean.getLinkValue(), "ShiYangAttention", position);
                }
            }
        });
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionContentBean attentionContentBean = followDatas.get(position);
                switch (view.getId()) {
                    case R.id.item_attention_user_avatar_iv:
                    case R.id.item_tag_detail_username_tv:
                        NavigationHelper.openShiYangUserHomepage(getContext(), "0", attentionContentBean.getContributorId(), attentionContentBean.getContributorNickname(), attentionContentBean.getAvatarUrl());
                        break;
                }
            }
        });
        shiyangAttentionRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        shiyangAttentionRv.setAdapter(attentionAdapter);
        attentionAdapter.isUseEmpty(followDatas.size() == 0);
    }

    private void initScrollTop() {
        shiyangAttentionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed into a running distance from the top, floored at 0. The button
                // shows once that distance passes ScreenUtils.getScreenHeight().
                scrollTotal += dy;
                if (scrollTotal < 0) {
                    scrollTotal = 0;
                }
                // For example, on a 1920-pixel screen, two 1000-pixel downward scrolls make 2000
                // and show the button. Scrolling back 500 makes 1500 and hides it again.
                if (scrollTotal > ScreenUtils.getScreenHeight()) {
                    mIvScroll2Top.setVisibility(View.VISIBLE);
                } else {
                    mIvScroll2Top.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSmartRefreshLayout() {

        // Blocks touches on the grid while a refresh runs, so item clicks do not fire during a
        // first-page load.
        shiyangAttentionSrl.setDisableContentWhenRefresh(true);
        shiyangAttentionSrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadData(true);
            }
        });
        shiyangAttentionSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData(false);
                // An empty page may have turned load more off. A refresh turns it back on, so
                // pulling down lets paging start again after the data ran out.
                shiyangAttentionSrl.setEnableLoadmore(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Reloads the first page. loadDataSuccess then rebuilds the grid.
        presenter.loadData(false);
    }

    @Override
    public void loadDataSuccess(boolean isLoadMore, ShiYangAttentionBean shiYangAttentionBean) {
        // A null first-page result counts as an empty first page: the grid is rebuilt with the
        // empty view showing. A null load-more result only ends the load-more indicator.
        if (shiYangAttentionBean == null) {
            if (isLoadMore) {
                shiyangAttentionSrl.finishLoadmore();
                return;
            }
            shiyangAttentionSrl.finishRefresh();
            followDatas = new ArrayList<>();
            initAttentions();
        } else {
            List<AttentionContentBean> newContents = shiYangAttentionBean.getFollowDatas();
            if (isLoadMore) {
                // A load-more result can arrive before any first page has built the adapter. An
                // empty list and an adapter are created first so the append and notify below have
                // a target.
                if (attentionAdapter == null) {
                    followDatas = new ArrayList<>();
                    initAttentions();
                }
                // An empty or missing page disables load more until the next refresh. Otherwise
                // the items are appended to followDatas, the list handed to the adapter, and
                // notifyDataSetChanged redraws the grid.
                if (newContents == null || newContents.size() == 0) {
                    shiyangAttentionSrl.setEnableLoadmore(false);
                } else {
                    followDatas.addAll(newContents);
                }
                attentionAdapter.notifyDataSetChanged();
                shiyangAttentionSrl.finishLoadmore();
            } else {
                // A missing list becomes an empty one, so initAttentions can read its size and
                // show the empty view.
                followDatas = newContents != null ? newContents : new ArrayList<AttentionContentBean>();
                initAttentions();
                shiyangAttentionSrl.finishRefresh();
            }
        }

    }

    @Override
    public void loadDataError() {
        // This callback does not say which kind of load failed, so both indicators are finished.
        shiyangAttentionSrl.finishRefresh();
        shiyangAttentionSrl.finishLoadmore();
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean bean) {
        // Only events tagged "ShiYangAttention", in any case, and carrying a position apply. Text
        // in the position that is not a number throws NumberFormatException. For example, position
        // "3" with 5 items removes index 3; with 3 items nothing changes.
        if (!StringUtils.isEmpty(bean.getFromPage()) && bean.getFromPage().equalsIgnoreCase("ShiYangAttention")) {
            if (StringUtils.isEmpty(bean.getPosition())) {
                return;
            }
            if (attentionAdapter.getData().size() > Integer.parseInt(bean.getPosition())) {
                attentionAdapter.remove(Integer.parseInt(bean.getPosition()));
                attentionAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.shiyang_attention_scroll_to_top_iv)
    public void onViewClicked() {
        // The jump is not summed into scrollTotal through dy. The total is set back to 0 here, and
        // the button is hidden to match the top.
        shiyangAttentionRv.scrollToPosition(0);
        scrollTotal = 0;
        mIvScroll2Top.setVisibility(View.GONE);
    }
}
