package com.sylarix.androidframe.framework.v1.support;

/**
 * The view side of a presenter: loading, errors and toasts that presenters ask for.
 */
public interface MvpView {

    void showRequestLoading();

    void dismissRequestLoading();

    void onRequestError(String message);

    void showToast(String message);

    void showToast(int stringRes);
}
