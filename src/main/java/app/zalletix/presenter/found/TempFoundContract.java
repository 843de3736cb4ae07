package app.zalletix.presenter.found;

import android.app.Activity;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataParser;

import java.util.List;

/**
 * 发现页：模板数据，模板为空时改为附近门店列表
 */
public interface TempFoundContract {

    interface Presenter extends BasePresenter {

        /**
         * Total number of items the last template page reported.
         */
        int getTotal();

        /**
         * Loads one page of the found template; the module list goes to parser.
         */
        void getCustomFoundData(int customerId, double longitude, double latitude, int pageIndex, int pageSize,
                                int storeId, String templateId, CustomDataParser parser);

        /**
         * Loads one page of the platform template of pageType; the module list goes to parser.
         */
        void getPlatFormTemplateModels(double longitude, double latitude, int pageIndex, int pageSize,
                                       int storeId, String templateId, CustomDataParser parser, int pageType);

        void getStoreListByLocation(double longitude, double latitude, String currentCity, int pageIndex, int pageSize);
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
