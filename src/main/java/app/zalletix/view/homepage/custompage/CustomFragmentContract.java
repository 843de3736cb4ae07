/*
 * Declares the callbacks a tabbed custom page view receives from its presenter: the template tab
 * list or a load failure, the switchable store list, a store-switch result, the default delivery
 * store details and the unread coupon data.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface CustomFragmentContract {

    interface View extends MvpView {

        void getDataSuccess(TemplateTabListBean data);

        /**
         * Carries no cause, so implementations can only react to the fact that loading failed.
         */
        void getDataError();

        /***
         * 获取可切换数据成功
         */
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean data);

        /***
         * 切换店铺成功
         */
        void switchStoreSuccess(ApiResponse response);

        /***
         *  获取默认配送方式成功
         */
        void getDefaultDeliverySuccess(String deliveryStoreId, String deliveryStoreName, String deliveryAddress, String deliveryPhone);

        /**
         * 获取未读的优惠券数量成功
         */
        void getNoReadCouponListSuccess(NoReadCouponBean data);

    }
}
