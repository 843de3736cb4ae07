/*
 * View contract for the sign-up result page; the presenter delivers the loaded activity through
 * showResultData.
 */
package app.zalletix.view.offlineActivities;

import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 报名
 */
public interface ActivitySignUpResultContract {

    interface View extends MvpView {

        void showResultData(OffLineActivityBean dataBean);

    }
}
