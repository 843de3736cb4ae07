/*
 * Defines the points mall screen: a paged list of exchangeable items filtered by coupon type, and
 * an advertisement loaded separately. The model returns each page as an Observable, and the
 * presenter requests both the pages and the advert. The view receives them through showData and
 * loadIntegralAdvertisementFinished.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface IntegralParadiseContract {

    interface View extends MvpView {
        /**
         * 商品列表
         *
         * @param isLoadMore
         * @param integralExchangePageBean
         */
        void showData(boolean isLoadMore, IntegralExchangePageBean integralExchangePageBean);

        void loadIntegralAdvertisementFinished(HomeADBean advertisementList);

    }

    interface Presenter {
        void getNewPointExchaneList(boolean isLoadMore, String couponType);

        void loadIntegralAdvertisement(Context context);
    }

    interface Model {
        Observable<IntegralExchangePageBean> getNewPointExchaneList(Context context, String couponType, int pageIndex, int pageSize);
    }


}
