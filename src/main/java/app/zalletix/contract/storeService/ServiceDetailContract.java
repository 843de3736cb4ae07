/*
 * Declares the work layer for a service's detail page: loading its details and submitting its
 * collect state, each answering through the given ApiRequest.
 */
package app.zalletix.contract.storeService;

import com.sylarix.module.common.ApiRequest;

/**
 * 服务详情
 */
public interface ServiceDetailContract {

    interface Work {

        void getServiceDetailInfo(String customerId, String serviceId, String storeId, String encodeKey, ApiRequest apiRequest);

        void submitCollectState(String customerId, String serviceId, String encodeKey, ApiRequest apiRequest);
    }
}
