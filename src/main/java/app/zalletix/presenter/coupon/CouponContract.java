/*
 * Declares the three roles of the paged customer coupon list. The view shows one page of coupons,
 * or null. The presenter asks for a page by customer and target state. The model returns that page
 * as an Observable, given a page index and size.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public class CouponContract {
    interface Presenter {
        void getCustomerCouponList(boolean isRefresh,int customerId,int targetState);
    }

    public interface View extends MvpView {
        void showCouponList(boolean isRefresh,NewCouponBean newCouponBean);
    }

    interface Model {
        Observable<NewCouponBean> getCustomerCouponList(Context context, int customerId, int targetState,
                                                        int pageIndex, int pageSize);
    }
}
