/*
 * Declares the callbacks a child page of the multi-page home screen receives from its presenter:
 * modular data loaded or failed, unread coupons, and the app advertisement.
 */
package app.zalletix.view.homepage.newmain.multpage;

import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

/**
 * 多页首页的子页
 */
public interface MultHomePageContract {

    interface View extends MvpView {

        void getMultHomeChildModularDataSuccess(boolean refresh, ApiResponse response);

        void getMultHomeChildModularDataFail();

        void getNoReadCouponListSuccess(NoReadCouponBean noReadCouponBean);

        void getAppAdvertisementInfo(HomeADBean adBean);
    }
}
