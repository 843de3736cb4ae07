/*
 * Requests one page of followed content through ContentApi, sending the customer id, store id,
 * page size and page number as strings. The result goes to apiRequest.
 */
package app.zalletix.view.homepage.shiyang.attention;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class AttentionRequester {
    public void sendRequest(int pageSize, int pages, ApiRequest apiRequest) {
        // AppSession.userInfo is dereferenced here, so it must be set before sendRequest is
        // called.
        ContentApi.getInstance().getFollowingInfo(
                String.valueOf(AppSession.getCustomerId()),
                String.valueOf(AppSession.userInfo.getStoreId()),
                String.valueOf(pageSize),
                String.valueOf(pages),
                apiRequest
        );
    }
}
