/*
 * Shows one coupon's details, fetched by the record id from the intent, with buttons for
 * applicable stores, applicable goods and the coupon code. onCreate reads recordId, couponCode and
 * isHistoryCoupon, wires the buttons, then calls loadDetail. A parsed response goes to showDetail,
 * which keeps it in detail and fills the info text. Until then detail is null, so the goods screen
 * gets a null second title and the code button does nothing.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.view.ExchangeCodeDialog;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.product.productList.TicketToGoodsListActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 优惠券详情：面值、有效期、使用说明和券码，可查看适用门店和适用商品，出示券码（二维码、条形码）
 */
public class VoucherDetailNewActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btStores;
    @Bind(R.id.bt_page_action2)
    Button btGoods;
    @Bind(R.id.bt_page_action3)
    Button btCode;

    /**
     * Keys the detail request and is forwarded to both the stores and goods screens.
     */
    private String recordId;
    /**
     * Fallback code from the intent, used when the loaded detail carries no coupon code of its
     * own.
     */
    private String couponCode;
    /**
     * When true, the code button is hidden and the info text ends with 已失效.
     */
    private boolean isHistoryCoupon;
    private CouponDetailBean detail;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_voucher_detail_new;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "优惠券详情");
        recordId = getIntent().getStringExtra("recordId");
        couponCode = getIntent().getStringExtra("couponCode");
        isHistoryCoupon = getIntent().getBooleanExtra("isHistoryCoupon", false);
        btStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ApplyStoreActivity.class);
                intent.putExtra("recordId", recordId);
                startActivity(intent, false);
            }
        });
        btGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TicketToGoodsListActivity.class);
                intent.putExtra("recordId", recordId);
                intent.putExtra("type", 1);
                intent.putExtra("secondTitle", detail == null ? null : detail.getTitle());
                startActivity(intent, false);
            }
        });
        btCode.setVisibility(isHistoryCoupon ? View.GONE : View.VISIBLE);
        btCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    // Same code choice as showDetail: the detail's code first, else the intent's
                    // couponCode; the trailing 0 is passed as is.
                    ExchangeCodeDialog.getInstance().showExchangeCode(VoucherDetailNewActivity.this, detail.getBackPic(),
                            detail.getCouponName(), detail.getTitle(),
                            detail.getCouponCode() != null ? detail.getCouponCode() : couponCode, 0);
                }
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // recordId is converted with NumberUtil.toInt and sent with the customer's stored
        // longitude and latitude.
        EasySupportApi.getInstance().getCouponDetail(NumberUtil.toInt(recordId), App.getContext().customerLng, App.getContext().customerLat, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // This local shadows the field; showDetail is what stores it.
                CouponDetailBean detail = GsonProvider.getInstance().fromJson(response.getResult(), CouponDetailBean.class);
                showDetail(detail);
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // The response message replaces the details in the info text.
                tvInfo.setText(response.getMessage());
            }
        });
    }

    private void showDetail(CouponDetailBean detail) {
        this.detail = detail;
        String code = detail.getCouponCode() != null ? detail.getCouponCode() : couponCode;
        // One line per item: name and title, validity range, use range, store limit, channel and
        // code, plus 已失效 for history coupons.
        tvInfo.setText(detail.getCouponName() + "  " + detail.getTitle()
                + "\n有效期：" + detail.getStartTime() + " 至 " + detail.getEndTime()
                + "\n" + detail.getUseRangeTips()
                + "\n" + detail.getStoreLimitTips()
                + "\n使用渠道：" + detail.getUseCouponTerminalTips()
                + "\n券码：" + code
                + (isHistoryCoupon ? "\n已失效" : ""));
    }
}
