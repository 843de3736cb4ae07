/*
 * Loads the customer coupon list one page at a time, using the page index and size kept by
 * BaseMvpPresenter. A refresh resets the index before the request, CouponModel supplies an
 * Observable for the current page, and the result goes to the view's showCouponList. After destroy
 * the model is gone and further load requests do nothing.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;

public class CouponPresenter extends BaseMvpPresenter<CouponContract.View> implements CouponContract.Presenter {

    private CouponModel model;

    public CouponPresenter(Context context) {
        super(context);
        model = new CouponModel();
    }

    @Override
    public void getCustomerCouponList(final boolean isRefresh, int customerId, int targetState) {
        // A null model means destroy already ran, so the call is skipped without touching the
        // view.
        if (model != null) {
            if (isRefresh) {
                resetPageIndex();
            }
            // The context is cast to RxAppCompatActivity for the lifecycle binding, so the
            // presenter must be built with such an activity. The page index is read here, after
            // any reset.
            model.getCustomerCouponList(context, customerId, targetState, getPageIndex(), getPageSize())
                    .compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView(), !isRefresh))
                    .subscribe(new BaseSubscriber<NewCouponBean>(getView()) {

                        @Override
                        public void onSuccess(NewCouponBean newCouponBean) {
                            // The index advances only on success, so a failed load-more asks for
                            // the same page again. For example, a refresh fetches page 1 and
                            // success moves the index to 2.
                            CouponPresenter.this.nextPage();
                            CouponPresenter.this.getView().showCouponList(isRefresh,newCouponBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            CouponPresenter.this.getView().showToast(e.getMessage());
                            // After the toast, the view still gets showCouponList with a null
                            // bean, so the view is called on both paths and must handle null.
                            CouponPresenter.this.getView().showCouponList(isRefresh,null);
                        }
                    });



        }
    }


    @Override
    public void destroy() {
        // Clearing the model makes later getCustomerCouponList calls fall through the null check
        // above.
        model = null;
    }
}
