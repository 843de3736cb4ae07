package com.sylarix.androidframe.rx;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Transformers for compose(): work on the io thread, results on the main thread, the stream
 * ends when the activity is destroyed, and optionally the view's loading dialog is shown while
 * the request runs.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Only the thread switch: subscribe on io, observe on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Thread switch, and the stream ends when the activity is destroyed.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycle(final RxAppCompatActivity activity) {
        return bindLifecycle(activity, null, false);
    }

    /**
     * As bindLifecycle(activity), with the view's loading dialog shown while the request runs.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycle(RxAppCompatActivity activity, MvpView view) {
        return bindLifecycle(activity, view, true);
    }

    /**
     * As bindLifecycle(activity); when showLoading is set and there is a view, the view shows its
     * loading dialog on subscribe and dismisses it when the stream ends or is unsubscribed.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycle(final RxAppCompatActivity activity, final MvpView view, final boolean showLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> result = observable.subscribeOn(Schedulers.io());
                if (view != null && showLoading) {
                    result = result.doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showRequestLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                }
                result = result.observeOn(AndroidSchedulers.mainThread());
                if (view != null && showLoading) {
                    Action0 dismiss = new Action0() {
                        @Override
                        public void call() {
                            view.dismissRequestLoading();
                        }
                    };
                    result = result.doOnTerminate(dismiss).doOnUnsubscribe(dismiss);
                }
                if (activity != null) {
                    result = result.compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
                }
                return result;
            }
        };
    }
}
