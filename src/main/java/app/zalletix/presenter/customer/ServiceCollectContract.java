package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 收藏的服务
 */
public interface ServiceCollectContract {

    interface View extends MvpView {

        /**
         * bean is null when the request failed.
         */
        void showServiceFavorListData(boolean isRefresh, ServiceCollectListBean bean);

        /**
         * The favour state of a service changed; the list is reloaded.
         */
        void refreshList();
    }
}
