/*
 * Drives paged loading of point details for its view. Each call can first reset the page counter,
 * then asks MyjobModel for the page at the current index and size for the session's customer, with
 * the request bound to the activity's lifecycle. Success advances the counter and delivers the
 * bean. Failure leaves the counter as it is and delivers null, and both cases are tagged with
 * isRefresh.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;

import rx.functions.Action1;

public class MyjobPresenter extends BaseMvpPresenter<MyjobContract.View> {

    /**
     * destroy() clears this, so any later loadPointDetailList call would dereference null.
     */
    private MyjobContract.Model model;

    public MyjobPresenter(Context context) {
        super(context);
        model = new MyjobModel();
    }

    public void loadPointDetailList(final boolean isRefresh, String businessId) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The customer id and page size are turned into strings for the model. mContext must be an
        // RxAppCompatActivity, or the cast in the next step fails.
        model.getPointDetailList(mContext, String.valueOf(AppSession.getCustomerId()), businessId,
                getPageIndex(), String.valueOf(getPageSize()))
                .compose(RxTransformers.bindLifecycle(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<IntegralDetailBean>() {
                    @Override
                    public void call(IntegralDetailBean integralDetailBean) {
                        handleResult(integralDetailBean);
                    }
                    void handleResult(IntegralDetailBean integralDetailBean) {
                        // nextPage() runs before the view callback, so a view that asks for more
                        // right away already gets the following index.
                        nextPage();
                        getView().getPointDetailListFinish(isRefresh, integralDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable error) {
                        // A failure shows the error message and gives the view no page. The page
                        // counter is not changed.
                        getView().showToast(error.getMessage());
                        getView().getPointDetailListFinish(isRefresh, null);
                    }
                });
    }

    @Override
    public void destroy() {
        model = null;
    }

}
