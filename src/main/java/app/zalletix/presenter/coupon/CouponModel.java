/*
 * Wraps the callback-based coupon list request in an RxJava Observable. Each subscription sends
 * one request through EasySupportApi. The stream then either emits one parsed NewCouponBean and
 * completes, or ends with an error carrying the response message.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import rx.Observable;
import rx.Subscriber;

public class CouponModel implements CouponContract.Model{
    @Override
    public Observable<NewCouponBean> getCustomerCouponList(final Context context, final int customerId, final int targetState, final int pageIndex,final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(Subscriber<? super NewCouponBean> subscriber) {
                // The request is sent inside call, so it runs once per subscription: subscribing
                // twice sends it twice. The second argument to the API is the literal 0.
                EasySupportApi.getInstance().getCustomerCouponList(targetState, 0, pageIndex, pageSize,
                        new ApiRequest(context,false,false) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                NewCouponBean couponBean = null;
                                // A null response or an empty result string leaves the bean null.
                                // That null is still emitted through onNext and is not turned into
                                // an error, so subscribers must accept a null value.
                                if (response != null && !StringUtils2.isEmpty(response.getResult())) {
                                    couponBean = GsonProvider.getInstance()
                                            .fromJson(response.getResult(), NewCouponBean.class);
                                }
                                // Completion follows the single onNext, so this Observable never
                                // emits more than one item.
                                subscriber.onNext(couponBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                // This callback ends the stream with a Throwable built from the
                                // response message, which reaches the subscriber's error path
                                // instead of onNext.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }

                            @Override
                            public void onResult(int i) {
                            }
                        });
            }
        });
    }

}
