/*
 * Drives the actions on an order detail page. Each public method sends one request through the
 * shared EasySupportApi instance and reports back to the activity it was built with. Paying takes
 * two requests in sequence: the pay check must pass before the waiting-payment order info is
 * fetched, parsed into an OrderBean and handed to the pay page. Confirming receipt and cancelling
 * each show a toast and then call loadOrderDetail so the page shows the new status. The
 * verification code answer is stored on the activity whether or not its dialog is shown.
 */
package app.zalletix.presenter.order;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.VerificationCodeDialog;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 订单详情的操作：支付、核销码、确认收货、取消订单
 */
public class OrderPresenter {

    /**
     * The page that every callback reports to; each request also receives it as its ApiRequest
     * context.
     */
    private OrderDetailNewActivity activity;

    public OrderPresenter(OrderDetailNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks the order can still be paid, then loads its payment info and opens the pay page. A
     * refused check shows the server's message and reloads the order.
     */
    public void submitOrderPayCheck(final String orderId) {
        // orderId is final so the success callback can pass it on to openPayPage.
        EasySupportApi.getInstance().submitOrderPayCheck(orderId, new ApiRequest(activity) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The pay info is requested only after the check passes, so a refused check never
                // opens the pay page.
                openPayPage(orderId);
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                activity.showPayTimeOutDialog(response.getMessage(), false);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void openPayPage(String orderId) {
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(orderId, new ApiRequest(activity, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The result is parsed as an OrderBean and passed straight to the pay page
                // navigation.
                OrderBean orderBean = GsonProvider.getInstance().fromJson(response.getResult(), OrderBean.class);
                NavigationHelper.openPayOrder(activity, orderBean);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 核销码. The answer is kept on the page; showDialog also shows it at once.
     */
    public void getScanPurchaseCodeByOrderId(String orderId, final boolean showDialog) {
        EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new ApiRequest(activity, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The response is stored before showDialog is checked, so the page keeps the code
                // even when no dialog opens.
                activity.setVerificationAnalysis(response);
                if (showDialog) {
                    // The four fields come from the same response by key: code, QR code link, bar
                    // code link and summary, passed to show in that order.
                    new VerificationCodeDialog(activity).show(response.getString("scanPurchaseCode"),
                            response.getString("scanPurchaseQrCodeUrl"),
                            response.getString("scanPurchaseBarCodeUrl"),
                            response.getString("scanPurchaseSummary"));
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 确认收货, then the order is reloaded.
     */
    public void submitOrderConfirmReceipt(String customerId, String orderId) {
        EasySupportApi.getInstance().submitOrderConfirmReceipt(customerId, orderId, new ApiRequest(activity, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                activity.showToast("确认收货成功");
                // Reloading after the toast makes the page show the order's new status.
                activity.loadOrderDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 取消订单, then the order is reloaded.
     */
    public void submitCancleOrder(int customerId, String orderId) {
        // customerId is an int here, unlike the String taken by confirm receipt, and it is passed
        // on as is.
        EasySupportApi.getInstance().submitCancelOrder(customerId, orderId, new ApiRequest(activity, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                activity.showToast("订单已取消");
                // Reloading after the toast makes the page show the order as cancelled.
                activity.loadOrderDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
