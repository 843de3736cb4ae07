/*
 * Fetches one page of the customer's points exchange records and passes it to the view.
 * loadExchangeRecords builds a deferred Observable around the API callback, binds it to the
 * hosting activity's lifecycle and subscribes at once. Each call therefore sends one request,
 * using the customer id from AppSession and the base presenter's page index.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.ExchangeRecordList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralRecordPresenter extends BaseMvpPresenter<IntegralRecordContract.View> {
    public IntegralRecordPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The flag is only passed through to the view; it does not change what is requested.
     */
    public void loadExchangeRecords(boolean isLoadmore) {
        Observable.create(new Observable.OnSubscribe<ExchangeRecordList>() {
            @Override
            public void call(final Subscriber<? super ExchangeRecordList> subscriber) {
                // Only the page index is sent; the page size held by the base presenter is not
                // part of this request.
                EasySupportApi.getInstance().getPointExchangeList(AppSession.getCustomerId(), getPageIndex(), new ApiRequest(context) {
                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        // The parsed list is emitted once and the stream completes, so the success
                        // action runs at most once per call.
                        ExchangeRecordList exchangeRecordList = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), ExchangeRecordList.class);
                        subscriber.onNext(exchangeRecordList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        // The response message becomes the error passed to the empty error action
                        // below.
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<ExchangeRecordList>() {
            // Only the success path reaches the view, and no loading indicator is shown or hidden
            // for records.
            @Override
            public void call(ExchangeRecordList exchangeRecordList) {
                getView().getPointExchangeListFinish(isLoadmore, exchangeRecordList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors end the stream without reaching the view.
            }
        });
    }
}
