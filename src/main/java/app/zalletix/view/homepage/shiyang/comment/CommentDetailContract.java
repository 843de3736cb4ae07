/*
 * Pairs the comment detail view, which gets a parsed CommentDetailBean or an error signal, with a
 * loader keyed by content and comment id.
 */
package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.model.javabean.shiyang.CommentDetailBean;

public interface CommentDetailContract {
    interface View {
        void loadDataSuccess(CommentDetailBean bean);

        void loadDataError();
    }

    interface Presenter {
        void loadData(String contentId, String commentId);
    }
}
