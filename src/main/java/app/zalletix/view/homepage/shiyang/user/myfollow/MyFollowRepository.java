/*
 * Forwards paged requests for the customer's followed contributors and followed labels to
 * ContentApi, which reports back through the supplied ApiRequest.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class MyFollowRepository {

    public void loadFollowUsers(int pageNum, int pageSize, ApiRequest apiRequest) {

        // Customer id and store id are read from AppSession at call time, so AppSession.userInfo
        // must be set; all four arguments are sent as strings.
        ContentApi.getInstance().getMyFollowContributors(String.valueOf(AppSession.getCustomerId()),
                String.valueOf(AppSession.userInfo.getStoreId()),
                String.valueOf(pageNum),
                String.valueOf(pageSize), apiRequest);
    }


    public void loadFollowLabels(int pageNum, int pageSize, ApiRequest apiRequest) {

        ContentApi.getInstance().getMyFollowLabels(String.valueOf(AppSession.getCustomerId()),
                String.valueOf(AppSession.userInfo.getStoreId()),
                String.valueOf(pageNum),
                String.valueOf(pageSize), apiRequest);
    }

}
