/*
 * Callbacks a presenter uses to hand a loaded tab list to the view, or to report that loading
 * failed.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TemplateTabListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface FoundFragmentContract {
    interface View extends MvpView {
        /**
         * 获取到所有数据之后刷新view
         */
        void getDataSuccess(TemplateTabListBean tabListBean);

        void getDataError();


    }

}
