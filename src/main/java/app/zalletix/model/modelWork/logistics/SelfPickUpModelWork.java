/*
 * Loads pages of self-pickup stores from EasySupportApi through one shared, lazily created
 * instance. Each successful response stores its total in pickUpTotal, and getPickUpTotal returns
 * that value until the next success. The total and the parsed list go to the caller's callback
 * together. Failures reach the callback with the server message and the requested page number.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.common.javabean.ErrorInfo;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class SelfPickUpModelWork implements SelfPickUpWork {
    /**
     * volatile together with the double check in getInstance lets threads see a fully built
     * instance, and the lock is taken only while instance is still null.
     */
    private static volatile SelfPickUpModelWork instance = null;

    private int pickUpTotal;

    public int getPickUpTotal() {
        return pickUpTotal;
    }

    public static SelfPickUpModelWork getInstance() {
        if (instance == null) {
            synchronized (SelfPickUpModelWork.class) {
                if (instance == null) {
                    instance = new SelfPickUpModelWork();
                }
            }
        }
        return instance;
    }

    @Override
    public void getStorePickList(final boolean pullRefresh, Activity activity, int businnessId, String keyword, double longitude, double latitude, int pageNumber, int pageSize, final OnStorePickListCallBack onStorePickListCallBack) {
        // Every number is sent through String.valueOf, with longitude ahead of latitude as in this
        // method's own parameters.
        EasySupportApi.getInstance().queryStorePickList(String.valueOf(businnessId),keyword,String.valueOf(longitude),String.valueOf(latitude),String.valueOf(pageNumber),String.valueOf(pageSize),new ApiRequest(activity){
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                pickUpTotal = response.getInt("total");
                List<StoreSelfPickUpBean> storeList = GsonProvider.getInstance().listFromJson(response.getString("storeList"), StoreSelfPickUpBean.class);
                onStorePickListCallBack.getStorePickListDataSuccess(pullRefresh,storeList,pickUpTotal);

            }

            @Override
            public void onResult(int errorCode) {

            }

            @Override
            public void onDataReceived(ApiResponse response) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(1);
                errorInfo.setMessage(response.getMessage());
                // pageNumber is passed back so the caller knows which page request failed.
                onStorePickListCallBack.getnStorePickListDataFail(response.getMessage(),pageNumber);
            }
        });

    }



}
