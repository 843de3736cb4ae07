/*
 * Wraps one point-detail page request from EasySupportApi in an RxJava Observable. Each
 * subscription starts a new request through Observable.create. A parsed response becomes an
 * IntegralDetailBean, which is emitted and followed by completion. A response routed to
 * onDataReceived ends the stream with an error that carries the response's message.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class AllTicketModel implements AllTicketContract.Model{
    @Override
    public Observable<IntegralDetailBean> getPointDetailList(final Context context, final String customerId,
                                                    final String businessId, final int pageIndex, final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<IntegralDetailBean>() {
            @Override
            public void call(final Subscriber<? super IntegralDetailBean> subscriber) {
                // The ids, page index and page size go to the API unchanged, and the page size
                // already arrives as a string.
                EasySupportApi.getInstance().getPointDetailList(customerId, businessId, pageIndex, pageSize,
                        new ApiRequest(context,true,false) {
                    @Override
                    public void onResult(int code) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The result payload is parsed with the shared Gson instance before onNext
                        // and onCompleted run, so a parse exception leaves onDataParsed and skips
                        // both.
                        IntegralDetailBean integralDetailBean = GsonProvider.getInstance().fromJson(response.getResult(), IntegralDetailBean.class);
                        subscriber.onNext(integralDetailBean);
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
