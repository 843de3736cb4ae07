package app.zalletix.view.settings;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * Holds the two callbacks for the result of a feedback submission.
 */
public class OpinionContract {
    interface View extends MvpView {
        void submitCustomerAdviseSuccess();
        void submitCustomerAdviseFail();
    }
}
