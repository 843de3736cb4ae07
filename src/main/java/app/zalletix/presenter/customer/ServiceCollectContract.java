package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 服务收藏
 */
public interface ServiceCollectContract {

    interface View extends MvpView {

        void showServiceFavorListData(boolean isRefresh, ServiceCollectListBean serviceCollectListBean);

        /**
         * A collection was removed; the list loads again.
         */
        void refreshList();
    }
}
