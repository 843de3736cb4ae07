package app.zalletix.view.message;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class CommentAtMeRequester {
    /**
     * Requests one page of comment and @ messages for the current customer and store.
     * AppSession.userInfo must be non-null. The page size is sent as a string.
     */
    public void loadPage(String keyword,int  pageSize,ApiRequest callback) {
        ContentApi.getInstance().getCommentAndAtMessageList(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()),keyword,String.valueOf(pageSize),callback);
    }
}
