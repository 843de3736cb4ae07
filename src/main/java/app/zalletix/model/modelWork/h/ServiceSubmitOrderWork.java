/*
 * Hands three calls straight to EasySupportApi: service order submission, the service staff list
 * and an order check. Every value is already a string, and replies go to the caller's ApiRequest.
 */
package app.zalletix.model.modelWork.h;

import app.zalletix.api.EasySupportApi;
import app.zalletix.contract.storeService.ServiceSubmitOrderContract;

import com.sylarix.module.common.ApiRequest;

public class ServiceSubmitOrderWork implements ServiceSubmitOrderContract.Work {
    @Override
    public void submitOrder(String customerId, String storeId, String datePlane, String timePlane, String servicePersonID, String serviceId, String addressId, String discountCouponId, String distributionId, String total, String deliverFee, ApiRequest apiRequest) {
        EasySupportApi.getInstance().submitServiceOrder(customerId,storeId,datePlane,timePlane,servicePersonID,serviceId,addressId,discountCouponId,distributionId,total,deliverFee,apiRequest);
    }

    @Override
    public void getServicePersonList(String storeId, String serviceId, String serviceListId, String customerId, String userName,ApiRequest apiRequest) {
        EasySupportApi.getInstance().getServicePersionList(storeId,serviceId,serviceListId,customerId,userName,apiRequest);
    }

    @Override
    public void submitServiceOrderCheck(String customerId, String storeId, String datePlane, String timePlane, String total, String discoutType,ApiRequest apiRequest) {
        // The check sends only the customer, store, date and time plans, total and discount type.
        // It leaves out the staff, service, address, coupon and distribution ids that submitOrder
        // sends.
        EasySupportApi.getInstance().submitServiceOrderCheck(customerId,storeId,datePlane,timePlane,total,discoutType,apiRequest);
    }
}
