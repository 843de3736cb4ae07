/*
 * Pairs a reply-list view, which gets a ReplyDetailBean or an error signal, with a loader taking a
 * comment id, excluded ids and a starting reply id.
 */
package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.model.javabean.shiyang.ReplyDetailBean;

public interface CommentReplyContract {
    interface View{
        void loadDataSuccess(ReplyDetailBean replyDetailBean);
        void loadDataError();
    }

    interface Presenter{
        /**
         * @param replyIds  排除已经加载的回复id。
         * @param lastReplyId 加载起始回复id。
         */
        void loadData(String commentId,String replyIds,String lastReplyId);
    }
}
