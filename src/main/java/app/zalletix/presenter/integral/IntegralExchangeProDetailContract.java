/*
 * Defines the coupon exchange detail screen. The model fetches coupon details and submits a points
 * exchange, returning each as an Observable. The view shows each result or is torn down through
 * destroyView.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface IntegralExchangeProDetailContract {

    interface View extends MvpView {
        void showIntegralExcnangeDetailData(CouponDetailBean couponDetailBean);

        void showExchangeResultData(IntegralExchangeResultBean integralExchangeResultBean);

        /**
         * Called by the presenter when loading the coupon details fails.
         */
        void destroyView();
    }

    interface Model {
        Observable<CouponDetailBean> getCouponInfo(Context context, String couponItemId, String customerId);

        Observable<IntegralExchangeResultBean> submitPointExchange(Context context, String couponItemId, String customerId);
    }
}
