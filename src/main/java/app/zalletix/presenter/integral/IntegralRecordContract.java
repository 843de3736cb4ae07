/*
 * Declares the callback through which IntegralRecordPresenter delivers each page of the customer's
 * points exchange records, with the load-more flag passed through unchanged.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.ExchangeRecordList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface IntegralRecordContract {

    interface View extends MvpView {

        /**
         * 兑换记录的数据
         *
         * @param isloadMore
         * @param exchangeRecordList
         */
        void getPointExchangeListFinish(boolean isloadMore, ExchangeRecordList exchangeRecordList);


    }
}
