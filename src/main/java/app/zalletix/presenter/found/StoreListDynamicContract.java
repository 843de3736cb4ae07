/*
 * View side of the dynamic store list. It has two success callbacks, channel stores as
 * SubbranchInfoBean and nearby stores as VisitedStoreBean, each with the first-page flag and the
 * total, and one onError shared by both.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface StoreListDynamicContract {

    interface View extends MvpView {

        /**
         * 频道门店列表
         *
         * @param total 门店总数
         */
        void getStoreListByLocation(boolean isFirst, List<SubbranchInfoBean> list, int total);

        /**
         * 附近门店列表
         *
         * @param total 门店总数
         */
        void getNearbyStoreList(boolean isFirst, List<VisitedStoreBean> list, int total);

        void onError();
    }
}
