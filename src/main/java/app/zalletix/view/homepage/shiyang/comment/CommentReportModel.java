package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import com.sylarix.module.common.ApiRequest;

public class CommentReportModel {
    /**
     * Sends the signed-in user and store ids, the given ids and the page size to
     * getContentReplyCommentList.
     */
    public void reportComment(String contentId, String commentId, String reportId, int pageSize, ApiRequest apiRequest) {
        ContentApi.getInstance().getContentReplyCommentList(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()), contentId, commentId, reportId, String.valueOf(pageSize), apiRequest);
    }
}
