/*
 * Sends content actions through ContentApi: collection, follow, content like, comment like and
 * comment delete. Each call is prefixed with the session customer id and the store id from
 * AppSession.userInfo, and replies go to the caller's ApiRequest.
 */
package app.zalletix.model.modelWork.g;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;

import com.sylarix.module.common.ApiRequest;

public class StoreDataWork {
    public void fetchStoreList(Context context,String customerId,String orderType,String pageIndex,ApiRequest apiRequest){
        // Both ids are turned into strings by concatenating an empty string. AppSession.userInfo
        // must be non-null, or every method here throws NullPointerException.
        ContentApi.getInstance().updateCollection(AppSession.getCustomerId()+"",AppSession.userInfo.getStoreId()+"",customerId,orderType,pageIndex,apiRequest);
    }

    public void fetchStoreDetail(Context context,String customerId,String contentId,String pageIndex,ApiRequest apiRequest){
        ContentApi.getInstance().updateFollow(AppSession.getCustomerId()+"",AppSession.userInfo.getStoreId()+"",customerId,contentId,pageIndex,apiRequest);
    }

    public void fetchStoreStock(Context context,String customerId,String source,String pageIndex,ApiRequest apiRequest){
        ContentApi.getInstance().updateLikeContent(AppSession.getCustomerId()+"",AppSession.userInfo.getStoreId()+"",customerId,source,pageIndex,apiRequest);
    }

    public void fetchStoreOrders(Context context,String customerId,String contentId,String orderBy,ApiRequest apiRequest){
        ContentApi.getInstance().updateLikeComment(AppSession.getCustomerId()+"",AppSession.userInfo.getStoreId()+"",customerId,contentId,orderBy,apiRequest);
    }

    public void fetchStoreSummary(String customerId,String contentId,ApiRequest apiRequest){
        // Unlike the other methods, this one takes no Context and no paging or ordering argument.
        ContentApi.getInstance().delCommentInfo(AppSession.getCustomerId()+"",AppSession.userInfo.getStoreId()+"",customerId,contentId,apiRequest);
    }

}
