/*
 * Adapts EasySupportApi callbacks into RxJava Observables for the advertise-video contract's Work
 * side. Each method returns an Observable that sends no request until subscribed. On each
 * subscription it makes one API call with the current customer id. The ApiRequest callbacks are
 * then turned into subscriber events. Video info is parsed into an AdvertiseVideoBean here, while
 * the URL and goods-list responses reach subscribers raw.
 */
package app.zalletix.view.advertisevideo;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.view.liveShow.AdvertiseVideoPlayContract;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class AdvertiseVideoWorkImpl implements AdvertiseVideoPlayContract.Work{
    @Override
    public Observable<ApiResponse> getAdvertiseVideoURL(final Context context, final String videoId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Unlike the other two calls, this one also sends the session's business id.
                EasySupportApi.getInstance().getAdvertiseVideoURL(String.valueOf(AppSession.getCustomerId()),
                        AppSession.userInfo.getBusinessId(),
                        videoId,
                        new ApiRequest(context, false, false) {
                    @Override
                    public void onResult(int state) {
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // The parent handling runs first, then the stream ends with an error whose
                        // message is the response data's string form.
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getData().toString()));
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // Emits exactly one raw response and completes, leaving parsing to the
                        // subscriber.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<AdvertiseVideoBean> getAdvertiseVideoInfo(final Context context, final String videoId) {
        return Observable.create(new Observable.OnSubscribe<AdvertiseVideoBean>() {
            @Override
            public void call(final Subscriber<? super AdvertiseVideoBean> subscriber) {
                EasySupportApi.getInstance().getAdvertiseVideoInfo(String.valueOf(AppSession.getCustomerId()), videoId,
                        new ApiRequest(context, true) {
                            @Override
                            public void onResult(int state) {
                            }

                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                // Parses the result into AdvertiseVideoBean before emitting, so
                                // subscribers get a typed bean; a parse failure is thrown from
                                // onDataParsed instead of reaching onNext.
                                AdvertiseVideoBean bean = GsonProvider.getInstance().fromJson(response.getResult(), AdvertiseVideoBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }



    @Override
    public Observable<ApiResponse> getAdvertiseVideoGoodsList(final Context context, final String videoId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getAdvertiseVideoGoodsList(String.valueOf(AppSession.getCustomerId()),  videoId,
                        new ApiRequest(context, true) {
                            @Override
                            public void onResult(int state) {
                            }

                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                // Emits the raw goods-list response once, then completes; the
                                // subscriber must extract and parse the list.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }
}
