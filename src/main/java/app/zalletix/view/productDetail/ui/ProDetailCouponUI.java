/*
 * Shows a header with the store's coupon count plus one row per goods coupon, and hides when both
 * lists are empty. The header is created in the constructor and stays child 0; each call removes
 * the previous call's rows and adds new ones. Tapping a row submits a claim for that coupon
 * through EasySupportApi and shows a toast on success. Tapping the header opens the store's coupon
 * page with storeId.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * The goods' coupons, each a row to claim it, and how many coupons the store offers (a tap opens
 * the store's coupon centre). Hidden when there are none.
 */
public class ProDetailCouponUI extends LinearLayout {

    private TextView tvCoupon;
    /**
     * Read when the header is tapped, so it only has to be set before that tap.
     */
    private String storeId;

    public ProDetailCouponUI(Context context) {
        this(context, null);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvCoupon = new TextView(context);
        addView(tvCoupon);
        setVisibility(View.GONE);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCouponInfoData(final ProDetailBean bean, List<CashCouponBean> couponList, List<CashCouponBean> storeCouponList) {
        int itemCount = couponList == null ? 0 : couponList.size();
        int storeCount = storeCouponList == null ? 0 : storeCouponList.size();
        // Keeps the header at index 0 and drops earlier rows; with only the header present this
        // removes nothing.
        removeViews(1, getChildCount() - 1);
        if (itemCount + storeCount == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvCoupon.setText(storeCount > 0 ? "领券：门店券" + storeCount + "张 >" : "领券");
        // Cleared to null when there are no store coupons, so a header from an earlier call no
        // longer opens the page.
        tvCoupon.setOnClickListener(storeCount == 0 ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openH5Coupon(getContext(), storeId);
            }
        });
        for (int i = 0; i < itemCount; i++) {
            final CashCouponBean coupon = couponList.get(i);
            TextView row = new TextView(getContext());
            // Padding values are pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            row.setText("¥" + coupon.getCouponValue() + " " + coupon.getTitle() + "（" + coupon.getUseRangeTips() + "）"
                    + (coupon.getCanReceiveNum() > 0 ? "  领取" : "  已领取"));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is dereferenced only here, at tap time, so it must be non-null whenever
                    // couponList has entries.
                    EasySupportApi.getInstance().submitItemCoupon(AppSession.getCustomerId(), coupon.getCouponId(), bean.getLocalItemId(),
                            new ApiRequest(getContext(), true) {
                                @Override
                                public void onDataParsed(ApiResponse response) throws Exception {
                                    ToastUtils.show(getContext(), "领取成功");
                                }

                                // Result flags are not handled; only a parsed response shows the
                                // toast.
                                @Override
                                public void onResult(int resultFlag) {
                                }
                            });
                }
            });
            addView(row);
        }
    }
}
