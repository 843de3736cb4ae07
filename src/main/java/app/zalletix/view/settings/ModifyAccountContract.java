/*
 * Lists the callbacks the presenter uses to report verify-code and number-change results to the
 * view.
 */
package app.zalletix.view.settings;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface ModifyAccountContract {

    interface View extends MvpView {
        void getVerifyCodeFinish2(String message);
        void getVerifyCodeError(String message);
        void submitModifyMobileFinish();
        void submitModifyMobileError(String message);
    }
}
