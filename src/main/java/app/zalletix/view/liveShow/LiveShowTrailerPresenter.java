/*
 * Presenter for a paged list of live-show trailers and for sending a push request about one
 * trailer. Each method wraps a callback-style EasySupportApi call in an Observable, binds it to
 * the lifecycle of the context, and reports the outcome to the view through BaseSubscriber's
 * onSuccess and onFailure. The context must be an RxAppCompatActivity because it is cast to one.
 * Paging values come from the base presenter's getPageIndex and getPageSize.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.androidframe.utils.json.GsonProvider;

import rx.Observable;
import rx.Subscriber;

public class LiveShowTrailerPresenter extends BaseMvpPresenter<NewLiveShowTrailerContract.View> {

    public LiveShowTrailerPresenter(Context context) {
        super(context);
    }

    /**
     * Holds nothing that needs releasing.
     */
    @Override
    public void destroy() {

    }

    /**
     * isShowLoading decides whether the loading indicator is shown, and it is passed back
     * unchanged to both view callbacks. Only the success path calls hideLoading.
     */
    public void loadLiveAdvanceNoticeList(final boolean isShowLoading){
        if (isShowLoading) {
            showLoading();
        }
        Observable.create(new Observable.OnSubscribe<LiveShowTrailerResponse>() {
            @Override
            public void call(final Subscriber<? super LiveShowTrailerResponse> subscriber) {
                // The request is sent when the Observable is subscribed, which is the subscribe
                // call below, not when create runs.
                EasySupportApi.getInstance().queryLiveAdvanceNoticeListWithSize(AppSession.getCustomerId(), getPageIndex(), getPageSize(),
                        new ApiRequest(context) {
                            @Override
                            public void onResult(int error) {
                            }

                            @Override
                            public void onDataParsed(ApiResponse result) throws Exception {
                                // Parses the result JSON into the response, emits it once and
                                // completes.
                                LiveShowTrailerResponse response = GsonProvider.getInstance().fromJson(result.getResult(), LiveShowTrailerResponse.class);
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onDataReceived(ApiResponse result) {
                                // After the base handling, this callback becomes an error carrying
                                // the response message, which reaches onFailure.
                                super.onDataReceived(result);
                                subscriber.onError(new Throwable(result.getMessage()));
                            }
                        });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context))
                .subscribe(new BaseSubscriber<LiveShowTrailerResponse>(getView()) {
                    @Override
                    public void onSuccess(LiveShowTrailerResponse response) {
                        LiveShowTrailerPresenter.this.hideLoading();
                        LiveShowTrailerPresenter.this.getView().getLiveAdvanceNoticeListFinish(isShowLoading,response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LiveShowTrailerPresenter.this.getView().showToast(e.getMessage());
                        LiveShowTrailerPresenter.this.getView().getLiveAdvanceNoticeListError(isShowLoading);
                    }
                });
    }

    /**
     * Sends pushType for the trailer's live id. On success the view gets the same trailer object
     * back; the server's result string is not passed on.
     */
    public void pushLiveAdvanceNotice(final LiveTrailerBean trailer, final int pushType){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Only onDataParsed emits here; unlike the list request there is no onDataReceived
                // override.
                EasySupportApi.getInstance().submitLiveAdvanceNoticePush(trailer.getLiveId(), pushType,
                        new ApiRequest(context) {
                            @Override
                            public void onResult(int error) {
                            }

                            @Override
                            public void onDataParsed(ApiResponse result) throws Exception {
                                subscriber.onNext(result.getResult());
                                subscriber.onCompleted();
                            }
                        });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        LiveShowTrailerPresenter.this.getView().liveAdvanceNoticePushFinish(trailer);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LiveShowTrailerPresenter.this.getView().showToast(e.getMessage());
                        LiveShowTrailerPresenter.this.getView().liveAdvanceNoticePushError();
                    }
                });
    }
}
