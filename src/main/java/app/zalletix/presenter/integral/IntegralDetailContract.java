/*
 * Pairs the points-detail view callback with a model that returns a customer's points detail list
 * for one page as an RxJava Observable, which IntegralDetailPresenter consumes.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface IntegralDetailContract {

    interface View extends MvpView {
        /**
         * 积分明细列表数据
         * @param isLoadMore
         * @param integralDetailBean
         */
        void getPointDetailListFinish(boolean isLoadMore, IntegralDetailBean integralDetailBean);
    }

    interface Model{
        Observable<IntegralDetailBean> getPointDetailList(Context context, String customerId, String method, int pageIndex, String pageSize);

    }

}
