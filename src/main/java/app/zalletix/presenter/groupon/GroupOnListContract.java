/*
 * Declares the view callback for the paged group-buy order list, which GroupOnListPresenter calls
 * with each parsed page and the load-more flag.
 */
package app.zalletix.presenter.groupon;

import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的拼团列表的相关协约
 */

public interface GroupOnListContract {

    interface View extends MvpView {
        /**
         * 拼团列表数据展示
         * @param isLoadMore
         * @param groupOnOrderListBean
         */
        void showGroupOnListData(boolean isLoadMore, GroupOnOrderListBean groupOnOrderListBean);
    }
}
