/*
 * Declares the view callbacks that receive a parsed hot news page with its load flag, or the
 * failed response.
 */
package app.zalletix.view.homepage.storehotnews;

import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface StoreHotNewsContract {

    interface View extends MvpView {

        void getHotNewsDataSuccess(boolean isLoadMore, StoreHotNewsBean storeHotNewsBean);

        void getHotNewsDataError(ApiResponse response);

    }
}
