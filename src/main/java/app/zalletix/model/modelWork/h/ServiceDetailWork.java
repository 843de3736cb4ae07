/*
 * Passes service detail lookups and favourite submissions for a customer straight to
 * EasySupportApi. The encodeKey is carried through unchanged, and replies come back through the
 * caller's ApiRequest.
 */
package app.zalletix.model.modelWork.h;

import app.zalletix.api.EasySupportApi;
import app.zalletix.contract.storeService.ServiceDetailContract;

import com.sylarix.module.common.ApiRequest;

public class ServiceDetailWork implements ServiceDetailContract.Work {
    @Override
    public void getServiceDetailInfo(String customerId, String serviceId, String storeId, String encodeKey, ApiRequest apiRequest) {
        EasySupportApi.getInstance().getServiceDetail(customerId,serviceId,storeId,encodeKey,apiRequest);
    }

    /**
     * No storeId is sent for the favourite call; only the detail lookup takes one.
     */
    @Override
    public void submitCollectState(String customerId, String serviceId, String encodeKey, ApiRequest apiRequest) {
        EasySupportApi.getInstance().submitFavorService(customerId,serviceId,encodeKey,apiRequest);
    }
}
