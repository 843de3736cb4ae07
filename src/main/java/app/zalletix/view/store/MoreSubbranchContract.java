/*
 * Declares what the presenter hands this screen's view: store categories, or a page of stores
 * found by location with a refresh flag and the total store count, or an error signal.
 */
package app.zalletix.view.store;

import app.zalletix.model.javabean.found.AgentInfoBean;
import app.zalletix.model.javabean.storeCategory.StoreCategoryModel;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface MoreSubbranchContract {

    interface View extends MvpView {

        void loadStoreCategory(List<StoreCategoryModel> storeCategories);

        /**
         * @param total 门店总数
         */
        void getStoreListByLocation(boolean refresh, AgentInfoBean data, int total);

        void onError();
    }
}
