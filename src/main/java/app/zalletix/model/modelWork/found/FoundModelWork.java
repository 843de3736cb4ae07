/*
 * Loads discovery feeds and nearby store lists from EasySupportApi for location-based screens.
 * getFoundData hands the caller's ApiRequest straight through. The other methods build their own
 * ApiRequest bound to an Activity and turn its results into calls on one of the two nested
 * callback interfaces. Feed results pass the homeDataList field on as an unparsed string together
 * with the total count, while store results are first parsed into SubbranchInfoBean lists. Methods
 * that read AppSession.userInfo need it to be set before they are called.
 */
package app.zalletix.model.modelWork.found;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class FoundModelWork{

    private Context context;
    private static FoundModelWork instance;

    public interface GetCustomFoundListCallBack {
        void getCustomFoundListSuccess(String custonFoundList, int total);

        void getCustomFoundListError(String message);
    }

    public interface GetStoreListByLocationCallBack {
        void getStoreListByLocationSuccess(List<SubbranchInfoBean> storeList, int total);

        void getStoreListByLocationError(String msg);
    }

    public FoundModelWork(Context context) {
        this.context = context;
    }

    /**
     * Returns one shared instance: the Context given on the first call is kept, and any Context
     * passed on later calls is ignored.
     */
    public static FoundModelWork getInstance(Context context) {
        if (instance == null) {
            instance = new FoundModelWork(context);
        }
        return instance;
    }

    /**
     * Coordinates and business id are turned into strings by concatenation, so latitude 31.2 is
     * sent as "31.2" and businessId 7 as "7".
     */
    public void getFoundData(int businessId,double latitude,double longtitude,String bizId,int pageIndex,int pageSize,ApiRequest apiRequest){
        EasySupportApi.getInstance().loadCustomerFound(businessId+"",latitude+"",longtitude+"",bizId,pageIndex,pageSize,apiRequest);
    }

    public void getCustomFoundList(int businessId,double latitude,double longitude,int type,int pageIndex,String bizId,String orderType, final Activity activity, final GetCustomFoundListCallBack callback){
        EasySupportApi.getInstance().loadCustomFoundList(businessId + "", latitude + "", longitude + "",type,pageIndex,bizId,orderType,new ApiRequest(activity){
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String custonFoundList = response.getString("homeDataList");
                int total = response.getInt("total");
                callback.getCustomFoundListSuccess(custonFoundList,total);

            }

            @Override
            public void onResult(int errorCode) {
                 // Every error code is reduced to the same empty message, so the callback cannot
                 // tell one failure kind from another.
                 callback.getCustomFoundListError("");
            }
        });
    }

    public void getCustomFoundListByCustomer(double latitude, double longitude, int sort, int floorType, String customerId,String merchandiseId, final Activity activity,int currentTimeMillis,final GetCustomFoundListCallBack callback) {
        // The first argument is the logged-in customer id from AppSession, not the customerId
        // parameter, which is sent separately later in the call.
        EasySupportApi.getInstance().getCustomerHome(AppSession.userInfo.getCustomerId() + "", merchandiseId, latitude + "", longitude + "", customerId, sort, floorType,currentTimeMillis, new ApiRequest(activity) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String custonFoundList = response.getString("homeDataList");
                int total = response.getInt("total");
                callback.getCustomFoundListSuccess(custonFoundList,total);

            }

            @Override
            public void onResult(int errorCode) {
                callback.getCustomFoundListError("");
            }
        });
    }

    public void getStoreListByLocation(double latitude,double longitude,int storeId,String storeTag,int pageSize,Activity activity,final GetStoreListByLocationCallBack callBack){
        // Empty strings are sent in the third and ninth positions, and the total is read through
        // response.getTotal() rather than the named "total" field that the feed methods read.
        EasySupportApi.getInstance().getStoreListByLocation(AppSession.getCustomerId(),AppSession.userInfo.getBusinessId(),"",latitude+"",longitude+"",storeTag,storeId,pageSize,"",new ApiRequest(activity){
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The "list" field is parsed as a JSON array of SubbranchInfoBean.
                List<SubbranchInfoBean> storeList = GsonProvider.getInstance().listFromJson(response.getString("list"), SubbranchInfoBean.class);
                callBack.getStoreListByLocationSuccess(storeList,response.getTotal());
            }

            // Failures reach callBack through the error callback with an empty message.
            @Override
            public void onResult(int errorCode) {
                callBack.getStoreListByLocationError("");
            }
        });
    }
}
