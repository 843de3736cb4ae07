/*
 * Wraps four refund requests to EasySupportApi as RxJava Observables: refund info by order, refund
 * info by refund money id, and submitting a new or a modified refund application. Each Observable
 * sends its request only when subscribed, and sends it again for every new subscription. Inside,
 * an ApiRequest bridges to the subscriber: onDataParsed emits one value and completes, and
 * onDataReceived raises an error carrying the response message. onResult is left empty, so status
 * codes on their own never reach the subscriber. No scheduler is set here, so callers choose the
 * threads.
 */
package app.zalletix.model.modelWork.h;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class ServiceRefundWork implements ServiceRefundApplyContract.Work {
    @Override
    public Observable<ServiceRefundInfoBean> getServiceRefundInfoByOrderId(Context context, String orderId, String merOrderId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                // The method parameters are captured by the anonymous classes, so they must stay
                // effectively final.
                EasySupportApi.getInstance().getServiceRefundInfoByOrderId(orderId, merOrderId, new ApiRequest(context, false, false) {
                    @Override
                    public void onResult(int statusCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ServiceRefundInfoBean serviceRefundInfoBean = null;
                        // The null check on response runs before getResult() is called, and an
                        // empty result counts as missing. For a result of "" the bean stays null
                        // and null is emitted.
                        if (response != null && !StringUtils2.isEmpty(response.getResult())) {
                            serviceRefundInfoBean = GsonProvider.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class);
                        }
                        // onCompleted follows onNext directly, so each subscription yields at most
                        // one item.
                        subscriber.onNext(serviceRefundInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // The base handling runs before the error is raised, so whatever
                        // ApiRequest does with the response still happens. The message becomes the
                        // Throwable's message, and a null message gives a Throwable with no
                        // message.
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceRefundInfoBean> getServiceRefundInfoByMoneyId(Context context, String serviceMoneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                EasySupportApi.getInstance().getServiceRefundInfoByMoneyId(serviceMoneyId, new ApiRequest(context, false, false) {
                    @Override
                    public void onResult(int statusCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ServiceRefundInfoBean serviceRefundInfoBean = null;
                        if (response != null && !StringUtils2.isEmpty(response.getResult())) {
                            serviceRefundInfoBean = GsonProvider.getInstance().fromJson(response.getResult(), ServiceRefundInfoBean.class);
                        }
                        subscriber.onNext(serviceRefundInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitApplyServiceRefund(Context context, String orderId, String merOrderId, String refundId, String refundReason, String refundType, String detailReason, String images, String refundMoney, String tel) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitApplyServiceRefund(orderId, merOrderId, refundId, refundReason, refundType, detailReason, images, refundMoney, tel, new ApiRequest(context, false, false) {
                    @Override
                    public void onResult(int statusCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitModifyServiceRefund(Context context, String orderId, String merOrderId, String refundId, String refundReason, String refundType, String detailReason, String images, String refundMoney) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitModifyServiceRefund(orderId, merOrderId, refundId, refundReason, refundType, detailReason, images, refundMoney, new ApiRequest(context, false, false) {
                    @Override
                    public void onResult(int statusCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
