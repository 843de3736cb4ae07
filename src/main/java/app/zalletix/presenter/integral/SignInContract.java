/*
 * Declares the sign-in screen callbacks: one receives the customer's sign-in points list, the
 * other signals that the push-tip setting was submitted.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.CustomerSignPointList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface SignInContract {

    interface View extends MvpView {
        void getCustomerSignPointListFinish(CustomerSignPointList customerSignPointList);
        void submitSignPushTipsFinish();
    }

}
