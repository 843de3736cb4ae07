/*
 * Declares the callbacks through which MyInfoPresenter reports a loaded profile, an avatar upload
 * result or failure, and a profile save result to the screen.
 */
package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.MyInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface MyInfoContract {
    interface View extends MvpView{

        void getUserInfoFinish(MyInfoBean myInfoBean);

        void postEasyPostImageTwoUrlError();

        void postEasyPostImageTwoUrlFinish(ApiResponse Response);

        void updateCustomerInfoFinish(ApiResponse apiResponse);
    }
}
