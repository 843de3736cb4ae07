/*
 * Submits a feedback entry (type, text, image, contact phone and email) and reports success or
 * failure to the OpinionContract view. The callback-based EasySupportApi call is wrapped in an
 * Observable whose single value or error is routed through BaseSubscriber to onSuccess or
 * onFailure. The presenter's context is cast to RxAppCompatActivity for lifecycle binding, so it
 * must be created with such an activity or submitting throws ClassCastException.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class OpinionPresenter extends BaseMvpPresenter<OpinionContract.View> {

    public OpinionPresenter(Context context) {
        super(context);
    }

    /**
     * No fields are held, so nothing needs releasing.
     */
    @Override
    public void destroy() {

    }

    public void submitCustomerAdvise(final int type, final String content, final String image, final String phone, final String email, final String eToken){
        // Wraps the callback API in an Observable so the loading transformer and BaseSubscriber
        // can drive the dialog and the result.
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {

                // The request starts only when the Observable is subscribed below, and runs once
                // per subscription; the signed-in user's mobile from AppSession is sent in
                // addition to the phone the user typed.
                EasySupportApi.getInstance()
                        .submitCustomerAdvise(type, content, AppSession.userInfo.getMobile(), "", image, phone, email, eToken,

                                new ApiRequest(context) {

                                    @Override
                                    public void onDataParsed(ApiResponse response) throws Exception {
                                        // Emitting the response and then completing is what lets
                                        // BaseSubscriber report a success.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();

                                    }


                                    @Override
                                    public void onResult(int result) {
                                    }

                                    @Override
                                    public void onDataReceived(ApiResponse response) {
                                        super.onDataReceived(response);
                                        // The server message is wrapped in a Throwable so that
                                        // onFailure can later show it.
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse object) {
                        getView().submitCustomerAdviseSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The text shown is the server message placed in the Throwable by
                        // onDataReceived; the view is then told that the submit failed.
                        getView().showToast(e.getMessage());
                        getView().submitCustomerAdviseFail();
                    }
                });
    }

}
