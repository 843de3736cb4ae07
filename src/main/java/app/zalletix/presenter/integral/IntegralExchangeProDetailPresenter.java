/*
 * Drives the coupon exchange screen. loadCouponInfo fetches coupon details and submitExchange
 * sends the points exchange, both through IntegralExchangeProDetailModel with the stream tied to
 * the activity lifecycle and the view. Results go to the view. A failed load closes the screen,
 * while a failed exchange posts ExchangeStateEvent on the default EventBus for whatever
 * subscribers listen.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.event.ExchangeStateEvent;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;

import org.greenrobot.eventbus.EventBus;

public class IntegralExchangeProDetailPresenter extends BaseMvpPresenter<IntegralExchangeProDetailContract.View> {

    private IntegralExchangeProDetailModel model = new IntegralExchangeProDetailModel();

    public IntegralExchangeProDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Setting model to null means neither load method may be called after destroy.
        model = null;
    }

    public void loadCouponInfo(String couponItemId, String customerId) {

        // context is cast to RxAppCompatActivity, so the presenter must be created with such an
        // activity.
        model.getCouponInfo(context, couponItemId, customerId).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView(), true)).subscribe(new BaseSubscriber<CouponDetailBean>(getView()) {
            @Override
            public void onSuccess(CouponDetailBean couponDetailBean) {
                getView().showIntegralExcnangeDetailData(couponDetailBean);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().destroyView();
            }
        });
    }

    public void submitExchange(String couponItemId, String customerId) {
        model.submitPointExchange(context, couponItemId, customerId).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView(), true)).subscribe(new BaseSubscriber<IntegralExchangeResultBean>(getView()) {
            @Override
            public void onSuccess(IntegralExchangeResultBean integralExchangeResultBean) {
                getView().showExchangeResultData(integralExchangeResultBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // No view call is made here; other components learn of the failed exchange only
                // through this event.
                EventBus.getDefault().post(new ExchangeStateEvent());
            }
        });
    }
}
