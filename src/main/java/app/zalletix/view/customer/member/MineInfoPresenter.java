/*
 * Loads the signed-in customer's own info and uploads a new avatar image, sending each result to
 * the bound view. loadMineInfo2 wraps a callback-style API request in an Observable. A successful
 * parse saves the raw response, caches the bean and copies several flags into preferences before
 * emitting it. RxTransformers.bindLifecycle then ties the stream to the activity, view and
 * optional dialog, and the subscriber hands the bean to the view. uploadAvatarImage compresses the
 * bitmap, posts it, and reports success or error to the view. mContext must be an
 * RxAppCompatActivity, because loadMineInfo2 casts it to one.
 */
package app.zalletix.view.customer.member;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.utils.PrefsUtils;

import com.android.volley.VolleyError;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * @description 我的信息逻辑实现
 */

public class MineInfoPresenter extends BaseMvpPresenter<MeFragmentContract.View> {

    /**
     * The context is kept as mContext for API requests and is cast to RxAppCompatActivity in
     * loadMineInfo2.
     */
    public MineInfoPresenter(Context context) {
        super(context);
    }

    /**
     * 获取我的信息(新）
     * @param showDialog
     */
    public void loadMineInfo2(final int customerId, boolean showDialog) {
        // Wraps the callback request in an Observable so the loading dialog and view lifecycle
        // come from RxTransformers.bindLifecycle.
        Observable.create(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {
            @Override
            public void call(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                // Results come back through the overridden callbacks below, which drive the
                // subscriber.
                EasySupportApi.getInstance().getCustomerMineInfo(customerId, new ApiRequest(mContext) {
                    @Override
                    public void onResult(int i) {
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // After the base handling, every call here ends the stream with an error
                        // that carries the server message.
                        super.onDataReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        try {
                            // The raw response is saved before parsing, so it is stored even if
                            // parsing then fails.
                            PrefsUtils.saveResponse(response);

                            NewCustomerMineInfoBean bean = GsonProvider.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);

                            // The bean is cached only when it parsed and a user is signed in.
                            if (bean != null && AppSession.userInfo != null) {
                                MineInfoCache.getInstance().save(bean);
                            }

                            // The guide entry flag is stored as true only when the server value is
                            // exactly 1.
                            PrefsUtils.setOpenWallet(bean.getIsOpenWallet());
                            PrefsUtils.setCustomerIsSvip(bean.getIsSVIP());
                            PrefsUtils.setCustomerSvipLabel(bean.getSvipLabel());
                            PrefsUtils.setGuideEntry(bean.getIsShowGuideEntry() == 1);

                            // Emit the single bean, then complete, so the stream carries at most
                            // one value.
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Any exception from parsing or saving calls onResult(1), which is
                            // empty here, and passes the exception to the subscriber as an error.
                            e.printStackTrace();
                            onResult(1);
                            subscriber.onError(e);
                        }
                    }
                });
            }
        })
                .compose(RxTransformers.<NewCustomerMineInfoBean>bindLifecycle((RxAppCompatActivity) mContext, getView(), showDialog))
                .subscribe(new BaseSubscriber<NewCustomerMineInfoBean>(getView()) {
                    // The second argument passed to the view is always false on this path.
                    @Override
                    public void onSuccess(NewCustomerMineInfoBean result) {
                        getView().loadMineInfo(result, false);
                    }

                    // The subscriber itself does nothing on error.
                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    /**
     * The presenter holds nothing that must be released.
     */
    @Override
    public void destroy() {


    }

    /**
     * 提交模型新版图片上传
     * 1.压缩
     * 2.上传
     *
     * @param bitmap
     */
    public void uploadAvatarImage(Bitmap bitmap, String suffix) {
        // The bitmap is compressed at quality 75 before posting, and the suffix is sent along with
        // it.
        EasySupportApi.getInstance().postEasyPostImage(BitmapUtil.compress(bitmap, 75), suffix, new BaseApiRequest(mContext) {
            @Override
            public void handleSuccess(JSONObject response) {
                // The raw JSON is wrapped in an ApiResponse so the view reads it the same way as
                // other responses.
                ApiResponse apiResponse = new ApiResponse(response);
                getView().postEasyPostImageTwoUrlFinish(apiResponse);
            }

            @Override
            public void handleError(VolleyError error) {
                getView().postEasyPostImageTwoUrlError();
            }
        });
    }

}
