/*
 * Lists the customer's coupons one status tab at a time through CouponPresenter, which calls
 * showCouponList back with each page. The three bound tabs map by position to status 1, 2 and 3.
 * Choosing a tab stores the status, clears the rows and asks for a fresh first page, while
 * load-more asks for the next page of the current status. Tapping a row opens
 * VoucherDetailNewActivity with that coupon's ids, marked as history on every tab but the first.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;

/**
 * 我的优惠券：按状态（可使用、已使用、已过期）分页列出，点击看详情
 */
public class NewCouponActivity extends LdyBaseMvpActivity<CouponContract.View, CouponPresenter> implements CouponContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Binding order matters: indexes 0, 1 and 2 become status 1, 2 and 3 in the click loop,
     * showStatus and showCouponList.
     */
    @Bind({R.id.tv_coupon_usable, R.id.tv_coupon_used, R.id.tv_coupon_expired})
    List<TextView> tabs;

    /** GetCustomerCouponList's status: 1 usable, 2 used, 3 expired. */
    private int status = 1;
    /**
     * Rows use the platform's two-line item: name and title, then the validity dates and use-range
     * tips.
     */
    private BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的优惠券");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
                helper.setText(android.R.id.text1, item.getCouponName() + "  " + item.getTitle());
                helper.setText(android.R.id.text2, item.getStartTime() + " 至 " + item.getEndTime() + "  " + item.getUseRangeTips());
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reads the status field when load-more fires, so it follows the tab chosen last.
                getPresenter().getCustomerCouponList(false, AppSession.getCustomerId(), status);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NewCouponBean.CouponItemBean item = adapter.getItem(position);
                Intent intent = new Intent(mContext, VoucherDetailNewActivity.class);
                // Coupon type and use terminal are converted to int with NumberUtil before they
                // are passed.
                intent.putExtra("CouponType", NumberUtil.toInt(item.getCouponType()));
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(item.getUseCouponTerminal()));
                // Only the usable tab, status 1, opens the detail as a current coupon.
                intent.putExtra("isHistoryCoupon", status != 1);
                startActivity(intent, false);
            }
        });
        recyclerView.setAdapter(adapter);
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy for each pass lets every listener keep its own status: tab 0 gives 1
            // and tab 2 gives 3.
            final int tabStatus = i + 1;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStatus(tabStatus);
                }
            });
        }
        showStatus(1);
    }

    private void showStatus(int status) {
        this.status = status;
        for (int i = 0; i < tabs.size(); i++) {
            // Selects only the tab whose position plus one equals the status, e.g. status 2
            // selects index 1.
            tabs.get(i).setSelected(i + 1 == status);
        }
        // Clearing first keeps the old tab's rows from showing while the new page loads.
        adapter.setNewData(null);
        getPresenter().getCustomerCouponList(true, AppSession.getCustomerId(), status);
    }

    @NonNull
    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void showCouponList(boolean isRefresh, NewCouponBean newCouponBean) {
        // Status 1 reads the available list, and statuses 2 and 3 both read getExpireCouponList. A
        // null bean gives a null list.
        List<NewCouponBean.CouponItemBean> list = newCouponBean == null ? null
                : status == 1 ? newCouponBean.getAvailableCouponList() : newCouponBean.getExpireCouponList();
        // A null list ends load-more, and on a refresh it also clears the rows.
        if (list == null) {
            if (isRefresh) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd(true);
        } else {
            if (isRefresh) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // The total is converted with NumberUtil, and 20 is passed as the full-page size.
            checkLoadMore(isRefresh, adapter, NumberUtil.toInt(newCouponBean.getTotal()), 20);
        }
        // Uses the current tab's own label in the text. For example, 3 rows held on the second tab
        // show that label, a space, 3 and 张.
        String name = tabs.get(status - 1).getText().toString();
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无" + name + "的优惠券" : name + " " + adapter.getData().size() + " 张");
    }
}
