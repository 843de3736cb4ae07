package com.sylarix.androidframe.framework.v1.support.presenter;

import android.content.Context;
import android.view.View;

import app.zalletix.presenter.page.PageCounter;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * Base of the MVP presenters: holds the context, the attached view and the paging state
 * (1-based pages, see PageCounter). The view base attaches itself after createPresenter() and
 * detaches on destroy.
 */
public abstract class BaseMvpPresenter<V extends MvpView> extends PageCounter {

    protected Context context;
    protected Context mContext;
    private V view;
    /** Visibility wanted for the view's error layout (View.GONE hides it during a request). */
    private int errorLayoutVisibility = View.VISIBLE;

    public BaseMvpPresenter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void showLoading() {
        if (view != null) {
            view.showRequestLoading();
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.dismissRequestLoading();
        }
    }

    public void setShowErrorLayout(int visibility) {
        this.errorLayoutVisibility = visibility;
    }

    public int getShowErrorLayout() {
        return errorLayoutVisibility;
    }

    /**
     * Releases what the presenter holds; called when its view is destroyed.
     */
    public abstract void destroy();
}
