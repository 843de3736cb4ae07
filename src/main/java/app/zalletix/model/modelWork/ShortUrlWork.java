/*
 * Provides a singleton that turns a long URL into a short one through the backend. getShortUrl
 * wraps the request in an Observable bound to the context's lifecycle. That Observable emits the
 * shortUrl field and then completes, and it turns the response passed to onDataReceived into an
 * error. The result is also composed with the activity's lifecycle transformer, so the context
 * must be an RxAppCompatActivity.
 */
package app.zalletix.model.modelWork;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class ShortUrlWork {

    private static final String TAG = "ShortUrlModel";

    private ShortUrlWork(){

    }

    /**
     * The JVM initializes this holder class on the first call to getInstance, so the single
     * instance is created lazily and only once.
     */
    static class InstanceHolder{
        private static ShortUrlWork INSTANCE = new ShortUrlWork();
    }

    public static ShortUrlWork getInstance(){
       return InstanceHolder.INSTANCE;
    }


    public Observable<String> getShortUrl(final Context context, final String url){

        Observable<String> shortUrlObservable = RxLifecycle.bindToLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                // Each subscription sends a new request, so subscribing twice shortens the URL
                // twice.
                EasySupportApi.getInstance().getShortUrl(url, new ApiRequest(context, true){
                    @Override
                    public void onDataParsed(ApiResponse responseJson) throws Exception {
                        String shortUrl=  responseJson.getString("shortUrl");

                        subscriber.onNext(shortUrl);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int code) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse responseJson) {
                        super.onDataReceived(responseJson);

                        // The server message becomes the error text that subscribers receive.
                        subscriber.onError(new Exception(responseJson.getMessage()));
                    }
                });
            }
        });

        // The cast throws ClassCastException when the context is not an RxAppCompatActivity, e.g.
        // an Application context.
        return shortUrlObservable.compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context));
    }


}
