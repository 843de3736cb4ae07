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

/**
 * 我的优惠券：可用的券，点击看详情；CouponType 为券类型（0 全部）
 */
public class NewCouponActivity extends LdyBaseMvpActivity<CouponContract.View, CouponPresenter> implements CouponContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private int couponType;
    private BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的优惠券");
        couponType = getIntent().getIntExtra("CouponType", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
                helper.setText(android.R.id.text1, item.getCouponName() + "  " + item.getCouponValue());
                helper.setText(android.R.id.text2, item.getStartTime() + " 至 " + item.getEndTime() + "  " + item.getUseRangeTips());
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getCustomerCouponList(false, AppSession.getCustomerId(), couponType);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NewCouponBean.CouponItemBean item = adapter.getItem(position);
                Intent intent = new Intent(mContext, VoucherDetailNewActivity.class);
                intent.putExtra("CouponType", NumberUtil.toInt(item.getCouponType()));
                intent.putExtra("recordId", item.getRecordId());
                intent.putExtra("couponCode", item.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(item.getUseCouponTerminal()));
                startActivity(intent, false);
            }
        });
        recyclerView.setAdapter(adapter);
        getPresenter().getCustomerCouponList(true, AppSession.getCustomerId(), couponType);
    }

    @NonNull
    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void showCouponList(boolean isRefresh, NewCouponBean newCouponBean) {
        if (newCouponBean == null || newCouponBean.getAvailableCouponList() == null) {
            if (isRefresh) {
                adapter.setNewData(null);
            }
            adapter.loadMoreEnd(true);
        } else {
            if (isRefresh) {
                adapter.setNewData(newCouponBean.getAvailableCouponList());
            } else {
                adapter.addData(newCouponBean.getAvailableCouponList());
            }
            checkLoadMore(isRefresh, adapter, NumberUtil.toInt(newCouponBean.getTotal()), 20);
        }
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无可用优惠券" : "可用优惠券 " + adapter.getData().size() + " 张");
    }
}
