package com.sylarix.androidframe.rx;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Subscriber;

/**
 * A subscriber that hands each item to onSuccess and an error to onFailure. Whichever way the
 * stream ends, the view's loading dialog is dismissed.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private final MvpView view;

    public BaseSubscriber(MvpView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.dismissRequestLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.dismissRequestLoading();
        }
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
