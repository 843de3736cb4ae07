/*
 * Drives the live-show screens: it fetches play URLs, room details, goods, the viewer's profile
 * and an IM token, then passes each result to LiveShowContract.View or opens another screen. Most
 * calls go through LiveShowWorkImpl, whose observables are bound to the activity lifecycle by
 * RxTransformers.bindLifecycle and consumed by BaseSubscriber. The real-time URL request made when
 * opening a room, and the token fetch, use EasySupportApi's callback style instead. Every method
 * that uses liveModel checks it first, and destroy clears it, so after destroy those methods send
 * nothing. clickLimiter is shared state that filters repeated room-open requests.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.PrefsUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.rx.BaseSubscriber;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class LiveShowPresenter extends BaseMvpPresenter<LiveShowContract.View> {

    /**
     * Set to null by destroy; every method below that uses it checks for null first.
     */
    private LiveShowWorkImpl liveModel = new LiveShowWorkImpl();
    /**
     * Built with 2000L; only the opening path of fetchLiveInfo consults it.
     */
    private FastClickAvoider clickLimiter = new FastClickAvoider(2000L);

    public LiveShowPresenter(Context context) {
        super(context);
    }

    /**
     * Clearing the model turns later load calls into no-ops.
     */
    @Override
    public void destroy() {
        liveModel = null;
    }

    public void loadRtmpPlayUrl(String liveId) {
        if (liveModel != null) {
            // The cast requires mContext to be an RxAppCompatActivity.
            liveModel.getRTMPPlayURL(mContext, liveId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            try {
                                // All three fields are required. If any is missing, or
                                // heartBeatIntervals is not an int, a JSONException is printed and
                                // the view is not called.
                                String playUrl = response.getString("rtmpPlayUrl");
                                String coverPic = response.getString("liveCoverPic");
                                int heartBeatInterval = response.getInt("heartBeatIntervals");
                                getView().getPlayUrlSuccess(playUrl, coverPic, heartBeatInterval);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures are ignored; the view gets no callback.
                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    public void loadVodPlayUrl(String liveId) {
        if (liveModel != null) {
            liveModel.getVODPlayURL(mContext, liveId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            try {
                                // Uses the same view callback as the real-time path, but with an
                                // empty cover and a heart-beat interval of 0. Any full-screen live
                                // window is closed first.
                                String vodPlayUrl = response.getString("vodPlayUrl");
                                if (App.getContext().getLiveShowManager().isFullScreenShowing()) {
                                    App.getContext().getLiveShowManager().hideFullScreenWindow();
                                }
                                getView().getPlayUrlSuccess(vodPlayUrl, "", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            try {
                                // The failure message is parsed as JSON into an ApiResponse; a
                                // non-JSON message lands in the catch and nothing is shown.
                                JSONObject jsonObject = new JSONObject(throwable.getMessage());
                                ApiResponse apiResponse = new ApiResponse(jsonObject);
                                // Code "002" goes to vodTransforming with the server message;
                                // every other code becomes a toast.
                                if ("002".equals(apiResponse.getCode())) {
                                    getView().vodTransforming(apiResponse.getMessage());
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
     * Plain refresh of the room details, identical to fetchLiveInfo with isOpen false.
     */
    public void loadLiveInfo(String liveId) {
        fetchLiveInfo(liveId, false);
    }

    /**
     * With isOpen true, the fetched details decide which screen to open, and a call that
     * clickLimiter reports as a fast click returns before any request. With isOpen false, the
     * details are only handed to the view.
     */
    public void fetchLiveInfo(final String liveId, boolean isOpen) {
        if (liveModel != null) {
            if (isOpen) {
                // 打开直播的情况
                if (clickLimiter.isFastClick()) {
                    // 判断点击是否过快,过滤连续点击
                    return;
                }
                // 防止连续点击打开多次直播间
                liveModel.getLiveInfo(mContext, liveId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            // The raw Action1 receives each emitted item as Object and casts it to
                            // LiveBean. This path runs on the io scheduler, delivers on the main
                            // thread and has no lifecycle binding.
                            @Override
                            public void call(Object data) {
                                handleLiveBean((LiveBean) data);
                            }

                            /**
                             * 处理直播状态
                             *
                             * @param bean
                             */
                            public void handleLiveBean(LiveBean bean) {
                                // A null bean ends the open attempt without any feedback.
                                if (bean == null) {
                                    return;
                                }
                                String liveStatus = bean.getLiveStatus();
                                // The status string picks the target. "5" or "6" shows a toast;
                                // "3" fetches a real-time URL before navigating; "4" opens VOD
                                // playback; any other value opens the trailer with the whole bean.
                                switch (liveStatus) {
                                    case "5":
                                    case "6":
                                        getView().showToast("该视频暂时无法播放");
                                        break;
                                    case "3":
                                        // The real-time screen needs the RTMP URL, the cover and
                                        // the heart-beat interval, so these are requested with the
                                        // customer and business ids before navigating; liveId is
                                        // passed on unchanged.
                                        EasySupportApi
                                                .getInstance()
                                                .requestRtmpPlayUrl(String.valueOf(AppSession.getCustomerId()), AppSession.userInfo.getBusinessId(),
                                                        liveId, new ApiRequest(mContext, true) {
                                                    @Override
                                                    public void onDataParsed(ApiResponse response) throws Exception {
                                                        try {
                                                            String rtmpPlayUrl = response.getString("rtmpPlayUrl");
                                                            String liveCoverPic = response.getString("liveCoverPic");
                                                            int heartBeatIntervals = response.getInt("heartBeatIntervals");
                                                            NavigationHelper
                                                                    .openLiveShowRealTime(getContext(), rtmpPlayUrl, liveCoverPic, heartBeatIntervals, liveId);
                                                        } catch (JSONException e) {
                                                            // A missing or mistyped field stops navigation; only
                                                            // the stack trace is printed.
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    // Non-success results are ignored, so no screen is
                                                    // opened.
                                                    @Override
                                                    public void onResult(int code) {

                                                    }
                                                });
                                        break;
                                    case "4":
                                        NavigationHelper.openVODPlay(mContext, liveId);
                                        break;
                                    default:
                                        NavigationHelper.openLiveTrailer(mContext, bean);
                                        break;
                                }

                            }
                        });

            } else {
                // Without isOpen, the bean goes straight to getLiveInfoResult and failures are
                // silent.
                liveModel.getLiveInfo(mContext, liveId)
                        .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                        .subscribe(new BaseSubscriber<LiveBean>(getView()) {
                            @Override
                            public void onSuccess(LiveBean liveBean) {
                                getView().getLiveInfoResult(liveBean);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
            }
        }
    }

    /**
     * Caches parts of the viewer's profile in PrefsUtils, then hands the profile to the view.
     */
    public void loadCustomerMineInfo() {
        if (liveModel != null) {
            liveModel.getCustomerMineInfo(mContext)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<NewCustomerMineInfoBean>(getView()) {
                        @Override
                        public void onSuccess(NewCustomerMineInfoBean newCustomerMineInfoBean) {
                            if (newCustomerMineInfoBean != null) {
                                // The level is stored in its string form by concatenation, e.g. 3
                                // becomes "3".
                                PrefsUtils.setCustomerLevel(newCustomerMineInfoBean.getCurrentVIPLevel() + "");

                                PrefsUtils.setCustomerIsSvip(newCustomerMineInfoBean.getIsSVIP());
                                PrefsUtils.setCustomerSvipLabel(newCustomerMineInfoBean.getSvipLabel());

                                // Guide entry is stored as true only when the flag equals 1; 0 or
                                // any other value stores false.
                                PrefsUtils.setGuideEntry(newCustomerMineInfoBean.getIsShowGuideEntry() == 1);
                            }

                            // Called even with a null bean, and onFailure also passes null, so
                            // null here means no profile.
                            getView().getCustomerMineInfoResult(newCustomerMineInfoBean);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            getView().getCustomerMineInfoResult(null);
                        }
                    });
        }
    }

    /**
     * requestItemList controls only whether the full item list reaches the view; the
     * recommendation is delivered on every successful response.
     */
    public void loadLiveGoods(String liveId, boolean requestItemList) {
        if (liveModel != null) {
            liveModel.getLiveItemList(mContext, liveId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            try {
                                // Both lists arrive as JSON strings under itemList and
                                // recommItemList. A missing key throws, and then neither callback
                                // runs.
                                List<GoodsBean> itemList = GsonProvider.getInstance().listFromJson(response.getString("itemList"), GoodsBean.class);
                                List<GoodsBean> recommendList = GsonProvider.getInstance().listFromJson(response.getString("recommItemList"), GoodsBean.class);
                                if (requestItemList) {
                                    getView().getLiveShowGoodsListSuccess(itemList);
                                }
                                // Only the first recommended item is passed on: a list of three
                                // yields element 0, and a list that CollectionUtil reports empty
                                // yields null.
                                if (CollectionUtil.isEmpty(recommendList)) {
                                    getView().getRecommondGoodsSuccess(null);
                                } else {
                                    getView().getRecommondGoodsSuccess(recommendList.get(0));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Only logs the fetched status; nothing reaches the view.
     */
    public void loadLiveStatus(String liveId) {
        if (liveModel != null) {
            liveModel.getLiveStatus(mContext, liveId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<Integer>(getView()) {
                        @Override
                        public void onSuccess(Integer liveStatus) {
                            LogUtil.d("getLiveStatus", "" + liveStatus);

                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Sends the leave notice for this room; results and errors are ignored.
     */
    public void leaveLiveChannel(String liveId) {
        if (liveModel != null) {
            liveModel.submitCustomerLeaveLiveChannel(mContext, liveId)
                    .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView(), false))
                    .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {

                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Turns the callback-based IM token request into an Observable and binds it to the lifecycle.
     * On success it connects RongManager and has the view reconnect with the token and the given
     * customerInfo.
     */
    public void connectRongCloud(final NewCustomerMineInfoBean customerInfo) {

        RxLifecycle
                .bindToLifecycle(mContext, new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        // The raw OnSubscribe hands its subscriber over as Object; the cast lets
                        // doSubscribe emit ApiResponse values.
                        doSubscribe((Subscriber) subscriber);
                    }

                    public void doSubscribe(final Subscriber<? super ApiResponse> subscriber) {
                        EasySupportApi.getInstance().getCustomerIMToken(new ApiRequest(mContext) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                // A parsed response is emitted once and the stream is completed,
                                // so the subscriber below gets one onSuccess.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            // Left empty, so the stream ends only through onDataParsed or
                            // onDataReceived.
                            @Override
                            public void onResult(int code) {
                            }

                            // This callback becomes an error carrying the server message, which
                            // reaches onFailure below.
                            @Override
                            public void onDataReceived(ApiResponse apiResponse) {
                                subscriber.onError(new Throwable(apiResponse.getMessage()));
                            }
                        });
                    }
                })
                .compose(com.sylarix.androidframe.rx.RxTransformers.bindLifecycle((RxAppCompatActivity) mContext, getView()))
                .subscribe(new BaseSubscriber<ApiResponse>(getView()) {
                    // The result is parsed into RongTokenBean; the same bean drives the
                    // RongManager connection and supplies the token string to the view.
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        RongTokenBean tokenBean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), RongTokenBean.class);
                        RongManager.getInstance().connectWithToken(tokenBean);
                        getView().reconnect(tokenBean.getCustomerIMToken(), customerInfo);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failure is only logged; the view is not told.
                        LogUtil.e("获取融云token失败");
                    }
                });
    }

}
