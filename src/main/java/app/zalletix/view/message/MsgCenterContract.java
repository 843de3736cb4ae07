/*
 * Declares the callbacks MsgCenterActivity implements so MsgCenterPresenter can report clear
 * results and list pages back to it.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

public class MsgCenterContract {
    interface View extends MvpView {

        void deleteSuccess();

        void deleteFail();

        void getMsgList(List<MySysmessageInfoBean> list, int amount, boolean refresh);
    }
}
