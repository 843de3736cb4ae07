/*
 * Requests the comment list for a content item from ContentApi. It passes the session's customer
 * and store ids, a fixed "1", the comment id and the page size as strings; results go to
 * apiRequest.
 */
package app.zalletix.view.homepage.shiyang.comment;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import com.sylarix.module.common.ApiRequest;

public class CommentReplyLoader {
    public void loadReplies(String contentId, String commentId, int pageSize, ApiRequest apiRequest) {
        ContentApi.getInstance().getContentCommentList(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()), contentId, "1", commentId, String.valueOf(pageSize), apiRequest);
    }
}
