/*
 * Loads pages of the customer's points detail through IntegralDetailModel and passes each page, or
 * the error message, to the view. The stream is bound to the hosting activity's lifecycle. Because
 * of the cast used for that binding, context must be an RxAppCompatActivity, or a
 * ClassCastException is thrown.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;

import rx.functions.Action1;

public class IntegralDetailPresenter extends BaseMvpPresenter<IntegralDetailContract.View> {

    private IntegralDetailContract.Model model = new IntegralDetailModel();

    @Override
    public void destroy() {
        // After destroy the model is null, so loadPointDetail must not be called again on this
        // presenter.
        model = null;
    }

    public IntegralDetailPresenter(Context context) {
        super(context);
    }

    public void loadPointDetail(final boolean isLoadMore, String method) {
        // Only load-more requests show the indicator, yet both callbacks hide it.
        if (isLoadMore) {
            showLoading();
        }
        model.getPointDetailList(context, String.valueOf(AppSession.getCustomerId()), method, getPageIndex(), String.valueOf(getPageSize())).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context)).subscribe(new Action1<IntegralDetailBean>() {
            @Override
            public void call(IntegralDetailBean integralDetailBean) {
                hideLoading();
                getView().getPointDetailListFinish(isLoadMore, integralDetailBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error path hides the indicator and shows the message as a toast.
                hideLoading();
                getView().showToast(throwable.getMessage());
            }
        });
    }
}
