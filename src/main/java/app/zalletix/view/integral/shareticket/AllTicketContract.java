package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface AllTicketContract {
    interface View extends MvpView {

        /**
         * Delivers one page of results, or null when the load failed. isRefresh says whether it
         * replaces the list or extends it.
         */
        void getPointDetailListFinish(boolean isRefresh, IntegralDetailBean detailBean);
    }

    interface Model {
        /**
         * pointType is passed as a string; the fragments turn their int type into one by
         * concatenation, so 1 becomes "1".
         */
        Observable<IntegralDetailBean> getPointDetailList(Context context, String pointType, String customerId, int pageIndex, String isQueryTotal);
    }
}
