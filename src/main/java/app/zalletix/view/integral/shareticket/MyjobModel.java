/*
 * Turns the point-detail page request of EasySupportApi into an RxJava Observable for
 * MyjobContract. Every subscription sends its own request. A parsed response yields one
 * IntegralDetailBean followed by completion. The error paths end the stream through onError,
 * carrying either the response message or the request's default error message.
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

public class MyjobModel implements MyjobContract.Model {
    @Override
    public Observable<IntegralDetailBean> getPointDetailList(final Context context, final String customerId,
                                                         final String businessId, final int pageIndex, final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<IntegralDetailBean>() {
            @Override
            public void call(final Subscriber<? super IntegralDetailBean> subscriber) {
                // Ids, page index and page size go to the API as given, and the caller supplies
                // the page size as a string.
                EasySupportApi.getInstance().getPointDetailList(customerId, businessId, pageIndex, pageSize,
                new ApiRequest(context,true,false) {
                    @Override
                    public void onResult(int code) {
                        // A request that got no answer ends the stream with an error as well.
                        if (code == RESULT_ERROR) {
                            subscriber.onError(new Throwable(getDefaultErrorMessage()));
                        }
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // response.getResult() is parsed into the bean with the shared Gson
                        // instance before onNext and onCompleted run, so a parse exception skips
                        // both.
                        IntegralDetailBean integralDetailBean = GsonProvider.getInstance().fromJson(response.getResult(), IntegralDetailBean.class);
                        subscriber.onNext(integralDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // The base ApiRequest handling runs first, and then the stream fails with
                        // the server's message.
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }
}
