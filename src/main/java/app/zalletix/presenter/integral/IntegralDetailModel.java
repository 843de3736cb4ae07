/*
 * Wraps the callback-based points-detail request in an RxJava Observable. Because
 * Observable.create defers the work, the request is sent only when something subscribes, and each
 * subscription sends a new request.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class IntegralDetailModel implements IntegralDetailContract.Model {
    @Override
    public Observable<IntegralDetailBean> getPointDetailList(final Context context, final String customerId, final String method, final int pageIndex, final String pageSize) {

        return Observable.create(new Observable.OnSubscribe<IntegralDetailBean>() {
            @Override
            public void call(final Subscriber<? super IntegralDetailBean> subscriber) {
                EasySupportApi.getInstance().getPointDetailList(customerId, method, pageIndex, pageSize, new ApiRequest(context, true, false) {
                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        // A parsed response is turned into IntegralDetailBean and emitted once,
                        // followed by completion, so subscribers get at most one item.
                        IntegralDetailBean integralDetailBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), IntegralDetailBean.class);
                        subscriber.onNext(integralDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int messageCode) {
                    }


                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        // Each call of this override ends the stream with an error carrying the
                        // response message, after the base handling has run.
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        });
    }
}
