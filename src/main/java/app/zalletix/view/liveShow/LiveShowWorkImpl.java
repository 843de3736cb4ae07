/*
 * Data layer for the live-show screen: each method wraps one EasySupportApi call in an RxJava
 * Observable that sends the request when subscribed, then emits one value from onDataParsed and
 * completes. Because create runs its call for each subscriber, every subscription sends the
 * request again. Customer and business ids are read from AppSession at subscription time, so
 * methods that use userInfo need it set by then. Only getVODPlayURL and getCustomerMineInfo
 * override onDataReceived to send an error.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class LiveShowWorkImpl implements LiveShowContract.Work {

    @Override
    public Observable<ApiResponse> getRTMPPlayURL(Context context, String liveId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The customer id is passed as a String here, while getCustomerMineInfo passes it
                // unconverted.
                EasySupportApi.getInstance().requestRtmpPlayUrl(String.valueOf(AppSession.getCustomerId()),AppSession.userInfo.getBusinessId(),liveId, new ApiRequest(context,true) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> getVODPlayURL(Context context, String videoId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().requestMp4VodPlayUrl(String.valueOf(AppSession.getCustomerId()), AppSession.userInfo.getBusinessId(),videoId, new ApiRequest(context,false,false) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse result) {
                        super.onDataReceived(result);
                        // The error message is the response's data field as text, not getMessage()
                        // as in getCustomerMineInfo; getData() must not be null here or toString
                        // fails.
                        subscriber.onError(new Throwable(result.getData().toString()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<LiveBean> getLiveInfo(Context context, String liveId) {
        return Observable.create(new Observable.OnSubscribe<LiveBean>() {
            @Override
            public void call(final Subscriber<? super LiveBean> subscriber) {
                EasySupportApi.getInstance().loadLiveInfo(String.valueOf(AppSession.getCustomerId()), liveId, new ApiRequest(context,true) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        LiveBean liveBean = GsonProvider.getInstance().fromJson(result.getResult(), LiveBean.class);
                        subscriber.onNext(liveBean);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<NewCustomerMineInfoBean> getCustomerMineInfo(Context context) {
        return Observable.create(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {
            @Override
            public void call(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                EasySupportApi.getInstance().getCustomerMineInfo(AppSession.getCustomerId(), new ApiRequest(context,false,false) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        NewCustomerMineInfoBean customerMineInfoBean = GsonProvider.getInstance().fromJson(result.getResult(), NewCustomerMineInfoBean.class);
                        subscriber.onNext(customerMineInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse result) {
                        // Sends onError with the response message after the base handling.
                        super.onDataReceived(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> getLiveItemList(Context context, String liveId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().queryLiveItemList(String.valueOf(AppSession.getCustomerId()), liveId, new ApiRequest(context,true) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> getLiveStatus(Context context, String liveId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().requestLiveStatus(liveId, AppSession.userInfo.getBusinessId(), new ApiRequest(context,false,false) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        int status = result.getInt("status");
                        subscriber.onNext(status);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitCustomerLeaveLiveChannel(Context context, String liveId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitLeaveLiveChannel(String.valueOf(AppSession.getCustomerId()), liveId, new ApiRequest(context,false,false) {
                    @Override
                    public void onResult(int error) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse result) throws Exception {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
