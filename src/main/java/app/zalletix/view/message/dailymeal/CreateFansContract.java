/*
 * Callbacks the fans presenter uses to report a loaded page, with whether it came from a refresh,
 * or a failure.
 */
package app.zalletix.view.message.dailymeal;

import app.zalletix.model.javabean.dailymeals.CreateFans;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 新增粉丝 -- get：消息列表
 * */

public interface CreateFansContract {
    interface View extends MvpView {
        void getFansMessageListSuccess(boolean isRefresh, CreateFans createFans);
        void getFansMessageListFail();
    }
}
