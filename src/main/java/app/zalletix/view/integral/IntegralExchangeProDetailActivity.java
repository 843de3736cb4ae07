/*
 * Shows one points-exchange coupon or goods item and drives its exchange. onCreateMvp reads the
 * IntegralExchangeBean, three success-rate strings and a wait time from the Intent. onResume calls
 * queryData, and showIntegralExcnangeDetailData renders the loaded CouponDetailBean, keeps it in
 * mBean and requests SKU stock into mProskuInfoBean. Exchange taps pass a random gate for free
 * type 4 coupons; toExchange then opens the SKU dialog or H5 guide, a confirm dialog, or a mode
 * chooser. showExchangeResultData reports success and reloads the page, and the EventBus
 * registration lasts from onCreateMvp to onDestroy.
 */
package app.zalletix.view.integral;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.ExchangeStateEvent;
import app.zalletix.model.event.AccountRefreshEvent;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.integral.IntegralExchangeProDetailContract;
import app.zalletix.presenter.integral.IntegralExchangeProDetailPresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.IntegralExchangeModeDialog;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productDetail.widget.TimeCountDownExchangeDetailView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExchangeCountTimer;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * 积分兑换商品详情
 */
public class IntegralExchangeProDetailActivity extends LdyBaseMvpActivity<IntegralExchangeProDetailContract.View, IntegralExchangeProDetailPresenter> implements IntegralExchangeProDetailContract.View {
    /**
     * Intent key for the Serializable IntegralExchangeBean. onCreateMvp calls getCouponId on the
     * value it reads without a check, so every caller must supply this extra.
     */
    public static final String EXTRA_INTEGRAL_EXCHANGE = "EXTRA_INTEGRAL_EXCHANGE";
    @Bind(R.id.pic_iv)
    ImageView mPicIv;//商品图片
    @Bind(R.id.title_tv)
    TextView mTitleTv;//名称
    @Bind(R.id.remain_num_tv)
    TextView mRemainNumTv;//剩余数量
    @Bind(R.id.exchange_integral_num_tv)
    TextView mExchangeIntegralNumTv;//兑换
    @Bind(R.id.use_limit_time_tv)
    TextView mUseLimitTimeTv;
    @Bind(R.id.use_rang_tv)
    TextView mUseRangTv;
    @Bind(R.id.use_limit_rang_tv)
    TextView mUseLimitRangTv;
    @Bind(R.id.exchange_tv)
    TextView mExchangeTv;
    @Bind(R.id.use_condition_tv)
    TextView mUseConditionTv;
    @Bind(R.id.delivery_condition_ll)
    LinearLayout mDeliveryConditionLl;
    @Bind(R.id.use_limit_rang_ll)
    LinearLayout mUseLimitRangLl;
    @Bind(R.id.delivery_condition_tv)
    TextView mDeliveryConditionTv;
    @Bind(R.id.use_condition_ll)
    LinearLayout mUseConditionLl;
    @Bind(R.id.ll_use_limit_time)
    LinearLayout mUseLimitTimeLl;
    @Bind(R.id.apply_shop_tv)
    TextView mApplyShopTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_integral_exchange_goods_cl)
    ConstraintLayout activityIntegraExchangeGoodsCl;
    @Bind(R.id.remark_ll)
    LinearLayout remarkLl;
    @Bind(R.id.remark_content_tv)
    TextView remarkContentTv;
    @Bind(R.id.tv_promotion_time_hour)
    TimeCountDownExchangeDetailView tvPromotionTimeHour;
    @Bind(R.id.buy_time_ll)
    LinearLayout buyTimeLl;
    @Bind(R.id.exchange_over)
    LinearLayout exchangeOverLl;
    @Bind(R.id.time_tip1)
    TextView timeTip1;
    @Bind(R.id.cannot_exchange_tip)
    TextView cannotExchangeTip;
    @Bind(R.id.cannot_exchange_ll)
    LinearLayout cannotExchangeLl;
    @Bind(R.id.custom_toast_tv)
    TextView customToastTv;
    @Bind(R.id.ll_toast)
    LinearLayout llToast;
    /**
     * Latest coupon detail; it stays null until the first load finishes. The click handlers set up
     * in bindEvent read it, so they rely on a load having completed.
     */
    private CouponDetailBean mBean;
    private String mCouponId;//券id
    /**
     * Filled asynchronously by the callback that getSkuInfo sets. exchangeProduct treats null, or
     * a stock count of zero, as out of stock.
     */
    private ProSkuInfoBean mProskuInfoBean;
    private IntegralExchangeBean mIntegralExchangeBean;
    private NewProdetailSkuDialog skuDialog;
    private ProSkuPresenter2 proSkuPresenter;
    /**
     * Taken from the first locally stored NextDayAddressBean whose proId matches the item. It
     * keeps its earlier value when no row matches.
     */
    private String regionCode;//商品属市属区
    private IntegralExchangeModeDialog dialog = null;
    /**
     * Created lazily on the first failed draw and reused afterwards, so the wait time it was built
     * with stays fixed for the life of the screen.
     */
    private ExchangeCountTimer mCountTimer;
    /**
     * Percent strings compared against Random.nextInt(100) for the first, second and later tap.
     * They are parsed with Integer.parseInt at tap time.
     */
    private String exchangeFirstRate;
    private String exchangeSecondRate;
    private String exchangeThreeRate;
    /**
     * Wait time handed to ExchangeCountTimer, as a string.
     */
    private String exchangeWaitTime;
    private int mFailCount = 0;//兑换失败次数
    /**
     * Cached so that onEvent can restore the right button label without reloading the detail.
     */
    private boolean isIntegralLack = false;
    /**
     * Non-null only while the update notice from getAppUpdateInfoMessage is shown and its timed
     * restore is still pending.
     */
    private Runnable mToastRestore;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_exchange_pro_detail;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        EventBus.getDefault().register(this);
        setU1cityBaseToolBar(mToolbar, "积分兑换详情");
        mToolbar.setBackgroundColor(Color.parseColor("#ff8c5a"));
        proSkuPresenter = new ProSkuPresenter2(this);
        Intent intent = getIntent();
        // Must be present, because its coupon id is read a few lines below.
        mIntegralExchangeBean = (IntegralExchangeBean) intent.getSerializableExtra(EXTRA_INTEGRAL_EXCHANGE);
        try {
            exchangeFirstRate = intent.getStringExtra("exchangeFirstRate");
            exchangeSecondRate = intent.getStringExtra("exchangeSecondRate");
            exchangeThreeRate = intent.getStringExtra("exchangeThreeRate");
            exchangeWaitTime = intent.getStringExtra("exchangeWaitTime");

            // The fallback "100" makes every draw pass, since nextInt(100) returns only 0 to 99.
            if (StringUtils2.isEmpty(exchangeFirstRate)) {
                exchangeFirstRate = "100";
            }

            if (StringUtils2.isEmpty(exchangeSecondRate)) {
                exchangeSecondRate = "100";
            }

            if (StringUtils2.isEmpty(exchangeThreeRate)) {
                exchangeThreeRate = "100";
            }

            //等待时间默认为10s
            if (StringUtils2.isEmpty(exchangeWaitTime)) {
                exchangeWaitTime = "10";
            }
        } catch (Exception e) {
            exchangeFirstRate = "100";
            exchangeSecondRate = "100";
            exchangeThreeRate = "100";
            exchangeWaitTime = "10";
        }

        mCouponId = mIntegralExchangeBean.getCouponId();
        bindEvent();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "积分兑换详情");
        // Reloads on every resume, so the remaining count, points and button state refresh after
        // returning from the detail, store or coupon screens.
        queryData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "积分兑换详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public IntegralExchangeProDetailPresenter createPresenter() {
        return new IntegralExchangeProDetailPresenter(this);
    }

    protected void queryData() {
        // Requests the coupon detail for the current customer and the coupon id from the Intent.
        // showIntegralExcnangeDetailData renders the result.
        getPresenter().loadCouponInfo(AppSession.getCustomerId() + "", mCouponId);
    }

    private void bindEvent() {
        // Within each subscription, throttleFirst keeps the first tap and drops any that follow
        // within one second.
        RxView.clicks(mApplyShopTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(IntegralExchangeProDetailActivity.this, ApplyStoreActivity.class);
                // The coupon id is passed under the key recordId.
                intent.putExtra("recordId", mCouponId);
                IntegralExchangeProDetailActivity.this.startActivity(intent, false);
            }
        });
        RxView.clicks(mUseLimitRangTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toGoodsList();
            }
        });

        RxView.clicks(mExchangeTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Coupon type 4 with no extra payment goes through a random gate. Type 4 that
                // needs payment opens the product page. All other types exchange directly.
                if (mBean.getCouponType() == 4) {
                    //无需额外付款时按配置的概率决定本次能否兑换，失败后按钮进入倒计时
                    if (mBean.getExchangePayAmount() == null || mBean.getExchangePayAmount().doubleValue() == 0.00) {
                        // For example, with the rates "100", "60", "30": the first tap always
                        // passes. After one failure, a draw of 0 to 59 passes, so 60 of the 100
                        // values succeed. From the third tap on, only draws of 0 to 29 pass.
                        int randomNum = new Random().nextInt(100);
                        // mFailCount picks the rate. At 0 the first rate is used, at 1 the second,
                        // and at 2 or more the third. Each failure increments the count and starts
                        // the button countdown.
                        if (mFailCount < 1) {
                            if (randomNum < Integer.parseInt(exchangeFirstRate)) {
                                toExchange();
                            } else {
                                mFailCount++;
                                resolveExchangeBtn();
                            }
                        } else if (mFailCount < 2) {
                            if (randomNum < Integer.parseInt(exchangeSecondRate)) {
                                toExchange();
                            } else {
                                mFailCount++;
                                resolveExchangeBtn();
                            }
                        } else {
                            if (randomNum < Integer.parseInt(exchangeThreeRate)) {
                                toExchange();
                            } else {
                                mFailCount++;
                                resolveExchangeBtn();
                            }
                        }
                    } else {
                        // Passes the item id, the current service store id as a string, the flag
                        // true and the coupon id.
                        NavigationHelper.openProductDetailWithCoupon(IntegralExchangeProDetailActivity.this,
                                mBean.getLocalItemId(), PrefsUtils.getCurrentServiceStoreId() + "", true, mCouponId
                        );
                    }

                } else {
                    toExchange();
                }
            }
        });
    }

    public void toExchange() {
        // Only type 4 uses the exchange method from the Intent bean: 2 opens the chooser. A null
        // bean or any other method value does nothing except reset the fail count.
        if (mBean.getCouponType() == 4) {
            if (mIntegralExchangeBean != null) {
                if (mIntegralExchangeBean.getExchageMethod() == 1) {
                    //快递配送
                    exchangeProduct();
                } else if (mIntegralExchangeBean.getExchageMethod() == 0) {
                    //到店自提
                    showRightNowExchangeDialog();
                } else if (mIntegralExchangeBean.getExchageMethod() == 2) {
                    showExchangeModelDialog();
                }
            }
        } else {
            showRightNowExchangeDialog();
        }
        // Any tap that reaches this point resets the gate to the first rate, whatever branch ran
        // above.
        mFailCount = 0;
    }

    public void resolveExchangeBtn() {
        // The timer is bound to mExchangeTv once and restarted on each failed draw.
        if (mCountTimer == null) {
            mCountTimer = new ExchangeCountTimer(mExchangeTv, exchangeWaitTime);
        }
        mCountTimer.start();
    }

    private void showRightNowExchangeDialog() {
        DialogHelper.getInstance().createBuilder(this)
                .content("是否确定兑换")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Submits with the recordId from the Intent bean, not from mBean.
                        // showExchangeResultData shows the outcome.
                        getPresenter().submitExchange(AppSession.getCustomerId() + "", mIntegralExchangeBean.getRecordId());
                    }
                }).show();
    }

    /**
     * The dialog is made once and shown again on each tap; it reports the mode picked, 0 express
     * delivery or 1 pickup in a store, and is closed here.
     */
    private void showExchangeModelDialog() {
        // The mode listener is attached only when the dialog is first created, so later calls just
        // show the same instance again.
        if (dialog == null) {
            dialog = new IntegralExchangeModeDialog(this);
            dialog.setSelectExchangeModeListener(new IntegralExchangeModeDialog.iSelectExchangeModeListener() {
                @Override
                public void selectExchangeModeListener(int type) {
                    dialog.dismiss();
                    if (type == 0) {
                        exchangeProduct();
                    } else {
                        showRightNowExchangeDialog();
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 跳转可用商品列表
     */
    private void toGoodsList() {
        Intent intent = new Intent();
        // Type 4 goes straight to the product detail. Other types open the ticket goods list,
        // either for the applicable items or, failing that, for the applicable categories.
        if (mBean.getCouponType() == 4) {
            intent.putExtra("itemId", mBean.getLocalItemId());
            intent.setClass(this, ProDetailActivity.class);//只跳转至商品详情
            startActivity(intent);
        } else {
            // Item-based path, taken when isApplicableItem is "1". The intent carries the record
            // id and the isApplicableItem value.
            if (mBean.getIsApplicableItem().equals("1")) {
                switch (mBean.getCouponType()) {
                    case 1:
                        intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                    case 3:
                        // For type 3 the subtitle loses the word 可用 before the coupon name is
                        // appended.
                        intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + mBean.getCouponName());
                        break;
                    case 4:
                        intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                    case 5:
                        // For type 5 only the subtitle text before the first full-width opening
                        // bracket is kept, followed by value, 元 and name. A subtitle without that
                        // bracket is used whole.
                        intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                }
                intent.putExtra("recordId", mBean.getRecordId());
                intent.putExtra("isApplicableItem", mBean.getIsApplicableItem());
                intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
                intent.putExtra("ticketDetail", "ticketDetail");
                intent.putExtra("type", 1);
                intent.setClass(this, TicketToGoodsListActivity.class);
                startActivity(intent);
            } else {
                // Category-based path. It runs only when the category list is non-empty; otherwise
                // the tap opens nothing.
                if (!CollectionUtil.isEmpty(mBean.getApplicableCategoryList())) {
                    switch (mBean.getCouponType()) {
                        case 1:
                            intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                        case 3:
                            intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + mBean.getCouponName());
                            break;
                        case 4:
                            intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                        case 5:
                            intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                    }
                    intent.putExtra("recordId", mBean.getRecordId());
                    // The category list is sent as a Serializable extra, so its runtime list type
                    // must be serializable.
                    intent.putExtra("applicableCategoryList", (Serializable) mBean.getApplicableCategoryList());
                    intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
                    intent.putExtra("ticketDetail", "ticketDetail");
                    intent.putExtra("type", 1);
                    intent.setClass(this, TicketToGoodsListActivity.class);
                    startActivity(intent);
                }
            }
        }

    }

    private void exchangeProduct() {
        // The SKU picker opens only when the item has SKU properties and the loaded stock is above
        // zero. Without properties but with stock, the H5 guide opens with sku "0". With no stock
        // info or zero stock, a toast is shown and the page reloads.
        if (mBean != null && mBean.getSkuProps() != null && mBean.getSkuProps().size() > 0 && mProskuInfoBean != null && mProskuInfoBean.getStoreCount() > 0) {
            if (skuDialog == null) {
                skuDialog = new NewProdetailSkuDialog(this);
            }
            if (mProskuInfoBean != null) {
                // Sets the exchange points, item id, business type 1 and region code (empty when
                // unknown) on the SKU info before the dialog reads it.
                mProskuInfoBean.setExchangePoint(mIntegralExchangeBean.getExchagePointNum());
                mProskuInfoBean.setLocalItemId(mBean.getLocalItemId());
                mProskuInfoBean.setBusinessType(1);
                mProskuInfoBean.setRegionCode(StringUtils2.isEmpty(regionCode) ? "" : regionCode);
                skuDialog.setDataAndOperationType(mProskuInfoBean, 1);
            }
            // The listener is replaced on every call, so it always refers to the current coupon
            // id. Only buyNow acts.
            skuDialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
                @Override
                public void buyNow(Map<String, Object> params, Button button) {
                    // Opens the H5 guide with the coupon id and the SkuId the dialog put in
                    // params.
                    NavigationHelper.openH5Guide(IntegralExchangeProDetailActivity.this,
                            mIntegralExchangeBean.getCouponId(), params.get("SkuId").toString());
                }

                @Override
                public void addCart(Map<String, Object> params, Button button) {

                }
            });
            if (skuDialog != null && mProskuInfoBean != null)
                skuDialog.show();
        } else {
            if (mProskuInfoBean != null && mProskuInfoBean.getStoreCount() > 0)
                NavigationHelper.openH5Guide(IntegralExchangeProDetailActivity.this,
                        mIntegralExchangeBean.getCouponId(), "0");
            else {
                showToast("商品库存不足!");
                // Reloading refreshes mBean and starts a new SKU request, so a stock change
                // becomes visible.
                queryData();
            }
        }
    }

    @Override
    public void showIntegralExcnangeDetailData(final CouponDetailBean bean) {
        // A pending update-notice restore is cancelled and run at once. This restores the snapshot
        // enable states first, so the timer cannot later overwrite the states worked out below.
        if (mToastRestore != null) {
            llToast.removeCallbacks(mToastRestore);
            mToastRestore.run();
        }
        mExchangeTv.setVisibility(View.VISIBLE);
        mBean = bean;
        if (mBean.getLocalItemId() != null) {
            // LitePal query on the locally stored NextDayAddressBean rows for this item id.
            List<NextDayAddressBean> list = DataSupport.where("proId = ?", mBean.getLocalItemId()).find(NextDayAddressBean.class);
            if (list != null && list.size() != 0) {
                regionCode = list.get(0).getRegionCode();
            }
        }
        ImageLoader.getInstance().displayImage(mIntegralExchangeBean.getPicUrl(), R.drawable.list_loading_goods2, mPicIv);
        if (StringUtils2.isNotEmpty(mIntegralExchangeBean.getTitle())) {
            mTitleTv.setText(mIntegralExchangeBean.getTitle());
        }
        //积分比较
        if (StringUtils2.isNotEmpty(bean.getAvailablePoint() + "") && StringUtils2.isNotEmpty(bean.getExchangePointNum() + "")) {
            if (bean.getAvailablePoint() < bean.getExchangePointNum()) {
                isIntegralLack = true;
                mExchangeTv.setText("积分不足");
                mExchangeTv.setEnabled(false);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
            } else {
                isIntegralLack = false;
                mExchangeTv.setText("立即兑换");
                mExchangeTv.setEnabled(true);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);
            }
        }
        if (StringUtils2.isNotEmpty(bean.getRemainNum() + "")) {
            // A remaining count of -1 shows the unlimited label; any other value shows 剩余：
            // followed by the count.
            mRemainNumTv.setText(bean.getRemainNum() == -1 ? "无限制" : "剩余：" + bean.getRemainNum());
            if (bean.getRemainNum() == 0) {
                try {
                    // Sold out with issue condition "2": the buy-time row and its countdown appear
                    // and the button is disabled with the server's text. The sold-out row is added
                    // only when the count was not updated on the server's current day.
                    if ("2".equals(bean.getIssueCondition())) {
                        // The same-day test compares the first ten characters of the server time
                        // with the start of the count update time. A null or shorter value throws
                        // and is caught below.
                        String serverDate = bean.getServerTime().substring(0, 10);
                        if (bean.getCouponUpdateNumTime().startsWith(serverDate)) {
                            exchangeOverLl.setVisibility(View.GONE);
                            buyTimeLl.setVisibility(View.VISIBLE);
                            mRemainNumTv.setVisibility(View.GONE);
                        } else {
                            exchangeOverLl.setVisibility(View.VISIBLE);
                            buyTimeLl.setVisibility(View.VISIBLE);
                            mRemainNumTv.setVisibility(View.GONE);

                        }
                        timeTip1.setText(bean.getPageViewTime());
                        mExchangeTv.setText(bean.getButtonViewTime());
                        mExchangeTv.setEnabled(false);
                        mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
                        //活动倒计时
                        tvPromotionTimeHour.setTimeData(bean.getServerTime(), bean.getCouponUpdateNumTime());
                    } else {
                        exchangeOverLl.setVisibility(View.GONE);
                        buyTimeLl.setVisibility(View.GONE);
                        mRemainNumTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("IntegralExchange", "convert: ", e);
                }
            } else {
                exchangeOverLl.setVisibility(View.GONE);
                buyTimeLl.setVisibility(View.GONE);
                mRemainNumTv.setVisibility(View.VISIBLE);
            }
        }
        String payAmount = "";
        // A non-zero payment amount is put before the points. An amount that prints as 9.9 with
        // 300 points shows 9.9元 + 300积分.
        if (bean.getExchangePayAmount() != null && bean.getExchangePayAmount().doubleValue() != 0.00) {
            payAmount = bean.getExchangePayAmount() + "元 + ";
        }
        if (StringUtils2.isNotEmpty(bean.getExchangePointNum() + "")) {
            mExchangeIntegralNumTv.setText(payAmount + bean.getExchangePointNum() + "积分");
        }
        if (StringUtils2.isNotEmpty(bean.getStartTime()) && StringUtils2.isNotEmpty(bean.getEndTime())) {
            // Each time keeps only the part before its first space and turns every '-' into '.'.
            // The two parts are then joined with '-'.
            mUseLimitTimeTv.setText(bean.getStartTime().split(" ")[0].replace("-", ".") + "-" + bean.getEndTime().split(" ")[0].replace("-", "."));
        }
        if (StringUtils2.isNotEmpty(bean.getSubTitle())) {
            mUseLimitRangTv.setText(bean.getSubTitle());
        }
        // These two rows are switched by coupon type. The delivery row is set again further down
        // from the exchange method, and that later setting wins.
        mDeliveryConditionLl.setVisibility(bean.getCouponType() == 4 ? View.VISIBLE : View.GONE);
        mUseLimitRangLl.setVisibility(bean.getCouponType() == 4 ? View.GONE : View.VISIBLE);
        if (bean.getCouponType() == 4) {
            mDeliveryConditionTv.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n" +
                    "2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n" +
                    "3.积分商品一经兑换不支持退换，且不退还积分。");
        }
        if (bean.getCouponType() == 4) {
            if (bean.getExchageMethod() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (bean.getExchageMethod() == 1) {
                mUseRangTv.setText("该礼品券兑换后的商品仅支持快递配送");
            } else if (bean.getExchageMethod() == 2) {
                mUseRangTv.setText("该礼品券兑换后的商品可通过快递配送，也可直接凭此券在线下门店使用");
            }
            mUseLimitTimeLl.setVisibility(View.GONE);
        } else {
            if (bean.getUseCouponTerminal() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (bean.getUseCouponTerminal() == 1) {
                mUseRangTv.setText("该券限线上购物使用");
            } else if (bean.getUseCouponTerminal() == 2) {
                mUseRangTv.setText("该券线上线下通用");
            }
            mUseLimitTimeLl.setVisibility(View.VISIBLE);
        }
        // The apply-shop link is hidden when the exchange method is 1 or the use terminal is 1,
        // and shown otherwise.
        if (bean.getExchageMethod() == 1 || bean.getUseCouponTerminal() == 1) {
            mApplyShopTv.setVisibility(View.GONE);
        } else {
            mApplyShopTv.setVisibility(View.VISIBLE);
        }
        // Overrides the type-based delivery visibility set above: it is hidden only for exchange
        // method 0.
        mDeliveryConditionLl.setVisibility(bean.getExchageMethod() == 0 ? View.GONE : View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (StringUtils2.isNotEmpty(bean.getCouponLimitTips())) {
            sb.append(bean.getCouponLimitTips());
        }
        // The newline goes in only when both tips are present. When neither is present, the text
        // view keeps its old text and the row is hidden below.
        if (StringUtils2.isNotEmpty(bean.getCouponLimitTips()) && StringUtils2.isNotEmpty(bean.getCanUseDepositTips())) {
            sb.append("\n");
        }
        if (StringUtils2.isNotEmpty(bean.getCanUseDepositTips())) {
            sb.append(bean.getCanUseDepositTips());
        }
        if (StringUtils2.isNotEmpty(sb.toString())) {
            mUseConditionTv.setText(sb.toString());
        }
        if (StringUtils2.isNotEmpty(bean.getCouponLimitTips()) || StringUtils2.isNotEmpty(bean.getCanUseDepositTips())) {
            mUseConditionLl.setVisibility(View.VISIBLE);
        } else {
            mUseConditionLl.setVisibility(View.GONE);
        }
        // When present, the apply range replaces the subtitle written into the same view above.
        if (StringUtils2.isNotEmpty(bean.getCouponApplyRange())) {
            mUseLimitRangTv.setText(bean.getCouponApplyRange());
        }
        // Without an item id no SKU request is made, and mProskuInfoBean keeps whatever an earlier
        // load stored.
        if (!StringUtils2.isEmpty(bean.getLocalItemId())) {
            getSkuInfo(bean);
        }
        // A new throttled subscription is added on each load. The handler acts only for coupon
        // type 4 and then opens the product detail for this bean's item.
        RxView.clicks(activityIntegraExchangeGoodsCl)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mBean.getCouponType() == 4) {
                            NavigationHelper.openProductDetailWithCoupon(
                                    IntegralExchangeProDetailActivity.this,
                                    bean.getLocalItemId(),
                                    PrefsUtils.getCurrentServiceStoreId() + "", true, mCouponId
                            );
                        }
                    }
                });
        if (!StringUtils2.isEmpty(bean.getCouponRemark())) {
            remarkLl.setVisibility(View.VISIBLE);
            remarkContentTv.setText(bean.getCouponRemark());
        } else {
            remarkLl.setVisibility(View.GONE);
        }
        // A warning message is checked last, so it overrides the earlier button and count states:
        // it shows the tip, hides the count rows and greys out the button.
        if (!StringUtils2.isEmpty(bean.getWarningMessage())) {
            cannotExchangeLl.setVisibility(View.VISIBLE);
            cannotExchangeTip.setText(bean.getWarningMessage());
            exchangeOverLl.setVisibility(View.GONE);
            buyTimeLl.setVisibility(View.GONE);
            mRemainNumTv.setVisibility(View.GONE);
            mExchangeTv.setText("立即兑换");
            mExchangeTv.setEnabled(false);
            mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
        } else {
            cannotExchangeLl.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(bean.getAppUpdateInfoMessage())) {
            // Snapshots the enable state of the four clickable views before they are all disabled
            // while the notice shows.
            final boolean mExchangeTvStatus = mExchangeTv.isEnabled();
            final boolean mApplyShopTvStatus = mApplyShopTv.isEnabled();
            final boolean mUseLimitRangTvStatus = mUseLimitRangTv.isEnabled();
            final boolean exchangeLayoutStatus = activityIntegraExchangeGoodsCl.isEnabled();
            customToastTv.setText(bean.getAppUpdateInfoMessage());
            llToast.setVisibility(View.VISIBLE);
            mApplyShopTv.setEnabled(false);
            mUseLimitRangTv.setEnabled(false);
            mExchangeTv.setEnabled(false);
            activityIntegraExchangeGoodsCl.setEnabled(false);
            // After five seconds the runnable hides the notice and puts back the snapshot states.
            // It also clears mToastRestore, so the next load does not run it twice.
            mToastRestore = new Runnable() {
                @Override
                public void run() {
                    mToastRestore = null;
                    llToast.setVisibility(View.GONE);
                    mApplyShopTv.setEnabled(mApplyShopTvStatus);
                    mUseLimitRangTv.setEnabled(mUseLimitRangTvStatus);
                    mExchangeTv.setEnabled(mExchangeTvStatus);
                    activityIntegraExchangeGoodsCl.setEnabled(exchangeLayoutStatus);
                }
            };
            llToast.postDelayed(mToastRestore, 5000);
        } else {
            llToast.setVisibility(View.GONE);
        }
    }

    /**
     * 通过商品id获取商品规格信息
     */
    private void getSkuInfo(CouponDetailBean bean) {
        // Request keys are CustomerId, ItemId and StockType, with the stock type fixed to "0".
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", AppSession.getCustomerId());
        map.put("ItemId", bean.getLocalItemId());
        map.put("StockType", "0");
        proSkuPresenter.loadSkuInfo(map);
        // The contract is set again on every call, and only itemSkuInfo stores anything: it
        // replaces mProskuInfoBean with the result.
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean bean) {
                mProskuInfoBean = bean;
            }

            @Override
            public void getAreaListSuccess(String data) {

            }

            @Override
            public void getAreaListError() {

            }
        });
    }

    @Override
    public void showExchangeResultData(IntegralExchangeResultBean bean) {
        // Posts AccountRefreshEvent(true) before showing the dialog, so subscribers can refresh
        // account data.
        EventBus.getDefault().post(new AccountRefreshEvent(true));
        MaterialDialog dialog = DialogHelper.getInstance().createBuilder(this)
                .title("兑换成功")
                .customView(R.layout.integral_exchange_coupon_result, false)
                .positiveText("查看此券")
                .negativeText("关闭").dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Every way of closing the dialog reloads the detail, including the
                        // positive button that opens the coupon list.
                        queryData();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(new Intent(IntegralExchangeProDetailActivity.this, NewCouponActivity.class), false);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
        TextView mResultTipsTv = (TextView) dialog.getCustomView().findViewById(R.id.result_tips_tv);
        TextView mCouponNoTv = (TextView) dialog.getCustomView().findViewById(R.id.coupon_no_tv);
        // Colours characters 12 to 16, the bracketed [我的券] part of the sentence, because the end
        // index 17 is exclusive.
        mResultTipsTv.setText(SpannableUtil.setColorSpan("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。", getResources().getColor(R.color.main_color), 12, 17));
        if (StringUtils2.isNotEmpty(bean.getExchageCode())) {
            // The colour span runs from index 3, after the three-character prefix 券号：, to the end.
            // A code of length 6 colours indices 3 to 8.
            mCouponNoTv.setText(SpannableUtil.setColorSpan("券号：" + bean.getExchageCode(), getResources().getColor(R.color.main_color), 3, 3 + bean.getExchageCode().length()));
        }
    }

    @Override
    public void destroyView() {
        // Closing the screen is how this view handles a destroy request from the presenter
        // contract.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder. They stay null before this
        // call.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExchangeStateEvent event) {
        mExchangeTv.setVisibility(View.VISIBLE);
        exchangeOverLl.setVisibility(View.GONE);
        buyTimeLl.setVisibility(View.GONE);
        mRemainNumTv.setVisibility(View.GONE);
        if (isIntegralLack) {
            mExchangeTv.setText("积分不足");
            mExchangeTv.setEnabled(false);
            mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
        } else {
            mExchangeTv.setText("立即兑换");
            mExchangeTv.setEnabled(true);
            mExchangeTv.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);
        }
    }

}
