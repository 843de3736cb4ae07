package app.zalletix.sdk.rongyun.activity;

import app.zalletix.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * Contract between ConversationActivity and its presenter.
 */
public interface ConversationContract {

    /**
     * Callbacks delivering unread count, presence status, guider info and a newly fetched chat
     * token.
     */
    interface View extends MvpView {
        void getUnReadMsgCount(String unReadMsgCountStr);

        void getIMPresenceStatus(LdyIMPresenterStatusBean ldyIMPresenterStatusBean);

        void getGuiderInfo(GuideBean guideBean);

        void regetToken(String token);
    }
}
