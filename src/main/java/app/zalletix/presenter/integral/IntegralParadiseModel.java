/*
 * Turns the points mall list request into a deferred RxJava Observable that sends the coupon type
 * and the numeric page index and size when subscribed. A parsed response becomes
 * IntegralExchangePageBean, emitted once before completion.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class IntegralParadiseModel implements IntegralParadiseContract.Model {
    @Override
    public Observable<IntegralExchangePageBean> getNewPointExchaneList(final Context context, final String couponType, final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangePageBean>() {
            @Override
            public void call(final Subscriber<? super IntegralExchangePageBean> subscriber) {
                // Unlike the other points requests, this one carries no customer id.
                EasySupportApi.getInstance().getNewPointExchangeList(couponType, pageIndex, pageSize, new ApiRequest(context, true, false) {
                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        IntegralExchangePageBean integralExchangePageBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), IntegralExchangePageBean.class);
                        // Emitting then completing means each subscription yields at most one
                        // page.
                        subscriber.onNext(integralExchangePageBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        // After the base handling, the response message becomes the error given to
                        // the subscriber, which the presenter's failure path shows as a toast.
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        });
    }
}
