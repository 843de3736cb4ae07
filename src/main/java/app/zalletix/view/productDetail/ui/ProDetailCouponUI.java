package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import java.util.List;

/**
 * How many coupons can be taken for the goods (its own and the store's); a tap opens the store's
 * coupon centre. Hidden when there are none.
 */
public class ProDetailCouponUI extends LinearLayout {

    private TextView tvCoupon;
    private String storeId;

    public ProDetailCouponUI(Context context) {
        this(context, null);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvCoupon = new TextView(context);
        addView(tvCoupon);
        setVisibility(View.GONE);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCouponInfoData(ProDetailBean bean, List<CashCouponBean> couponList, List<CashCouponBean> storeCouponList) {
        int itemCount = couponList == null ? 0 : couponList.size();
        int storeCount = storeCouponList == null ? 0 : storeCouponList.size();
        if (itemCount + storeCount == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder("领券：");
        if (itemCount > 0) {
            sb.append("商品券").append(itemCount).append("张 ");
        }
        if (storeCount > 0) {
            sb.append("门店券").append(storeCount).append("张");
        }
        tvCoupon.setText(sb.toString().trim());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openH5Coupon(getContext(), storeId);
            }
        });
    }
}
