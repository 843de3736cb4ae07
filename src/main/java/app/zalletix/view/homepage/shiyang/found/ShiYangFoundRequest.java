/*
 * Requests one page of the found feed for the signed-in customer and store, turning every argument
 * into a string and leaving the response to apiRequest.
 */
package app.zalletix.view.homepage.shiyang.found;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class ShiYangFoundRequest {

    public void loadFoundPage(int pageIndex,int pageSize,ApiRequest apiRequest){

        // Customer and store ids are read from the session on every call, so each page uses the
        // current user.
        ContentApi.getInstance().getFeedingInfo(
                String.valueOf(AppSession.getCustomerId()),
                String.valueOf(AppSession.userInfo.getStoreId()),
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                apiRequest
        );
    }
}
