/*
 * Requests one page of a contributor's content. It takes the customer id and store id from
 * AppSession, sends page index and size as strings, and returns the result through the given
 * ApiRequest.
 */
package app.zalletix.view.homepage.shiyang.user;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class UserHomepageDataSource {
    public void requestHomepage(String contributorId, int pageIndex, int pageSize, ApiRequest apiRequest) {
        ContentApi.getInstance().getContributorCollectionsOrdered(String.valueOf(AppSession.getCustomerId()), contributorId, "1", String.valueOf(AppSession.userInfo.getStoreId()), String.valueOf(pageIndex), String.valueOf(pageSize), apiRequest);
    }
}
