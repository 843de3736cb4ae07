/*
 * View callbacks for a system message screen: reconnect with a token, report an error, and receive
 * a list of GuideBean.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface SystemMsgContract {

    interface View extends MvpView {
        void reconnect(String token);

        void onError();

        void GetGuiderInfoByGuiderId(List<GuideBean> result);
    }
}
