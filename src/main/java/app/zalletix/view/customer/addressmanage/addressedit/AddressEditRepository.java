/*
 * Wraps the callback-based address API calls in RxJava observables: on subscription each sends one
 * request, emits the parsed response and completes, or turns a failure result into onError. Both
 * observables pass through RxLifecycle.bindToLifecycle with the stored context. The presenter
 * subscribes to them and maps each outcome to a view callback.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.AddressBean;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

class AddressEditRepository {

    private Context context;

    AddressEditRepository(Context context) {
        this.context = context;
    }

    public Observable<ApiResponse> saveAddress(final AddressBean address,
                                               final String shopId,
                                               final int countyId,
                                               final int deliveryType) {

        // The request is sent on subscription, not when saveAddress is called; subscribing twice
        // sends it twice.
        return RxLifecycle.bindToLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Sends the address fields in the API's fixed order plus shop, county and delivery
                // type; the customer id is the session's id as a string, and realName is made a
                // string by concatenation.
                EasySupportApi.getInstance().submitDeliveryDetail(String.valueOf(AppSession.getCustomerId()), address.getProvinceName(), address.getCityName(), address.getRegionName(),
                        address.getProvinceCode(), address.getCityCode(), address.getRegionCode(), address.getDetailAdress(), address.getIsDefault(), address.getDeliveryId(), address.getReceiverName(), address.getReceiverMobile(),
                        address.getRealName() + "", address.getCardNo(), address.getCardPositivePic(), address.getCardNativePic(),
                        address.getLocationAdress(), address.getLongitude(), address.getLatitude(),
                        shopId, countyId, deliveryType,
                        new ApiRequest(context) {
                            @Override
                            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                                subscriber.onNext(apiResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(int code) {
                                // Every failure code becomes one fixed message, so callers cannot
                                // tell failure causes apart.
                                subscriber.onError(new Throwable("服务器开小差了"));
                            }
                        });


            }
        });

    }

    public Observable<ApiResponse> deleteAddress(final int customerId, final String deliveryId) {
        return RxLifecycle.bindToLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {

                // The customer id is passed through as an int here, unlike the save call.
                EasySupportApi.getInstance().deleteDeliveryDetail(customerId, deliveryId,
                        new ApiRequest(context) {
                            @Override
                            public void onDataParsed(ApiResponse apiResponse) throws Exception {
                                subscriber.onNext(apiResponse);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(int code) {
                                // Unlike save, the error message is the result code as text; code
                                // 500 gives the message "500".
                                subscriber.onError(new Throwable(String.valueOf(code)));
                            }
                        });
            }
        });
    }

}
