/*
 * View callbacks for the promotion message screen: a page loaded, with its refresh flag, or
 * failed, and a clear succeeded or failed.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.message.PromotionMsgBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface PromotionMsgContract {
    interface View extends MvpView {
        void __getDataSuccess(boolean isRefresh,PromotionMsgBean result);

        void __getDataFail();

        void deleteSuccess();

        void deleteFail();
    }
}
