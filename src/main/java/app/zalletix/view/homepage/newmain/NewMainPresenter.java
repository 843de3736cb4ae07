/*
 * Forwards the screen's data requests to a NewMainModel built from the same context, and fetches
 * the IM token itself. The model exists from construction until destroy sets it to null; the
 * forwarding methods dereference it, so calling them after destroy throws NullPointerException.
 * getRongToken wraps getCustomerIMToken in an Observable, connects RongManager with the returned
 * token and, when the token carries Udesk credentials, records that in PrefsUtils and initialises
 * UdeskHelper.
 */
package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.sdk.udesk.UdeskHelper;
import app.zalletix.utils.PrefsUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

public class NewMainPresenter extends BaseMvpPresenter<NewMainContract.View> {

    private NewMainModel model;

    public NewMainPresenter(Context context) {
        super(context);
        // The model receives the presenter's context, which becomes its field used for broadcasts.
        model = new NewMainModel(context);
    }

    @Override
    public void destroy() {
        // Only the model reference is cleared; nothing else is released here.
        model = null;
    }

    public void updateCustomerLatestInfo(){
        model.updateCustomerLatestInfo(context);
    }

    public void getCustomerMineInfo() {
        model.getCustomerMineInfo(context);
    }

    public void getCustomerCode() {
        model.getCustomerCode(context);
    }

    public String getTabItemInfo() {
        return model.getTabItemInfo();
    }

    public void setShoppingCartNum(Activity activity, TextView textView) {
        WeakReference<TextView> tvWeakReference = new WeakReference<>(textView);
        // For a non-null textView the reference returns it at once, so a null textView is the only
        // case where the call is skipped.
        if (tvWeakReference.get() != null){
            model.setShoppingCartNum(activity, tvWeakReference.get());
        }
    }

    /**
     * 获取融云token
     */
    public void getRongToken() {

        // context must be an RxAppCompatActivity: the compose step below casts it, and any other
        // context throws ClassCastException.
        Observable<ApiResponse> observable = RxLifecycle.bindToLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCustomerIMToken(new ApiRequest(NewMainPresenter.this.context) {
                    @Override
                    public void onResult(int errorCode) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        // The response's message becomes an error for the subscriber; only
                        // onDataParsed passes the response on to onSuccess.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
            }
        });

        observable.compose(RxTransformers.bindLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse obj) {
                        // The result JSON is mapped to RongTokenBean and handed to RongManager
                        // whether or not the Udesk fields are present.
                        RongTokenBean tokenBean = GsonProvider.getInstance().fromJson(
                                obj.getResult(), RongTokenBean.class);
                        RongManager.getInstance().connectWithToken(tokenBean);

                        // 初始化Udesk客服
                        if (!(StringUtils2.isEmpty(tokenBean.getDomain())
                                || StringUtils2.isEmpty(tokenBean.getAppId())
                                || StringUtils2.isEmpty(tokenBean.getAppKey()))) {
                            // Reached only when domain, appId and appKey are all non-empty; if any
                            // one is empty the flag is left unchanged and UdeskHelper is not
                            // initialised.
                            PrefsUtils.setUdeskToken(true);
                            LogUtil.e("ConversationPresenter", "存储isOpenIMService值为：true");
                            UdeskHelper.getInstance().init(NewMainPresenter.this.context, tokenBean.getDomain(), tokenBean.getAppId(), tokenBean.getAppKey());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged; there is no retry, and the Udesk flag is not
                        // touched.
                        LogUtil.e("获取融云token失败");
                    }
                });
    }
}
