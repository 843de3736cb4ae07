/*
 * Declares the work layer for booking a store service: listing service persons, checking an order
 * before it is placed, and submitting it, each answering through the given ApiRequest.
 */
package app.zalletix.contract.storeService;

import com.sylarix.module.common.ApiRequest;

/**
 * 服务预约下单
 */
public interface ServiceSubmitOrderContract {

    interface Work {

        /**
         * Every id, amount and the booked date and time go as strings.
         */
        void submitOrder(String customerId, String storeId, String datePlane, String timePlane, String servicePersonID, String serviceId, String addressId, String discountCouponId, String distributionId, String total, String deliverFee, ApiRequest apiRequest);

        void getServicePersonList(String storeId, String serviceId, String serviceListId, String customerId, String userName, ApiRequest apiRequest);

        void submitServiceOrderCheck(String customerId, String storeId, String datePlane, String timePlane, String total, String discoutType, ApiRequest apiRequest);
    }
}
