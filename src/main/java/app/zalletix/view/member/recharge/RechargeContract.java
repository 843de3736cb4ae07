/*
 * Declares the two callbacks RechargePresenter uses to report to the fragment: a success with the
 * refresh flag and the parsed bean, or an error carrying the API response.
 */
package app.zalletix.view.member.recharge;

import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public interface RechargeContract {

    interface View extends MvpView {
        void getRechargeAccountListSuccess(boolean isRefresh, RechargeDetailItemBean rechargeDetailItemBean);

        void getDataError(ApiResponse apiResponse);
    }
}
