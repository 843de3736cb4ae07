/*
 * Pairs a view that receives a list of ViolationBean reasons, or an error signal, with a loader
 * that takes no arguments.
 */
package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.model.javabean.shiyang.ViolationBean;

import java.util.List;

public interface CommentReportContract {
    interface View{
        void loadDataSuccess(List<ViolationBean> response);
        void loadDataError();
    }

    interface Presenter{
        void loadData();
    }
}
