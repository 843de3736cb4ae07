/*
 * Callback contract for a branch-info view: data delivered with a boolean flag, plus an error
 * signal.
 */
package app.zalletix.view.found;

import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface SubbranchInfoContract {
    interface View extends MvpView {
        void showSubbranchInfoData(boolean b, NewSubbranchInfoBean mSubbranchInfoBean);

        void onError();
    }

}
