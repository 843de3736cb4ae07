/*
 * View contract for sign-up; the presenter navigates onward through toResultPage.
 */
package app.zalletix.view.offlineActivities;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 报名
 */
public interface ActivitySignUpContract {

    interface View extends MvpView {

        void toResultPage(String activityDetailId);
    }
}
