/*
 * Loads pages of point details for the session's customer and hands each result to the view. A
 * refresh first resets the shared page counter. The request goes through MyjobModel and is tied to
 * the hosting activity's lifecycle. On success the counter is advanced before the view is told.
 * The same isRefresh flag goes back to the view with either the bean or null.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;

import rx.functions.Action1;

public class AllTicketPresenter extends BaseMvpPresenter<AllTicketContract.View> {

    /**
     * destroy() sets this to null, and any loadPointDetailList call after that throws a
     * NullPointerException.
     */
    private MyjobContract.Model model;

    public AllTicketPresenter(Context context) {
        super(context);
        model = new MyjobModel();
    }

    public void loadPointDetailList(final boolean isRefresh, String businessId) {
        if (isRefresh) {
            resetPageIndex();
        }
        // mContext is cast to RxAppCompatActivity for the lifecycle binding, so the presenter must
        // be built with such an activity or this cast fails.
        model.getPointDetailList(mContext, String.valueOf(AppSession.getCustomerId()), businessId,
                getPageIndex(), String.valueOf(getPageSize()))
                .compose(RxTransformers.bindLifecycle(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<IntegralDetailBean>() {
            @Override
            public void call(IntegralDetailBean integralDetailBean) {
                handleResult(integralDetailBean);
            }
            void handleResult(IntegralDetailBean integralDetailBean) {
                nextPage();
                getView().getPointDetailListFinish(isRefresh, integralDetailBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable error) {
                // On error the message is shown as a toast and the view gets no page. The page
                // index stays the same, so the next load asks for the same page.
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
