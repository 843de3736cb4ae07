package app.zalletix.presenter.found;

import android.app.Activity;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.logistics.base.BaseView;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;

import java.util.List;

/**
 * 发现页：the found template's modules, or the nearby stores when the template is empty.
 */
public interface TempFoundContract {

    interface Presenter {

        /**
         * Loads one page of the found template; the modules go to the parser's callback.
         */
        void getCustomFoundData(int customerId, double longitude, double latitude, int pageIndex, int pageSize, int storeId, String templateId, CustomDataParser parser);

        /**
         * Loads one page of a platform template of the given page type.
         */
        void getPlatFormTemplateModels(double longitude, double latitude, int pageIndex, int pageSize, int storeId, String templateId, CustomDataParser parser, int pageType);

        void getStoreListByLocation(double longitude, double latitude, String city, int pageIndex, int pageSize);

        /**
         * The total number of modules of the last template load.
         */
        int getTotal();
    }

    interface View extends BaseView<Presenter> {

        void showToast(String msg);

        void showToast(int strid, String errorMsg);

        void showToast(int strid);

        void showLongToast(String msg);

        Activity getAct();

        void getCustomFoundDataError();

        void getStoreListByLocationSuccess(List<SubbranchInfoBean> subbranchInfoBeans, int total);

        void getStoreListByLocationError();
    }
}
