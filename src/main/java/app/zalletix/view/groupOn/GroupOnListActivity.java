/*
 * Lists the customer's own group buys of every order type, with title, group price and status per
 * row, and opens a group's detail on tap. Paging state sits in the presenter: the screen resets it
 * before the first load and asks it for the next page after each non-null list. Load-more requests
 * pass true and the first load passes false, and showGroupOnListData uses that flag to append or
 * replace rows.
 */
package app.zalletix.view.groupOn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;
import app.zalletix.presenter.groupon.GroupOnListContract;
import app.zalletix.presenter.groupon.GroupOnListPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的拼团列表，点击进入拼团详情
 */
public class GroupOnListActivity extends LdyBaseMvpActivity<GroupOnListContract.View, GroupOnListPresenter> implements GroupOnListContract.View {

    /**
     * 全部拼团
     */
    private static final String ORDER_TYPE_ALL = "0";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<GroupOnOrderListBean.GroupOnOrder, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_group_on_list;
    }

    @Override
    public GroupOnListPresenter createPresenter() {
        return new GroupOnListPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的拼团");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GroupOnOrderListBean.GroupOnOrder, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, GroupOnOrderListBean.GroupOnOrder item) {
                helper.setText(android.R.id.text1, item.getTitle());
                helper.setText(android.R.id.text2, "拼团价 ¥" + item.getGroupPrice() + "   " + item.getGroupStatusName());
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // true marks a load-more request; false is used only for the first load below.
                getPresenter().loadGroupOnList(true, ORDER_TYPE_ALL);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The detail is opened by the row's groupDetailId, not by an activity id.
                NavigationHelper.openGroupOnDetailMine(mContext, adapter.getItem(position).getGroupDetailId(), false);
            }
        });
        recyclerView.setAdapter(adapter);
        // The index is reset before the first request, so that load begins from the first page
        // whatever index the presenter held.
        getPresenter().resetPageIndex();
        getPresenter().loadGroupOnList(false, ORDER_TYPE_ALL);
    }

    @Override
    public void showGroupOnListData(boolean isLoadMore, GroupOnOrderListBean groupOnOrderListBean) {
        if (groupOnOrderListBean == null || groupOnOrderListBean.getGroupList() == null) {
            adapter.loadMoreEnd(true);
            // Only a first load clears the rows and shows "暂无拼团"; an empty or failed load-more
            // keeps the rows already shown.
            if (!isLoadMore) {
                adapter.setNewData(null);
                tvInfo.setText("暂无拼团");
            }
            return;
        }
        if (isLoadMore) {
            adapter.addData(groupOnOrderListBean.getGroupList());
        } else {
            adapter.setNewData(groupOnOrderListBean.getGroupList());
        }
        // The page advances only after a non-null list arrives, so the next load-more asks for the
        // following page.
        getPresenter().nextPage();
        // checkLoadMore takes a refresh flag, which is the inverse of isLoadMore.
        checkLoadMore(!isLoadMore, adapter, groupOnOrderListBean.getTotal(), getPresenter().getPageSize());
        // Example: a total of 7 with rows shown gives "共7个拼团".
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无拼团" : "共" + groupOnOrderListBean.getTotal() + "个拼团");
    }
}
