/*
 * Pairs the comment-and-mention view callbacks with a presenter whose loadData takes a read-id
 * cursor. The activity passes an empty id on start and refresh.
 */
package app.zalletix.view.message;

import app.zalletix.model.javabean.message.CommentAndAtMeListBean;

public interface CommentAndAtMeContract {
    interface View{
        void loadDataSuccess(CommentAndAtMeListBean listBean);
        void loadDataError();
    }
    interface Presenter{
        void loadData(String readId);
    }
}
