/*
 * Pairs a presenter that posts either a top-level comment, identified by content type, or a reply,
 * identified by replyId, with a view receiving the created comment or an error message.
 */
package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;

public interface AddCommentInfoContract {

    interface Presenter {
        void addCommentInfo(String contentId, String contentType, String contributorEasyAgentId,String content);
        void addReplyInfo(String contentId, String replyId, String contributorEasyAgentId,String content);
    }

    interface View {
        void addCommentInfoSuccess(app.zalletix.model.javabean.shiyang.NewCommentResponseBean bean);

        void addCommentInfoError(String msg);
    }

}
