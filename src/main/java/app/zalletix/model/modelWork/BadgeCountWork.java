/*
 * Fetches the shopping-cart item count and shows it as a badge on a given TextView. An Observable
 * bound to the activity's lifecycle wraps the cart-count call and emits the parsed num field, then
 * completes. The subscriber writes that count through NavigationHelper, and an empty error handler
 * leaves the badge unchanged on failure.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.center.NavigationHelper;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 购物车的角标
 */
public class BadgeCountWork {


    /**
     * 加载数量
     */
    public static void loadCount(Activity activity,TextView view) {

        RxLifecycle.bindToLifecycle(activity, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                // The three empty strings are passed to the cart-count call as they stand.
                EasySupportApi.getInstance().getShopCartCount("","","", new ApiRequest(activity,true,false) {
                    @Override
                    public void onDataParsed(ApiResponse responseJson) throws Exception {
                        // The count comes from the num field; an exception from getInt propagates
                        // out of onDataParsed, which is declared to throw.
                        subscriber.onNext(responseJson.getInt("num"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(int code) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse responseJson) {
                        super.onDataReceived(responseJson);
                        // Turns the response passed here into an error that carries its message,
                        // which reaches the empty error handler below.
                        subscriber.onError(new Throwable(responseJson.getMessage()));
                    }
                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                // Converting with + "" gives text, e.g. a count of 3 becomes "3".
                NavigationHelper.showBadgeCount(view, count + "");
            }

        }, new Action1<Throwable>() {
            // Supplying an error action, even an empty one, stops RxJava 1 from throwing
            // OnErrorNotImplementedException when the Observable signals an error.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
