/*
 * Adapts two callback-based API calls, the coupon detail lookup and the points exchange
 * submission, into deferred RxJava Observables. Each subscription sends one request. A parsed
 * response is converted with Gson into the bean type, emitted once and followed by completion. The
 * onDataReceived path ends the stream with an Exception carrying the response message.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

public class IntegralExchangeProDetailModel implements IntegralExchangeProDetailContract.Model {

    /**
     * Returns a cold Observable: nothing is requested until the presenter subscribes.
     */
    @Override
    public Observable<CouponDetailBean> getCouponInfo(final Context context, final String couponItemId, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(final Subscriber<? super CouponDetailBean> subscriber) {
                EasySupportApi.getInstance().getCouponInfo(couponItemId, customerId, (BaseApiRequest) new ApiRequest(context,true,false){

                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        CouponDetailBean couponDetailBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), CouponDetailBean.class);
                        // onNext then onCompleted, so at most one coupon detail is emitted per
                        // subscription.
                        subscriber.onNext(couponDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        // This override does not call super.onDataReceived; it only raises the
                        // error, so the subscriber's failure handler receives the message.
                        subscriber.onError(new Exception(resp.getMessage()));
                    }

                });
            }
        });
    }

    @Override
    public Observable<IntegralExchangeResultBean> submitPointExchange(final Context context, final String couponItemId, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangeResultBean>() {
            @Override
            public void call(final Subscriber<? super IntegralExchangeResultBean> subscriber) {
                EasySupportApi.getInstance().submitPointExchange(couponItemId, customerId, new ApiRequest(context,true,false){

                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        // The result is parsed as IntegralExchangeResultBean, the same type the
                        // view's showExchangeResultData takes.
                        IntegralExchangeResultBean couponDetailBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), IntegralExchangeResultBean.class);
                        subscriber.onNext(couponDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        // As in getCouponInfo, the base onDataReceived is not called, and the
                        // message becomes the error.
                        subscriber.onError(new Exception(resp.getMessage()));
                    }

                });
            }
        });
    }
}
