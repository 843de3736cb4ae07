/*
 * Defines the MVP contract for custom pages. Model methods either report through an ApiRequest
 * callback or return an RxJava Observable; Presenter exposes the loads a view triggers; View
 * receives the loaded template tabs or a failure. SwitchStoreView extends View with the
 * store-switching and delivery callbacks that answer the presenter's store methods.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;

public interface CustomPageContract {


    interface Model {

        void getEnableSwitchStoreList(String businessId, String storeId, String soureShopId, ApiRequest apiRequest);

        void submitSwitchStore(String storeId, ApiRequest apiRequest);

        void getDefaultDelivery(ApiRequest apiRequest);

        /**
         * pageTypeStr is an int despite its name and carries the same page type the presenter
         * receives.
         */
        Observable<TemplateTabListBean> getTemplateTabList(Context context, String templateId, String agentId, int pageTypeStr);

        /**
         * Unlike the calls above, the agent and customer ids are ints here.
         */
        Observable<CustomerLayoutTypeBean> getCustomerLayoutType(Context context, int templateType, int sharedAgentId, int customer_id);

    }

    interface SwitchStoreView extends View {

        void getEnableSwitchStoreListSuccess(SwitchStoreListBean data);

        /***
         * 切换店铺成功
         */
        void switchStoreSuccess(ApiResponse response);

        /***
         *  获取默认配送方式成功
         */
        void getDefaultDeliverySuccess(String deliveryStoreId, String deliveryStoreName, String deliveryAddress, String deliveryPhone);
    }

    interface Presenter extends BasePresenter {
        /***
         * 获取自定义页数据信息
         */
        void getTemplateTabData(int sharedAgentId, String templateId, int pageType);

        /***
         * 获取首页数据信息
         */
        void getHomeData(final int page, final int appHomeTemplateType);

        /***
         * 获取发现页数据信息
         */
        void getFoundData(final int page, final int foundTemplateType);

        void getEnableSwitchStoreList(String businessId, String storeId, String soureShopId);

        void submitSwitchStore(String storeId);

        void getDefaultDelivery();
    }

    /**
     * Extending BaseView with this Presenter type gives every view a setPresenter method.
     */
    interface View extends BaseView<Presenter> {

        /***
         * 获取页面数据成功
         */
        void getDataSuccess(TemplateTabListBean data);

        /***
         * 获取页面数据失败
         */
        void getDataError();

        /**
         * Returns the hosting activity to whoever holds this view.
         */
        BaseActivity getAct();
    }
}
