/*
 * Handles the sign-in screen's two requests: loading the customer's sign-in points list and
 * submitting the push-tip setting. Each method wraps its API callback in a deferred Observable,
 * binds it to the hosting activity's lifecycle and subscribes right away, so one call sends one
 * request. Successes reach the view, but both error actions are empty, so failures end without any
 * view call.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.CustomerSignPointList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SignInPresenter extends BaseMvpPresenter<SignInContract.View> {
    public SignInPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * Uses the customer id from AppSession; no paging values are involved.
     */
    public void loadSignPointList() {
        Observable.create(new Observable.OnSubscribe<CustomerSignPointList>() {

            @Override
            public void call(final Subscriber<? super CustomerSignPointList> subscriber) {
                EasySupportApi.getInstance().getCustomerSignPointList(AppSession.getCustomerId(), new ApiRequest(context) {
                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        // The parsed list is emitted once before completion, so the view callback
                        // runs at most once.
                        CustomerSignPointList customerSignPointList = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), CustomerSignPointList.class);
                        subscriber.onNext(customerSignPointList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<CustomerSignPointList>() {
            @Override
            public void call(CustomerSignPointList customerSignPointList) {
                getView().getCustomerSignPointListFinish(customerSignPointList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * isPushTips is sent as given; this method does not check its value.
     */
    public void submitSignPushTips(final int isPushTips) {
        // context is cast to RxAppCompatActivity for lifecycle binding, so it must be such an
        // activity.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().submitSignPushTips(AppSession.getCustomerId(), isPushTips, new ApiRequest(context) {
                    @Override
                    public void onResult(int messageCode) {

                    }

                    @Override
                    public void onDataParsed(ApiResponse resp) throws Exception {
                        // The raw result string is emitted without parsing. The subscriber ignores
                        // it and only notifies the view.
                        subscriber.onNext(resp.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                        // Both requests map this callback to an error with the response message,
                        // which the empty error actions drop.
                        subscriber.onError(new Throwable(resp.getMessage()));
                    }

                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<String>() {
            @Override
            public void call(String o) {
                // The view learns only that submission finished, not what the server returned.
                getView().submitSignPushTipsFinish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
