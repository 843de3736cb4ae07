/*
 * Model layer for the custom page. Two calls are forwarded straight to EasySupportApi with the
 * caller's ApiRequest, and two wrap an API call in an RxJava Observable. In the wrapped calls the
 * request is sent when the Observable is subscribed, not when the method is called, and again on
 * each new subscription. The response body is turned into a bean with GsonProvider and pushed to
 * the subscriber, followed by completion. A server message or a default error message is pushed as
 * an error instead.
 */
package app.zalletix.model.modelWork.page;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.view.homepage.custompage.CustomPageContract;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 自定义页面的数据：页面布局类型、模板tab列表、可切换门店和默认收货地址
 */
public class CustomPageWork implements CustomPageContract.Model {

    /**
     * Stores near the customer: cityPhoneCode, longitude, latitude.
     */
    @Override
    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude, ApiRequest apiRequest) {
        // Pass-through with no return value: results and errors reach only the given apiRequest.
        EasySupportApi.getInstance().getEnableSwitchStoreList(cityPhoneCode, longitude, latitude, apiRequest);
    }

    @Override
    public void submitSwitchStore(String storeId, ApiRequest apiRequest) {
        EasySupportApi.getInstance().submitSwitchStore(storeId, apiRequest);
    }

    /**
     * The customer's delivery addresses (first page of 20), from which the default one is picked.
     */
    @Override
    public void getDefaultDelivery(ApiRequest apiRequest) {
        // The customer id comes from AppSession rather than a parameter, so the session must hold
        // the customer before this call.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCustomerId(), 1, 20, apiRequest);
    }

    /**
     * Tabs of templateId for pageType; ownerId (the agent or store the page belongs to) is taken
     * from the session on the server side and not sent.
     */
    @Override
    public Observable<TemplateTabListBean> getTemplateTabList(final Context context, String ownerId,
                                                              final String templateId, final int pageType) {
        // Nothing is requested until subscription; each subscriber triggers its own request.
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                // Sends AppSession.getCustomerId(), converted with String.valueOf, as the first
                // argument, followed by templateId and pageType.
                EasySupportApi.getInstance().queryTemplateTabList(String.valueOf(AppSession.getCustomerId()), templateId,
                        pageType, new ApiRequest(context, false, false) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                // Parses the result string into the bean, emits it once and then
                                // completes, so no further items follow.
                                subscriber.onNext(GsonProvider.getInstance()
                                        .fromJson(response.getResult(), TemplateTabListBean.class));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                // Turns the response's own message into the error, so the
                                // subscriber sees the text the server reported.
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            @Override
                            public void onResult(int resultFlag) {
                                // Only RESULT_ERROR produces an error here, carrying the request's
                                // default message; every other flag is ignored.
                                if (resultFlag == RESULT_ERROR) {
                                    subscriber.onError(new Exception(getDefaultErrorMessage()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Layout type of pageType for a store: the current service store when one is chosen,
     * otherwise storeId.
     */
    @Override
    public Observable<CustomerLayoutTypeBean> getCustomerLayoutType(final Context context, final int storeId,
                                                                    final int serviceStoreId, final int pageType) {
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // A positive service store wins, otherwise storeId is used: serviceStoreId 8 with
                // storeId 15 sends 8, while 0 or a negative value with storeId 15 sends 15.
                int store = serviceStoreId > 0 ? serviceStoreId : storeId;
                EasySupportApi.getInstance().queryCustomerLayoutType(pageType, store, new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        subscriber.onNext(GsonProvider.getInstance()
                                .fromJson(response.getResult(), CustomerLayoutTypeBean.class));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // Reports the server's message as the error, as in getTemplateTabList.
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        // Only RESULT_ERROR is acted on; the error carries the request's default
                        // message.
                        if (resultFlag == RESULT_ERROR) {
                            subscriber.onError(new Exception(getDefaultErrorMessage()));
                        }
                    }
                });
            }
        });
    }
}
