/*
 * Wraps the auth-token request in an Observable that emits the authToken field and then completes.
 * It is built with plain Observable.create and no lifecycle binding, so the caller must
 * unsubscribe. The response passed to onDataReceived becomes an error with its message. Each
 * subscription issues a new request.
 */
package app.zalletix.model.modelWork.agent;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class AuthTokenModel implements MvpModel {
    public Observable<String> getAuthToken(Context context){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().getAuthTokenInfo(new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse responseJson) throws Exception {
                        // A null token is emitted as it is, with no check.
                        String authToken = responseJson.getString("authToken");
                            subscriber.onNext(authToken);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int code) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse responseJson) {
                        super.onDataReceived(responseJson);
                        subscriber.onError(new Throwable(responseJson.getMessage()));
                    }
                });
            }
        });
    }


    /**
     * Nothing is released here because the model keeps no fields.
     */
    @Override
    public void onDestroy() {

    }
}
