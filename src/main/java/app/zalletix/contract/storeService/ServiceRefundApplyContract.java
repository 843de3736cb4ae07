/*
 * Declares the work layer for a service refund. It loads the refund info either by order id with
 * merchant order id or by a service money id, and submits or modifies a refund; each method
 * returns an rx Observable.
 */
package app.zalletix.contract.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.module.common.ApiResponse;

import rx.Observable;

/**
 * 服务退款申请
 */
public interface ServiceRefundApplyContract {

    interface Work {

        Observable<ServiceRefundInfoBean> getServiceRefundInfoByOrderId(Context context, String orderId, String merOrderId);

        Observable<ServiceRefundInfoBean> getServiceRefundInfoByMoneyId(Context context, String serviceMoneyId);

        /**
         * Unlike submitModifyServiceRefund, a new application also carries the contact tel.
         */
        Observable<ApiResponse> submitApplyServiceRefund(Context context, String orderId, String merOrderId, String refundId, String refundReason, String refundType, String detailReason, String images, String refundMoney, String tel);

        Observable<ApiResponse> submitModifyServiceRefund(Context context, String orderId, String merOrderId, String refundId, String refundReason, String refundType, String detailReason, String images, String refundMoney);
    }
}
