/*
 * Declares the single callback that receives the customer's points task list once
 * IntegralTaskPresenter has loaded it.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.IntegralTaskListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface IntegralTaskContract {

    interface View extends MvpView {

        void getPointNumTaskListFinish(IntegralTaskListBean integralTaskListBean);

    }

}
