/*
 * Declares the view callbacks of a personal-center screen: delivering the mine info together with
 * an svip flag, and reporting success or failure of a two-link image URL request.
 */
package app.zalletix.view.customer.member;

import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface MeFragmentContract {
    interface View extends MvpView {
        //加载个人中心数据
        void loadMineInfo(NewCustomerMineInfoBean newCustomerMineInfoBean, boolean isSvip);

        //获取图片两组云链接成功
        void postEasyPostImageTwoUrlFinish(ApiResponse easyPostImageUrlBean);

        //获取图片两组云链接失败
        void postEasyPostImageTwoUrlError();
    }
}
