/*
 * Fetches the play URL, details and goods list for one advertising video by its id and passes each
 * result to the play screen's view. Each public method asks AdvertiseVideoWorkImpl for an
 * observable and binds it to the hosting activity through RxTransformers.bindLifecycle. A
 * BaseSubscriber then unpacks the response for the matching view callback. The presenter must be
 * built with an RxAppCompatActivity as its context, because every call casts mContext to that
 * type. The three loads are independent and may run in any order.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.core.App;
import app.zalletix.model.javabean.AdvertiseVideoGoodsBean;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.view.advertisevideo.AdvertiseVideoWorkImpl;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseVideoPlayPresenter extends BaseMvpPresenter<AdvertiseVideoPlayContract.View> {

    /**
     * Source of all three observables; this class never reassigns it, and destroy leaves it in
     * place.
     */
    private AdvertiseVideoWorkImpl advertiseVideoModel = new AdvertiseVideoWorkImpl();

    public AdvertiseVideoPlayPresenter(Context context) {
        super(context);
    }


    /**
     * Nothing is released here, so the model stays usable after destroy.
     */
    @Override
    public void destroy() {

    }

    /**
     * 获取视频url
     */
    public void loadVideoUrl(String videoId) {
        if (advertiseVideoModel != null) {
            // The cast needs mContext to be an RxAppCompatActivity, otherwise a ClassCastException
            // is thrown before any request is made.
            advertiseVideoModel.getAdvertiseVideoURL(mContext, videoId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            try {
                                // If videoUrl is absent, getString throws JSONException: the trace
                                // is printed and the view gets no callback.
                                String videoUrl = apiResponse.getString("videoUrl");
                                // Any full-screen window of the live-show manager is closed before
                                // the URL is handed on. The second argument to the view is always
                                // an empty string on this path.
                                if (App.getContext().getLiveShowManager().isFullScreenShowing()) {
                                    App.getContext().getLiveShowManager().hideFullScreenWindow();
                                }
                                getView().getVideoUrlSuccess(videoUrl, "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            try {
                                // The failure message is read as a JSON body and wrapped in an
                                // ApiResponse; a message that is not JSON ends in the catch below
                                // and nothing is shown.
                                JSONObject jsonObject = new JSONObject(throwable.getMessage());
                                ApiResponse apiResponse = new ApiResponse(jsonObject);
                                // Code "002" goes to videoTransforming with the server message;
                                // any other code is shown as a toast.
                                if ("002".equals(apiResponse.getCode())) {
                                    getView().videoTransforming(apiResponse.getMessage());
                                } else {
                                    getView().showToast(apiResponse.getMessage());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 获取视频信息
     */
    public void loadVideoInfo(String videoId) {
        // Unlike the other two loads, this one has no null check on the model. Failures are
        // ignored, so the view only hears of success.
        advertiseVideoModel.getAdvertiseVideoInfo(mContext, videoId)
                .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new BaseSubscriber<AdvertiseVideoBean>(getView()) {
                    @Override
                    public void onSuccess(AdvertiseVideoBean advertiseVideoBean) {
                        getView().getVideoInfoResult(advertiseVideoBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });

    }

    /**
     * 获取视频商品列表
     */
    public void loadVideoGoods(String videoId) {
        if (advertiseVideoModel != null) {
            advertiseVideoModel.getAdvertiseVideoGoodsList(mContext, videoId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity)mContext,getView(),false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            try {
                                // itemList arrives as a JSON string and GsonProvider turns it into
                                // AdvertiseVideoGoodsBean items; a missing key throws and no list
                                // is delivered.
                                List<AdvertiseVideoGoodsBean> itemList = GsonProvider.getInstance()
                                        .listFromJson(apiResponse.getString("itemList"), AdvertiseVideoGoodsBean.class);
                                getView().getVideoGoodsListSuccess(itemList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures are dropped and no view callback is made.
                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

}
