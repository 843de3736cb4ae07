/*
 * Declares the callbacks that MyPublishPresenter makes on the activity: the list result with its
 * refresh flag, the contributor result (which may be null), and failure.
 */
package app.zalletix.view.customer.publish;

import app.zalletix.model.javabean.customer.ContributorBean;
import app.zalletix.model.javabean.customer.MyPublish;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface MyPublishContract {

    interface View extends MvpView {
        void __getDataSuccess(boolean isRefresh,MyPublish bean);

        void __getContributorSuccess(ContributorBean contributorBean);

        void __getDataFail();
    }
}
