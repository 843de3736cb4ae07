/*
 * Shows the content items of one label in a two-column staggered grid with pull-to-refresh and
 * load-more, getting pages through ShiYangLabelDetailPresenter. The label id comes from the host
 * activity's intent and the label type from the fragment arguments, and both go with every
 * request. The presenter calls back loadDataSuccess, which replaces the list and builds a new
 * adapter on a refresh, or appends to the existing list on load-more. An EventBus subscription,
 * registered in onCreateView and unregistered in onDestroyView, removes an item when an event from
 * this page reports its position.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.shiyang.LabelDetailBean;
import app.zalletix.model.javabean.shiyang.ShiYangLabelDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.module.base.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShiYangLabelDetailFragment extends LazyFragment implements ShiYangLabelContract.View {

    /**
     * Handed to the adapter in initTagContents. Load-more appends to this list and then notifies
     * the adapter, and item clicks read from it by position.
     */
    List<LabelDetailBean> labelDetailBeans;

    @Bind(R.id.shiyang_tag_detail_rv)
    RecyclerView recyclerView;
    @Bind(R.id.shiyang_tag_detail_srl)
    SmartRefreshLayout refreshLayout;

    private ShiYangLabelDetailAdapter labelDetailAdapter;
    private String labelType;

    private ShiYangLabelDetailPresenter presenter;

    private String labelId;

    /**
     * Stores the label type under "labelType", where onCreate reads it back; the label id is not
     * passed here but read from the activity intent.
     */
    public static ShiYangLabelDetailFragment newInstance(String labelType) {
        ShiYangLabelDetailFragment fragment = new ShiYangLabelDetailFragment();
        Bundle args = new Bundle();
        args.putString("labelType", labelType);
        fragment.setArguments(args);
        return fragment;
    }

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
        return R.layout.fragment_shiyang_tag_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to have been built with newInstance, otherwise there are no arguments
        // to read.
        labelType = getArguments().getString("labelType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView, so the subscription lasts as long as
        // the view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSmartRefreshLayout();
        presenter = new ShiYangLabelDetailPresenter(this, getContext());
        labelId = getActivity().getIntent().getStringExtra("labelId");
        // The first load counts as a refresh (isLoadMore false), so the presenter resets its page
        // index and loadDataSuccess builds the adapter.
        presenter.loadData(labelId, labelType, false);
    }

    private void initTagContents() {
        // Runs on every refresh, so the adapter, click listener and layout manager are all set up
        // again each time.
        labelDetailAdapter = new ShiYangLabelDetailAdapter(R.layout.item_shiyang_tag_detail_list, labelDetailBeans);
        labelDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the fragment's list with the adapter position, which relies on the
                // adapter showing that same list.
                LabelDetailBean labelDetail = labelDetailBeans.get(position);
                // Content type "1" opens daily meals and "2" opens a meal detail; any other value
                // does nothing. The "ShiYangLabelDetail" tag and position are the same values
                // onEvent matches on.
                if("1".equals(labelDetail.getContentType())) {
                    NavigationHelper.openDailyMeals(getContext(), labelDetail.getContentId(), "ShiYangLabelDetail", position);
                } else if("2".equals(labelDetail.getContentType())) {
                    NavigationHelper.openDailyMealDetail(getContext(), labelDetail.getContentId(), "ShiYangLabelDetail", position);
                }
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(labelDetailAdapter);
    }

    // Removes the item at the reported position when the event was sent from this page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean eventBusBean) {
        if (!StringUtils.isEmpty(eventBusBean.getFromPage())
                && eventBusBean.getFromPage().equalsIgnoreCase("ShiYangLabelDetail")) {
            if (!StringUtils.isEmpty(eventBusBean.getPosition())) {
                // Example: position "3" with five items removes index 3, the fourth item; with
                // three items the check 3 > 3 fails and nothing is removed.
                int position = Integer.parseInt(eventBusBean.getPosition());
                if (labelDetailAdapter.getData().size() > position) {
                    labelDetailAdapter.remove(Integer.parseInt(eventBusBean.getPosition()));
                    labelDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initSmartRefreshLayout() {
        // The content cannot be interacted with while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the presenter's page index, so it asks for the page after the
                // last one loaded.
                presenter.loadData(labelId, labelType, true);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on, since loadDataSuccess disables it once a page comes
                // back empty.
                refreshLayout.setEnableLoadmore(true);
                presenter.loadData(labelId, labelType, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadDataError() {

    }

    @Override
    public void loadDataSuccess(boolean isLoadMore, ShiYangLabelDetailBean bean) {
        List<LabelDetailBean> labelDetail;
        // A null bean is treated as an empty page.
        if (bean == null) {
            labelDetail = new ArrayList<>();
        } else {
            labelDetail = bean.getData();
        }
        if (isLoadMore) {
            // After a failed first load there is no list yet, so one is made here.
            if (labelDetailAdapter == null) {
                labelDetailBeans = new ArrayList<>();
                initTagContents();
            }
            // An empty or null page ends paging: load-more stays off until the next
            // pull-to-refresh enables it again.
            if (labelDetail == null || labelDetail.size() == 0) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                labelDetailBeans.addAll(labelDetail);
            }
            labelDetailAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        } else {
            // A refresh replaces the list and builds a new adapter around it rather than clearing
            // the old one.
            labelDetailBeans = labelDetail != null ? labelDetail : new ArrayList<LabelDetailBean>();
            initTagContents();
            refreshLayout.finishRefresh();
        }
    }

}
