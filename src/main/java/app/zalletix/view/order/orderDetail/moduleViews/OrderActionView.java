/*
 * Builds the row of actions on an order detail screen from an OrderBean and handles taps on them.
 * setData clears the row, then runs a fixed series of show methods: each one tests the bean and
 * the host activity and may add a label or button to the bound layout. The whole view is shown
 * only if at least one of them added something. All buttons share one click listener, which tells
 * them apart by their text and passes the work to the activity's presenter, to NavigationHelper
 * screens or to dialogs the view creates on first use and then reuses. destroy releases the
 * pickup-code dialog and the view binding.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusHelper;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.VerificationCodeDialog;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.dialog.ConfirmOrTipDialog;
import com.sylarix.androidframe.utils.ButtonBuilder;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

/**
 * Must be created with an OrderDetailNewActivity as its context. The handlers rely on that
 * activity for payment-timeout checks, the presenter, cached verification data and navigation.
 */
public class OrderActionView extends RelativeLayout {
    private OrderDetailNewActivity mActivity;
    /**
     * Set by any show method that adds a child during the current setData pass. setData reads it
     * at the end to show the view or make it GONE.
     */
    private boolean mShowAction;
    /**
     * Shared by every button through the single listener, so a quick second tap on any action is
     * dropped.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private OrderBean mBean;
    /**
     * Stops completeRefundInfo from adding a second button if it is called again. It is public, so
     * this can happen before the next setData resets the flag.
     */
    private boolean mHadShowCompleteRefundBtn;
    /**
     * Created on the first confirm-receipt tap and kept afterwards, so its confirm callback is
     * registered only once.
     */
    private OrderConfirmReceiveShower mReceiveShower;
    /**
     * Created on the first pickup-code tap and reused; destroy dismisses and releases it.
     */
    private OrderOffGoodsCodeDialog mCodeDialog;
    //取消订单
    private ConfirmDialog mCancelOrderDialog;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws a ClassCastException if the view is inflated under any other context
        // type. The layout must be inflated before ButterKnife.bind, otherwise main_ll would not
        // yet exist to be bound.
        mActivity = (OrderDetailNewActivity) context;
        inflate(context, R.layout.view_order_detail_action, this);
        ButterKnife.bind(this);
    }
    /**
     * Dismisses the pickup-code dialog before destroying it, then unbinds the views. setData
     * depends on mainLl, so it should not run after this.
     */
    public void destroy(){
        if (mCodeDialog != null) {
            if (mCodeDialog.isShowing()) {
                mCodeDialog.dismiss();
            }
            mCodeDialog.destroy();
            mCodeDialog = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * The order of the calls below is the order in which children are added to mainLl. Resetting
     * the two flags first lets a rebind with a new bean start from an empty row and re-test every
     * rule.
     */
    public void setData(OrderBean bean) {
        mBean = bean;
        mainLl.removeAllViews();
        mShowAction = false;
        mHadShowCompleteRefundBtn = false;
        showPriceTv();
        showCancelOrder();
        showPayOrder();
        //完善退款信息
        completeRefundInfo();
        //查看提货码
        showPickCode();
        //订单核销码
        showScanCode();
        //申请退款
        showRefundMoney();
        //申请退货
        showRefundGoods();
        //查看团详情
        showGroupOn();
        //查看砍价详情
        showBargainDetail();
        //确认收货
        showConfirmReceive();
        setVisibility(mShowAction ? VISIBLE : GONE);
    }

    /**
     * Adds a text label showing the amount due, with the amount bold and in the main colour. Only
     * for status 1 orders that are not cash on delivery.
     */
    private void showPriceTv(){
        if (mBean.getOrderStatus() == 1 && !mBean.isCashOnDelivery()) {
            mShowAction = true;

            TextView tv = new TextView(mActivity);
            tv.setTextColor(0xFF333333);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Width 0 with weight 1 makes the label take whatever space the fixed-width buttons
            // after it leave.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

            tvParams.setMargins(ScreenUtils.dp2px(mActivity, 15), 0, ScreenUtils.dp2px(mActivity, 10), 0);
            tv.setLayoutParams(tvParams);
            CharSequence cs = new SpanUtils()
                    .append("待付款：").append("¥" + mBean.getPayment()).setForegroundColor(ContextCompat.getColor(mActivity, R.color.main_color)).setBold()
                    .create();
            tv.setText(cs);
            mainLl.addView(tv);
        }
    }

    /**
     * 是否显示取消订单按钮
     */
    private void showCancelOrder() {
        /*待付款时可取消*/
        if (mBean.getOrderStatus() == 1) {
            mShowAction = true;
            LinearLayout.LayoutParams btnCancelParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnCancelParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvCancel = new ButtonBuilder(mActivity).setParams(btnCancelParam).setBackgroundRes(R.drawable.bg_frame_dark_text_color).setClickListener(listener).setTextColor(0xff333333).setText("取消订单").build();
            tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // Tag 0 marks this cancel button as the one for an unpaid order. The cash-on-delivery
            // cancel button from showRefundMoney has the same text but tag 1, and the listener
            // casts the tag to int to choose between them.
            tvCancel.setTag(0);
            mainLl.addView(tvCancel);
        }
    }

    /**
     * 是否显示付款按钮
     */
    private void showPayOrder() {
        /*待付款时可付款*/
        if (mBean.getOrderStatus() == 1 && !mBean.isCashOnDelivery()) {
            mShowAction = true;
            LinearLayout.LayoutParams btnPayParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnPayParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            // The listener dispatches on this exact text, so the label and the string it compares
            // against must stay identical.
            TextView tvPay = new ButtonBuilder(mActivity).setParams(btnPayParam).setBackgroundRes(R.drawable.bg_btn_corners_main_color).setClickListener(listener).setTextColor(0xffffffff).setText("立即支付").build();
            tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvPay);
        }
    }

    /**
     * 完善退款信息
     */
    public void completeRefundInfo() {
        //显示完善退款信息
        if (!mHadShowCompleteRefundBtn && mActivity.isImproveAccount() && !mBean.isEnabledReturnBack() && !mBean.isCashOnDelivery()) {
            mShowAction = true;
            mHadShowCompleteRefundBtn = true;
            LinearLayout.LayoutParams btnApplyReFundParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(mActivity, 38));
            btnApplyReFundParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvCompleteRefund = new ButtonBuilder(mActivity).setParams(btnApplyReFundParam).setClickListener(listener).setBackgroundRes(R.drawable.bg_frame_main_color).setTextColor(0xffff5252).setText("完善退款信息").build();
            tvCompleteRefund.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // The width wraps the text, so the horizontal padding gives the button its 15dp inner
            // margins on each side.
            tvCompleteRefund.setPadding(ScreenUtils.dp2px(mActivity, 15), 0, ScreenUtils.dp2px(mActivity, 15), 0);
            mainLl.addView(tvCompleteRefund);
        }
    }

    /**
     * 是否显示申请退款
     */
    private void showRefundMoney() {
        //申请退款
        boolean selectFlag = !mActivity.isFromReFundOrder() && mBean.getOrderStatus() == 3 && (mBean.getRefundStatus() == -1) && !mBean.isIntegralOrder() && !mBean.isCardOrder() && !mBean.isGiftOrder();

        // OrderStatusHelper's refund state for the money id is combined with the bean's own refund
        // status. refundFlag is true when the helper returns 0, or when it returns a positive
        // value and the bean's refund status is 1.
        int refundStatus = OrderStatusHelper.getRefundState(mBean.getMoneyId());
        boolean refundFlag = false;
        if(refundStatus == 0 || (refundStatus > 0 && mBean.getRefundStatus() == 1)){
            refundFlag = true;
        }

        //二维码订单
        if ((mBean.isScanPurchaseOrder() || (!mBean.isExcessPayment() || refundFlag || mBean.isPreSaleOrder()))) {
        }else {
            selectFlag = false;
        }

        //线下订单
        if(mBean.isEatOrPack()) selectFlag =  false;
        // Cash-on-delivery orders get a cancel button with tag 1 instead of a refund button. A tap
        // on it opens the refund-cancel application rather than the cancel dialog.
        if (selectFlag) {
            LinearLayout.LayoutParams btnRefundParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnRefundParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            if (mBean.isCashOnDelivery()) {
                mShowAction = true;
                TextView tvCancel = new ButtonBuilder(mActivity).setParams(btnRefundParam).setBackgroundRes(R.drawable.bg_frame_dark_text_color).setClickListener(listener).setTextColor(0xff333333).build();
                tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvCancel.setText("取消订单");
                tvCancel.setTag(1);
                mainLl.addView(tvCancel);
            } else if (mBean.getOrderStatus() == 3) {
                // The payment is compared as text, so only an exact "0.00" hides the refund button
                // for a zero-amount order.
                if (!mBean.isGiftOrder() && !mBean.getPayment().equals("0.00")) {
                    mShowAction = true;
                    TextView tvPay = new ButtonBuilder(mActivity).setParams(btnRefundParam).setBackgroundRes(R.drawable.bg_frame_main_color).setClickListener(listener).setTextColor(0xffff5252).build();
                    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tvPay.setText("申请退款");
                    mainLl.addView(tvPay);
                }
            } else {
                mShowAction = true;
                TextView tvPay = new ButtonBuilder(mActivity).setParams(btnRefundParam).setBackgroundRes(R.drawable.bg_frame_main_color).setClickListener(listener).setTextColor(0xffff5252).build();
                tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvPay.setText("申请退款");
                mainLl.addView(tvPay);
            }
        }
    }

    /**
     * 是否显示申请退货
     */
    private void showRefundGoods() {
        // Starts from true, and each of the three checks below can only clear it. Any failing rule
        // therefore hides the return button.
        boolean show = true;
        if(mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1){
            show = false;
        }
        //判断是否展示申请退货
        if (!(!mActivity.isFromReFundOrder() && mBean.getOrderStatus() == 5 && (mBean.isScanPurchaseOrder() || !OrderStatusHelper.hasReturnRestriction(mBean)) && !mBean.isIntegralOrder() && !mBean.getIsTakeAwayOrder() && !"1".equals(mBean.getDrawFlag()))) {
            show = false;
        }

        //线下订单
        if(mBean.isEatOrPack()
                || mBean.isCardOrder()
                || mBean.isGiftOrder()){
            show = false;
        }

        if (show) {
            mShowAction = true;
            LinearLayout.LayoutParams btnRefundReturnParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnRefundReturnParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvRefundReturn = new ButtonBuilder(mActivity).setParams(btnRefundReturnParam).setBackgroundRes(R.drawable.bg_frame_dark_text_color).setClickListener(listener).setTextColor(0xff666666).setText("申请退货").build();
            tvRefundReturn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvRefundReturn);
        }
    }

    /**
     * 是否显示提货码
     */
    private void showPickCode() {
        // Shown when the order has status 3 and is picked up in store.
        if (mBean.getOrderStatus() == 3 && mBean.isStorePicked()) {
            mShowAction = true;
            LinearLayout.LayoutParams btnCheckPickCodeParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 99), ScreenUtils.dp2px(mActivity, 38));
            btnCheckPickCodeParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvCheckPickCode = new ButtonBuilder(mActivity).setParams(btnCheckPickCodeParam).setBackgroundRes(R.drawable.bg_frame_main_color).setClickListener(listener).setTextColor(0xffff5252).setText("查看提货码").build();
            tvCheckPickCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvCheckPickCode);
        }
    }

    /**
     * 是否显示扫码购订单的核销码
     */
    private void showScanCode() {
        // Requires status 3 on a scan-purchase order. Tapping it shows the activity's cached
        // verification data, or asks the presenter to fetch it.
        if (mBean.isScanPurchaseOrder() && mBean.getOrderStatus() == 3) {
            mShowAction = true;
            LinearLayout.LayoutParams btnCheckScanCodeParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 99), ScreenUtils.dp2px(mActivity, 38));
            btnCheckScanCodeParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvCheckScanCode = new ButtonBuilder(mActivity).setParams(btnCheckScanCodeParam).setBackgroundRes(R.drawable.bg_btn_corners_main_color).setClickListener(listener).setTextColor(0xffffffff).setText("订单核销码").build();
            tvCheckScanCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvCheckScanCode);
        }
    }

    /**
     * 是否显示确认收货按钮
     */
    private void showConfirmReceive() {

        // City deliveries whose delivery status is 1 never get the confirm button, even when
        // OrderStatusHelper says receipt can be confirmed.
        boolean showReceive = true;
        if(mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1){
            showReceive = false;
        }
        if (!mActivity.isFromReFundOrder() && !mBean.isScanPurchaseOrder() && OrderStatusHelper.canConfirmReceive(mBean) && showReceive) {
            mShowAction = true;
            LinearLayout.LayoutParams btnReceiveParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnReceiveParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvReceive = new ButtonBuilder(mActivity).setParams(btnReceiveParam).setBackgroundRes(R.drawable.bg_frame_main_color).setClickListener(listener).setTextColor(0xffff5252).setText("确认收货").build();
            tvReceive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvReceive);
        }
    }

    /**
     * 是否显示查看团详情
     */
    private void showGroupOn() {
        boolean showGroup = false;
        // When this outer test is false, the method skips to the button. That happens for status
        // 11 or for a pending-shipment order with a group id above 0 that was not cancelled for a
        // payment-account failure. Status 11 shows the button even when the group id is 0.
        if (mBean.getOrderStatus() != 11 && !("待发货".equals(OrderStatusHelper.getStatusText(mBean, true))
                && mBean.getGroupDetailId() > 0 && !mBean.isOrderCancleByPayAccountFail())) {
            // The empty branch means a city delivery with status 1 never sets showGroup. Such
            // orders can still get the button through the group-id check below.
            if (mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1) {

            }else {
                if ("已发货".equals(OrderStatusHelper.getStatusText(mBean, true)) && mBean.getGroupDetailId() > 0) {
                    showGroup = true;
                }
            }

            // Inside the outer branch, the button appears when the group id is above 0 and the
            // status is not 1, or when showGroup is set. For example, group id 0 with status 3 and
            // a shipped status text returns here without a button.
            if (!(mBean.getGroupDetailId() > 0 && mBean.getOrderStatus() != 1)) {
                if (!showGroup) {
                    return;
                }
            }
        }
        mShowAction = true;
        LinearLayout.LayoutParams btnGroupOrderParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 99), ScreenUtils.dp2px(mActivity, 38));
        btnGroupOrderParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
        TextView tvGroupOrder = new ButtonBuilder(mActivity).setParams(btnGroupOrderParam).setBackgroundRes(R.drawable.bg_btn_corners_main_color).setClickListener(listener).setTextColor(0xffffffff).setText("查看团详情").build();
        tvGroupOrder.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mainLl.addView(tvGroupOrder);
    }

    /**
     * 是否显示查看砍价详情
     */
    private void showBargainDetail() {
        // Needs a non-empty bargain id and any status other than 1. The same id is passed on when
        // the bargain detail screen is opened.
        if (!StringUtils2.isEmpty(mBean.getBargainDetailId()) && mBean.getOrderStatus() != 1) {
            mShowAction = true;
            LinearLayout.LayoutParams btnGroupOrderParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 85), ScreenUtils.dp2px(mActivity, 38));
            btnGroupOrderParam.setMargins(0, 0, ScreenUtils.dp2px(mActivity, 15), 0);
            TextView tvBargainDetail = new ButtonBuilder(mActivity).setParams(btnGroupOrderParam).setBackgroundRes(R.drawable.bg_frame_dark_text_color).setClickListener(listener).setTextColor(0xff666666).setText("砍价详情").build();
            tvBargainDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mainLl.addView(tvBargainDetail);
        }
    }

    /**
     * One listener for every button. It branches on the tapped TextView's text, so a label that
     * matches no branch below does nothing. The cast is safe only because each view registered
     * here is a TextView.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //防止快速点击
            if (mFastClickAvoider.isFastClick())
                return;

            String clickText = ((TextView) v).getText().toString();
            if ("取消订单".equals(clickText)) {
                   /*取消待付款订单*/
                if ((int) v.getTag() == 0) {
                    if (!StringUtils2.isEmpty(mBean.getEndPayTime()) && mActivity.isPayTimeOut()) {
                        mActivity.showPayTimeOutDialog("支付超时，订单已取消。", false);
                    } else {
                        showCancelDialog();
                    }
                } else {
                    NavigationHelper.openRefundCancelApply(mActivity, 0, mBean);
                }
            } else if ("立即支付".equals(clickText)) {
                    /*点击发起支付*/
                if (!StringUtils2.isEmpty(mBean.getEndPayTime()) && mActivity.isPayTimeOut()) {
                    mActivity.showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
                } else {
                    MobclickAgent.onEvent(mActivity, "memberPayNowEvent");
                    mActivity.getPresenter().submitOrderPayCheck(mBean.getTid());
                }
            }else if("完善退款信息".equals(clickText)){
                //完善退款信息
                boolean enabledReturnBack = mBean.getGroupDetailId() > 0 && mBean.getRefundStatus() == 3 && !mBean.isEnabledReturnBack();
                // Group orders with refund status 3 and return-back not enabled open the order
                // refund form with mode 3. All other orders open the default refund form for the
                // money id with mode 4.
                if (enabledReturnBack) {
                    //跳转到完善退款页面
                    NavigationHelper.openRefundApplyForOrder(mActivity, 3, mBean);
                } else {
                    NavigationHelper.openRefundApplyDefault(mActivity, 4, mBean.getMoneyId(), false);
                }
            }else if ("申请退款".equals(clickText)) {
                if (mBean.isEatOrPack()) {
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else if (mBean.isScanPurchaseOrder()) {
                    showTipDialog(mActivity,"该订单相关售后问题请前往" + mBean.getTradeStoreName() + "处理~");
                }else {
                    MobclickAgent.onEvent(mActivity, "memberApplyRefundEvent");
                    // When the enable-refund flag is set, a toast appears only for platform types
                    // 2 and 3; for other types the tap ends without any action. When the flag is
                    // not set, the order refund form opens with mode 1.
                    if(mBean.getIsEnableRefund()){
                        if(2 == mBean.getOrderPlatformType() || 3 == mBean.getOrderPlatformType()){
                            ToastUtils.show(mActivity, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
                        }
                    }else{
                        NavigationHelper.openRefundApplyForOrder(mActivity, 1, mBean);
                    }
                }
            }else if ("申请退货".equals(clickText)) {
                // Eat-in or pack orders, and delivery type 2 orders that the helper marks as
                // after-sale disabled, get a toast instead of the return flow.
                if(mBean.isEatOrPack() || (mBean.getDeliveryType() == 2 && OrderStatusHelper.isAfterSaleDisabled(mBean))){
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                }else if (mBean.isScanPurchaseOrder()) {
                    showTipDialog(mActivity,"该订单相关售后问题请前往" + mBean.getTradeStoreName() + "处理~");
                }else {
                    // When the return-goods flag is set, the toast text depends on the platform
                    // type. Only when the flag is not set does the goods selection screen open for
                    // this order id.
                    if (mBean.getIsEnableReturnGoods()) {
                        if(mBean.getOrderPlatformType() == 1){
                            ToastUtils.show(mActivity, "该订单有部分商品未发货，暂不可申请退货~");
                        }else{
                            ToastUtils.show(mActivity, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
                        }
                    } else {
                        Intent i = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                        i.putExtra("order_id", mBean.getTid());
                        mActivity.startActivityForResult(i, 0, false);
                    }
                }
            } else if ("查看提货码".equals(clickText)) {
                //查看提货码
                if (mCodeDialog == null) {
                    mCodeDialog = new OrderOffGoodsCodeDialog(mActivity);
                }
                // The dialog reads the bean passed on each show, so a reused dialog reflects the
                // latest order.
                mCodeDialog.show(mBean);
            } else if ("订单核销码".equals(clickText)) {
                //二维码信息
                ApiResponse response = mActivity.getVerificationAnalysis();
                // With no cached response, the presenter fetches the code (the true argument is
                // passed through). If any of the four fields fails to parse, the exception is
                // printed and no dialog appears. A new dialog is built on every tap.
                if (response == null) {
                    mActivity.getPresenter().getScanPurchaseCodeByOrderId(mBean.getTid(), true);
                } else {
                    try {
                        String scanPurchaseCode = response.getString("scanPurchaseCode");
                        String scanPurchaseQrCodeUrl = response.getString("scanPurchaseQrCodeUrl");
                        String scanPurchaseBarCodeUrl = response.getString("scanPurchaseBarCodeUrl");
                        String scanPurchaseSummary = response.getString("scanPurchaseSummary");
                        VerificationCodeDialog dlg = new VerificationCodeDialog(mActivity);
                        dlg.show(scanPurchaseCode, scanPurchaseQrCodeUrl, scanPurchaseBarCodeUrl, scanPurchaseSummary);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("确认收货".equals(clickText)) {
                if (mReceiveShower == null) {
                    mReceiveShower = new OrderConfirmReceiveShower(mActivity);
                    mReceiveShower.setOnConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                        @Override
                        public void onConfirm(String code) {
                            // The code argument is not used. mBean is read when the user confirms,
                            // so it is the order from the latest setData, and nothing is submitted
                            // unless a user is logged in.
                            if (AppSession.isLogin()) {
                                mActivity.getPresenter().submitOrderConfirmReceipt(AppSession.getCustomerId() + "", mBean.getTid());
                            }
                        }
                    });
                }
                mReceiveShower.show(mBean);
            } else if ("查看团详情".equals(clickText)) {
                //查看团详情
                NavigationHelper.openGroupOnDetail(mActivity, mBean.getGroupDetailId() + "", mBean.getGroupStatus());
            } else if ("砍价详情".equals(clickText)) {
                //查看砍价详情
                NavigationHelper.openBargainDetail(mActivity, mBean.getBargainDetailId());
            }
        }
    };

    private void showCancelDialog() {
        if (mCancelOrderDialog == null) {
            // Built once and reused. The width is five sixths of the screen, for example 1080 px
            // gives 900 px.
            int dialogWidth = ScreenUtils.getScreenWidth((Context) mActivity) * 5 / 6;

            mCancelOrderDialog = new ConfirmDialog(mActivity, dialogWidth);

            TextView titleText = mCancelOrderDialog.getTitleView();
            final TextView leftBtn = mCancelOrderDialog.getLeftButton();
            final TextView rightBtn = mCancelOrderDialog.getRightButton();

            titleText.setText("取消订单后，该笔订单将作废。确认取消？");
            // The left button only dismisses the dialog. The right button dismisses it and then
            // submits the cancel with the customer id and the current mBean's tid. Both taps are
            // logged as separate analytics events.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == leftBtn) {
                        //关闭窗口
                        MobclickAgent.onEvent(mActivity, "memberCancelOrdeCancalEvent");
                        mCancelOrderDialog.dismiss();
                    } else if (v == rightBtn) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrderSureEvent");

                        mCancelOrderDialog.dismiss();
                        mActivity.getPresenter().submitCancleOrder(AppSession.getCustomerId(), mBean.getTid());
                    }
                }
            };

            mCancelOrderDialog.setLeftButtonListener(listener);
            mCancelOrderDialog.setRightButtonListener(listener);
        }

        mCancelOrderDialog.show();
    }

    /**
     * Builds a new tip-type dialog on each call; used when a scan-purchase order's after-sales
     * issues must be handled at its store.
     */
    public void showTipDialog(Activity activity,String content){
        ConfirmOrTipDialog dg = new ConfirmOrTipDialog(activity, ConfirmOrTipDialog.EnumDialogType.TIP);
        dg.setTipContent(content);
        dg.show();
    }
}
