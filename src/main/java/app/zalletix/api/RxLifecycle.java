/*
 * Turns an OnSubscribe into an Observable that ends when its owning screen is torn down, then
 * applies the framework's scheduler transformer. LifecycleBinder takes its binding from whichever
 * owner it was given. An activity ends the stream at DESTROY, and a fragment or support fragment
 * at DESTROY_VIEW.
 */
package app.zalletix.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rx.RxTransformers;

import rx.Observable;

/**
 * 自动绑定RxJava与Activity的生命周期，并切换线程
 */
public final class RxLifecycle {
    public static <T> Observable<T> bindToLifecycle(@NonNull Context context, @NonNull Observable.OnSubscribe<T> subscribe) {
        return new LifecycleBinder(context).applyLifecycle(Observable.create(subscribe));
    }

    public static class LifecycleBinder {
        private RxAppCompatActivity activity;
        private RxFragment fragment;
        private com.trello.rxlifecycle.components.support.RxFragment supportFragment;

        public LifecycleBinder(Context context) {
            // Any other Context leaves all three owner fields null. applyLifecycle then adds only
            // the scheduler transformer, and no lifecycle event cuts the stream short.
            if(context instanceof RxAppCompatActivity)
                this.activity = (RxAppCompatActivity)context;
        }

        public LifecycleBinder(RxAppCompatActivity activity) {
            this.activity = activity;
        }

        public LifecycleBinder(RxFragment fragment) {
            this.fragment = fragment;
        }

        public LifecycleBinder(com.trello.rxlifecycle.components.support.RxFragment supportFragment) {
            this.supportFragment = supportFragment;
        }

        private <T>Observable<T> applyLifecycle(@NonNull Observable<T> observable){
            // The owner fields are tested activity first. Each constructor sets at most one of
            // them, so at most one binding is applied.
            if(activity != null){
                observable = observable.compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }else if(fragment != null){
                observable = observable.compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }else if(supportFragment != null){
                observable = observable.compose(supportFragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
            return observable.compose(RxTransformers.applySchedulers());//线程切换
        }
    }
}
