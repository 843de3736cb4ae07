/*
 * View side of the store search: one page of SubbranchInfoBean stores with the overall total and
 * the refresh flag, or an error that carries no detail.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface SearchStoreContract {

    interface View extends MvpView {

        /**
         * @param total 门店总数
         */
        void getStoreListByLocation(boolean isRefresh, List<SubbranchInfoBean> list, int total);

        void onError();
    }
}
