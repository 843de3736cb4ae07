/*
 * Abstract base screen for watching a live stream or a replay through a player service reached via
 * the app's live-show manager. onCreate reads the intent extras, builds the fullscreen layout,
 * header and goods list, then either runs initAfterBind at once or binds the service and waits for
 * onConnected to run it. Player callbacks swap a loading overlay into loading_container and
 * re-query the server task status, which can lead to toEndLiveShow. A background thread counts
 * elapsed seconds and posts them to the header until onDestroy sets a shared volatile flag.
 * Subclasses supply initView and showNormal and can override the empty hooks.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.utils.share.ShareHelper;

import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.BadgeHelper;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives service-bind callbacks and player callbacks; the same instance is also the click
 * listener for the header, surface and goods button.
 */
public abstract class LiveShowBaseActivity extends RxAppCompatActivity implements View.OnClickListener, LiveShowManager.LiveShowServiceListener, NewPLMediaPlayerManager.PlayListener {

    public static final String EXTRA_LIVE_ID = "EXTRA_LIVE_ID";
    public static final String EXTRA_PLAY_TYPE = "EXTRA_PLAY_TYPE";
    public static final String EXTRA_LIVE_SHOW_INFO = "EXTRA_LIVE_SHOW_INFO";
    public static final String EXTRA_MEDIA_URL = "EXTRA_MEDIA_URL";
    /**
     * Intent keys read once in initValue; the two int extras fall back to -1 when absent.
     */
    public static final String EXTRA_REAL_TIME_HEART_BEAT_INTERVALS = "EXTRA_REAL_TIME_HEART_BEAT_INTERVALS";

    LiveBean liveShowInfoBean;
    String mediaUrl;
    int heartBeatIntervals;
    /**
     * Play type from the intent; 0 is treated as replay throughout (it hides the viewer count,
     * never ends on task status and maps to watch type "2"), any other value as live.
     */
    private int type;
    String liveId;

    private ListView goodsListElv;
    private RelativeLayout goodsListRl;
    /**
     * True only between showGoodsList and showNormalLayout; it guards showNormalLayout so a second
     * restore is a no-op.
     */
    boolean isShowGoodsList;

    protected LiveShowGoodsAdapter goodsListAdapter;
    long liveSeconds;
    /**
     * Holds the single elapsed-time thread; it is non-null while that thread runs and is cleared
     * by the thread itself when its loop ends.
     */
    private Thread refreshTimeThread;

    protected boolean showGoods;
    protected LiveShowManager.OnShowWindowListener onShowWindowListener;
    protected boolean showWindow = false;
    protected boolean endLiveShow = false;

    /**
     * Volatile so the timer thread sees the change made on the UI thread in onDestroy and leaves
     * its loop.
     */
    private volatile boolean isConnectBreakUp = false;

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen and keep-screen-on are set before setContentView so the first layout pass
        // already uses the full window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered before the views exist, so a sticky WindowShowingEvent posted earlier is
        // delivered as soon as the registration happens.
        EventBus.getDefault().register((this));
        setContentView(R.layout.activity_live_show_base);
        // initValue must run before initHeadView, because the header reads liveShowInfoBean and
        // type, and before the status query, which needs liveId.
        initValue();
        initView();
        initHeadView();
        // The goods layout is appended to the surface container first, because initGoodsList looks
        // up views that live inside it.
        attackViewInSurfaceLayout(R.layout.layout_live_show_goods);
        initGoodsList();
        findViewById(R.id.surface_view_ll).setOnClickListener(this);
        // If the service is already bound, initAfterBind runs now; otherwise this activity becomes
        // the listener and onConnected calls initAfterBind once binding succeeds.
        if (App.getContext().getLiveShowManager().isServiceBound()) {
            //尽快呈现服务要显示的UI信息
            initAfterBind();
        } else {
            //等待服务绑定成功
            App.getContext().getLiveShowManager().setServiceListener((LiveShowManager.LiveShowServiceListener) this);
            App.getContext().getLiveShowManager().bindPlayerService("LiveShowManager", App.getContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer loop in refreshTime; the thread then clears refreshTimeThread itself.
        isConnectBreakUp = true;

        EventBus.getDefault().unregister(this);
    }

    private void initGoodsList() {
        goodsListRl = (RelativeLayout) findViewById(R.id.layout_live_show_real_time_goods_list_rl);
        goodsListElv = (ListView) findViewById(R.id.layout_live_show_real_time_goods_list_elv);
        goodsListAdapter = new LiveShowGoodsAdapter(this);
        goodsListElv.setAdapter(goodsListAdapter);
        goodsListElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A null item is ignored; otherwise the detail screen opens only after the
                // floating window reports success through onShow(true).
                final LiveShowGoodsBean goodsBean = goodsListAdapter.getItem(position);
                if (goodsBean != null) {
                    // Same mapping as the share link: type 0 gives "2", any other type gives "1".
                    final String watchType = type == 0 ? "2" : "1";
                    showWindow(new LiveShowManager.OnShowWindowListener() {
                        @Override
                        public void onShow(boolean b) {
                            if (b) {
                                NavigationHelper.openLiveProductDetail(LiveShowBaseActivity.this, liveId, watchType, goodsBean.getLocalItemId(), goodsBean.getStoreId());
                            }
                        }
                    });
                }
            }
        });
        Button button = (Button) findViewById(R.id.layout_live_show_real_time_goods_list_add_btn);
        button.setOnClickListener(this);
        // Rounds the add button with a 16dp radius filled with the main colour.
        BorderStyler.getInstance().setRadiusFillColor(button, ScreenUtils.dp2px(this, 16.0F), R.color.main_color);
    }

    @Override
    public void onVodPlayComplete() {//vod播放完成

        System.out.println();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        showWindow = true;
    }

    /**
     * Uses the store of the first goods item as the room's store id; returns an empty string when
     * the list is empty or null.
     */
    protected String getStoreId() {
        String storeId;
        if (!CollectionUtil.isEmpty(goodsListAdapter.getModels())) {
            storeId = goodsListAdapter.getItem(0).getStoreId();
        } else {
            storeId = "";
        }
        return storeId;
    }

    /**
     * Counts below 1 are shown as 1, so updateNum(0) displays "1人在线".
     */
    protected void updateNum(int num) {
        findViewById(R.id.layout_live_show_head_num_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.layout_live_show_head_num_tv)).setText(String.format("%d人在线", num <= 1 ? 1 : num));
    }

    /**
     * The int is used as a view id: every child of that group except the header is made invisible,
     * and the surface area gets height 0 with weight 1 so it shares the column with the goods list
     * that is now shown.
     */
    void showGoodsList(int descendantFocusability) {
        showOneViewOrAll((ViewGroup) findViewById(descendantFocusability), R.id.layout_live_show_head_rl, false);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) findViewById(R.id.surface_view_ll).getLayoutParams();
        layoutParam.height = 0;
        layoutParam.weight = 1;
        goodsListRl.setVisibility(View.VISIBLE);
        isShowGoodsList = true;

        // Tells the manager the screen is in the goods-list state; showNormalLayout clears it
        // again.
        App.getContext().getLiveShowManager().setOnSpecialState(true);
    }

    /**
     * Reverses showGoodsList: hides the list, gives the surface the full height again, shows every
     * child of the given group and clears the special state.
     */
    void showNormalLayout(int descendantFocusability) {
        if (isShowGoodsList) {
            goodsListRl.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) findViewById(R.id.surface_view_ll).getLayoutParams();
            layoutParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParam.weight = 0;
            showOneViewOrAll((ViewGroup) findViewById(descendantFocusability), R.id.layout_live_show_head_rl, true);
            isShowGoodsList = false;

            App.getContext().getLiveShowManager().setOnSpecialState(false);
        }
    }

    /**
     * With isAll false only the child whose id equals oneViewId is visible and the rest are
     * INVISIBLE, so they keep their space; with isAll true every child is made visible. Subclasses
     * are then told through onShowOneViewOrAll.
     */
    private void showOneViewOrAll(ViewGroup viewGroup, int oneViewId, boolean isAll) {
        View v = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            v = viewGroup.getChildAt(i);
            if (v.getId() != oneViewId && !isAll) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
        onShowOneViewOrAll(isAll);
    }

    public void onShowOneViewOrAll(boolean isAll) {

    }

    /**
     * Replaces whatever R.id.container holds with the given layout.
     */
    public void attackView(int layoutId) {
        attackView(R.id.container, layoutId);
    }

    /**
     * Inflates without a parent and sets MATCH_PARENT params, then clears the container before
     * adding, so repeated calls leave only the newest view. If the container is missing, the
     * inflated view is dropped.
     */
    public void attackView(int containerId, int layoutId) {
        RelativeLayout container = (RelativeLayout) findViewById(containerId);
        View v = LayoutInflater.from(App.getContext()).inflate(layoutId, null);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (container != null) {
            container.removeAllViews();
            container.addView(v);
        }
    }

    public void removeAllView(int containerId) {
        RelativeLayout container = (RelativeLayout) findViewById(containerId);
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Unlike attackView this appends without clearing, and the new view starts GONE until a caller
     * shows it.
     */
    public void attackViewInSurfaceLayout(int layoutId) {
        LinearLayout container = (LinearLayout) findViewById(R.id.surface_view_container);
        View v = LayoutInflater.from(App.getContext()).inflate(layoutId, null);
        v.setVisibility(View.GONE);
        container.addView(v);
    }

    private void initValue() {
        liveShowInfoBean = (LiveBean) getIntent().getSerializableExtra(EXTRA_LIVE_SHOW_INFO);
        mediaUrl = getIntent().getStringExtra(EXTRA_MEDIA_URL);
        // Missing extras give type -1, which counts as live, and heartBeatIntervals -1.
        type = getIntent().getIntExtra(EXTRA_PLAY_TYPE, -1);
        liveId = getIntent().getStringExtra(EXTRA_LIVE_ID);
        heartBeatIntervals = getIntent().getIntExtra(EXTRA_REAL_TIME_HEART_BEAT_INTERVALS, -1);
        // Queries the task status right away, so an already ended live show can call toEndLiveShow
        // before any playback callback arrives.
        getLiveWebcastTaskStatus();
    }

    /**
     * 绑定成功
     */
    @Override
    public void onConnected() {
        // Reached only on the path where onCreate had to bind the service first.
        initAfterBind();
    }

    /**
     * 服务绑定成功后执行的方法
     */
    public void initAfterBind() {

    }

    /**
     * 直播回放播放完毕
     */
    @Override
    public void onLiveShowComplete() {
        //直播回放播放完毕
        LogUtil.d("PLMediaPlayerManager", "onLiveShowComplete");
        // Clears the loading overlay put into loading_container by the start, error or progress
        // callbacks.
        removeAllView(R.id.loading_container);
    }

    /**
     * 回放播放失败
     *
     * @param errorCode 错误码
     */
    @Override
    public void onLiveShowError(int errorCode) {//回放播放失败
        LogUtil.d("PLMediaPlayerManager", "onLiveShowError");
        // Replaces any current overlay with a fresh loading view before its text is set, so the
        // view lookups below find the new views.
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView loadingTv = (TextView) findViewById(R.id.live_show_loading_tv);
        if (type == 0) {
            loadingTv.setText("播放异常，马上回来....");
        } else {
            // For live play, error code -3 gets the "host away" text and any other code the
            // "reconnecting" text; both then re-query the status so an ended show can be closed.
            if (errorCode == -3) {//主播暂时离开
                loadingTv.setText("主播暂时离开，马上回来....");
            } else {
                loadingTv.setText("重连中....");
            }
            getLiveWebcastTaskStatus();
        }
        ImageView loadingIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(loadingIv);
    }

    /**
     * 获取任务状态
     */
    private void getLiveWebcastTaskStatus() {
        // Anonymous request whose callbacks run when the status call returns; only a successful
        // response with status "4" has an effect.
        ApiRequest request = new ApiRequest(this) {
            /**
             * 请求成功
             *
             * @param response 接口响应的状态
             */
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    if ("4".equals(response.getString("status"))) {
                        // Status "4" is acted on only when type is not 0, so a replay never
                        // reaches toEndLiveShow.
                        if (type != 0) {//回放不会结束
                            toEndLiveShow();
                        }
                    }
                }
            }

            /**
             * 状态码异常
             *
             * @param statusCode 状态码
             */
            @Override
            public void onResult(int statusCode) {

            }

            /**
             * 接口返回错误的数据
             *
             * @param response 接口响应的状态
             */
            @Override
            public void onDataReceived(ApiResponse response) {
                // Shows the server's result text to the user when the returned data is reported as
                // an error.
                ToastUtils.show(LiveShowBaseActivity.this, response.getResult());
            }
        };
        // The customer id is turned into a string by concatenating it with an empty string.
        EasySupportApi.getInstance().requestLiveWebcastTaskStatus("" + AppSession.userInfo.getCustomerId(), liveId, request);
    }

    /**
     * Base version only raises the flag; subclasses can override it to close or switch the screen.
     */
    protected void toEndLiveShow() {
        endLiveShow = true;
    }

    @Override
    public void onLiveShowStart() {//播放器开启
        LogUtil.d("PLMediaPlayerManager", "onLiveShowStart");
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView loadingTv = (TextView) findViewById(R.id.live_show_loading_tv);
        ImageView loadingImage = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
        // Puts a translucent dark tint behind the default live-show picture while the stream
        // starts.
        loadingImage.setBackgroundColor(Color.parseColor("#90000000"));
        loadingImage.setImageResource(R.drawable.img_live_show_bg);

        if (type == 0) {
            loadingTv.setText("正在进入直播回放...");
        } else {
            loadingTv.setText("正在进入直播...");
        }

        // When room info exists, the cover picture replaces the default image, which is kept as
        // the placeholder.
        if (liveShowInfoBean != null) {
            ImageView liveShowBg = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
            ImageLoader.getInstance().displayImage(liveShowInfoBean.getLivePicUrl(), R.drawable.img_live_show_bg, liveShowBg);
        }

        ImageView loadingIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(loadingIv);
        getLiveWebcastTaskStatus();
    }

    /**
     * Loads the rotate animation and forces a linear interpolator so the spinner turns at a
     * constant speed.
     */
    private void showLoading(ImageView loadingIv) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_dialog);
        anim.setInterpolator(new LinearInterpolator());
        loadingIv.startAnimation(anim);
    }

    /**
     * 切换屏幕大小
     *
     * @param showGoods 是否展示商品
     */
    private void surfaceChange(boolean showGoods) {

        SurfaceView sv = (SurfaceView) findViewById(R.id.player_surfaceView);
        // Does nothing when the layout has no player surface.
        if (sv != null) {
            if (showGoods) {
                //商品展示（直播界面整体大小）
                int right = ScreenUtils.hasNavigationBar(this) ? ScreenUtils.dp2px(this, 50.0F) : 0;
                //商品展示（直播界面整体大小）
                int w = ScreenUtils.getScreenHeight((Context) this) - ScreenUtils.dp2px(this, 340.0F) - right;
                //商品展示（直播界面整体大小）
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w * 9 / 16, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                sv.setLayoutParams(lp);
            } else {
                //点击回到图片（设置直播的界面整体大小）
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                sv.setLayoutParams(lp);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the activity: it resumes here and pauses in onPause.
        App.getContext().getLiveShowManager().resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getContext().getLiveShowManager().pausePlayback();
    }

    /**
     * 初始化头部
     */
    public void initHeadView() {
        findViewById(R.id.layout_live_show_head_close_iv).setOnClickListener(this);
        ((ImageView) findViewById(R.id.layout_live_show_head_share_iv)).setOnClickListener(this);
        // Draws the header from the bean read in initValue; when that bean is null the header
        // stays empty.
        updateLiveShowInfo(liveShowInfoBean);
    }

    /**
     * 更新直播间信息
     *
     * @param liveShowInfoBean 直播间信息
     */
    void updateLiveShowInfo(LiveBean liveShowInfoBean) {
        // A null argument is ignored and the current bean is kept; otherwise the new bean replaces
        // the field before the header is redrawn.
        if (liveShowInfoBean != null) {
            this.liveShowInfoBean = liveShowInfoBean;
            ImageView headPhotoImageView = (ImageView) findViewById(R.id.layout_live_show_head_photo_riv);
            // Asks for a 100-pixel resized avatar URL and shows it cropped to a circle, with a
            // default picture as the placeholder.
            String url = ImageUrlUtils.getResizedUrl(this, liveShowInfoBean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().displayCircleImage(url, R.drawable.img_default_customer, headPhotoImageView);
            TextView headNameTextView = (TextView) findViewById(R.id.layout_live_show_head_name_tv);
            //显示主播昵称
            StringUtils2.setText(headNameTextView, liveShowInfoBean.getAnchorNick());
            StringUtils2.applyStyle(headNameTextView);
            if (type == 0) {//如果是直播回放，隐藏观看人数
                findViewById(R.id.layout_live_show_head_num_tv).setVisibility(View.GONE);
            } else {
                updateNum(liveShowInfoBean.getNum());
            }
            StringUtils2.applyStyle((TextView) findViewById(R.id.layout_live_show_head_num_tv));
            TextView headTimeTextView = (TextView) findViewById(R.id.layout_live_show_head_time_tv);
            StringUtils2.applyStyle(headTimeTextView);
            refreshTime(headTimeTextView);
            TextView backgroundTextView = (TextView) findViewById(R.id.layout_live_show_head_background_tv);
            BorderStyler.getInstance().setRadiusFill(backgroundTextView, Color.parseColor("#99000000"), ScreenUtils.dp2px(this, 2.0F));

            // Hides the share icon when sharing is "0"; this method never shows the icon again on
            // a later update.
            if ("0".equals(liveShowInfoBean.getIsShare())) {
                findViewById(R.id.layout_live_show_head_share_iv).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Synchronized so two calls cannot both see refreshTimeThread as null and start two timer
     * threads.
     */
    synchronized void refreshTime(final TextView headTimeTextView) {
        if (liveShowInfoBean.getLiveStatus().equals("4")) {//结束直播不需要计时
            headTimeTextView.setVisibility(View.GONE);
        } else {
            // An empty real start time starts the count at 0. Otherwise the elapsed seconds are
            // server time minus start time: 10:00:00 and 10:05:30 on the same day give 330. If
            // parsing fails, liveSeconds keeps its previous value.
            if (StringUtils2.isEmpty(liveShowInfoBean.getRealStartTime())) {//没有开始直播
                liveSeconds = 0;
            } else {//已经或正在开始直播
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDate, serverDate;
                try {
                    startDate = format.parse(liveShowInfoBean.getRealStartTime());
                    serverDate = format.parse(liveShowInfoBean.getServerTime());
                    liveSeconds = (serverDate.getTime() - startDate.getTime()) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // When a thread is already running, only liveSeconds is reset and the running thread
            // keeps counting from the new value.
            if (refreshTimeThread == null) {
                refreshTimeThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Shows the starting value at once instead of waiting for the first full
                        // second.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTime(liveSeconds, headTimeTextView);
                            }
                        });
                        long time = 0;
                        // Sleeps in 50ms steps so the stop flag is checked often; time reaches a
                        // multiple of 1000 every 20 steps, and that is when one second is added.
                        while (!isConnectBreakUp) {
                            SystemClock.sleep(50);
                            time += 50;
                            if (time % 1000 == 0) {
                                liveSeconds = liveSeconds + 1;
                                // Captures this tick's value, because liveSeconds can change again
                                // before the posted runnable runs.
                                final long finalS = liveSeconds;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateTime(finalS, headTimeTextView);
                                    }
                                });
                            }
                        }
                        LogUtil.d("liveShow", "refreshTimeThread null");
                        // Clearing the field lets a later refreshTime call start a new thread.
                        refreshTimeThread = null;

                    }
                };
                refreshTimeThread.start();
            }
            LogUtil.d("liveShow", "start");
        }
    }

    /**
     * 更新头部显示直播时间
     *
     * @param s                已开播秒数
     * @param headTimeTextView 显示时间的控件
     */
    void updateTime(long s, TextView headTimeTextView) {
        // With no network it interrupts the timer thread and shows the connecting overlay instead
        // of updating the text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            refreshTimeThread.interrupt();
            onLiveShowProgress();
        } else {
            // Splits the seconds into h:m:s with zero-padded two-digit fields, and the hour field
            // only when it is non-zero. For example, 3725 gives m 62 and s 5, then h 1 and m 2,
            // shown as "01 : 02 : 05"; 59 shows as "00 : 59".
            long m = s / 60;
            s = s % 60;
            long h = 0;
            if (m >= 60) {
                h = m / 60;
                m = m - (60 * h);
            }
            if (headTimeTextView != null) {
                StringBuilder builder = new StringBuilder();
                if (h != 0) {
                    String h1 = h > 9 ? "" + h : "0" + h;
                    builder.append(h1 + " : ");
                }
                String m1 = m > 9 ? "" + m : "0" + m;
                builder.append(m1 + " : ");

                String s1 = s > 9 ? "" + s : "0" + s;
                builder.append(s1);
                StringUtils2.setText(headTimeTextView, "已开播 " + builder.toString().trim());
                headTimeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新商品列表
     *
     * @param list 商品列表
     */
    void updateGoodsList(List<LiveShowGoodsBean> list) {
        // Swaps the adapter data, then shows either the list or the empty image based on the new
        // count, and refreshes the badge.
        goodsListAdapter.setModels(list);
        if (goodsListAdapter.getCount() > 0) {
            findViewById(R.id.layout_live_show_real_time_goods_empty_iv).setVisibility(View.GONE);
            goodsListElv.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_live_show_real_time_goods_empty_iv).setVisibility(View.VISIBLE);
            goodsListElv.setVisibility(View.GONE);
        }
        updateGoodsNum(goodsListAdapter.getCount());
    }

    /**
     * Counts above 99 are shown as "99+" (150 gives "99+", 42 gives "42"); a count of 0 or less
     * hides the badge but keeps its space.
     */
    void updateGoodsNum(int count) {
        TextView num = (TextView) findViewById(R.id.layout_live_show_real_time_goods_collection_num_tv);
        if (count > 0) {
            BadgeHelper badge1 = new BadgeHelper(num, this);
            num.setVisibility(View.VISIBLE);
            if (count > 99) {
                badge1.show("99+", 11, 2);
                num.setText("99+");
            } else {
                badge1.show("" + count, 11, 2);
                num.setText("" + count);
            }
        } else {
            num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close so the player is released before the activity finishes.
        close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surface_view_ll: {
                LogUtil.d("liveshow player_surfaceView click");
                // Tapping the video area gives the surface its full size back and lets the
                // subclass restore its normal layout.
                surfaceChange(false);
                showNormal();
                break;
            }
            case R.id.layout_live_show_head_close_iv: /*退出*/
                close();
                break;
            case R.id.layout_live_show_head_share_iv:/*分享*/
                // Sharing needs both room info and a live id; otherwise the tap does nothing.
                if (liveShowInfoBean != null && !StringUtils2.isEmpty(liveId)) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(liveShowInfoBean.getLiveTitle());
                    // Type 1 uses the server's share text; any other type builds one from the
                    // guide's nickname and the live title.
                    if (type == 1) {
                        shareContent.setContent(liveShowInfoBean.getShareContent());
                    } else {
                        shareContent.setContent("来自" + "\"" + AppSession.userInfo.getGuiderNick() + "\"" + "的直播视频【" + liveShowInfoBean.getLiveTitle() + "】");
                    }
                    shareContent.setImageUrl(liveShowInfoBean.getLivePicUrl());
                    String type_1 = type == 0 ? "2" : "1";
                    // The link carries the live id, the user's store id and the watch type ("2"
                    // for replay, "1" otherwise), and ShareUrlUtils then adds its share
                    // parameters.
                    shareContent.setUrl(ShareUrlUtils.appendShareParams(AppSession.getH5BaseUrl() + "/liveRoom?liveId=" + liveId + "&storeId=" + AppSession.userInfo.getStoreId() + "&liveWatchType=" + type_1));
                    ShareHelper.shareWithCustomEngines(this, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), null, new ShareCallback() {
                        @Override
                        public void onShareComplete(int errorCode, Platform platform) {
                            // Codes 0 and 6 post a sticky LiveEventBean with value 2, codes 3, 4
                            // and 5 post one with value 3, and only codes 0 to 3 show a toast.
                            switch (errorCode) {
                                case 0:/*分享成功*/
                                    EventBus.getDefault().postSticky(new LiveEventBean(2, "LIVE_SHARE"));
                                    ToastUtils.show(App.getContext(), "分享成功");
                                    break;
                                case 1:/*分享失败*/
                                    ToastUtils.show(App.getContext(), "分享失败");
                                    break;
                                case 2:/*取消分享*/
                                    ToastUtils.show(App.getContext(), "取消分享");
                                    break;
                                case 3:/*链接已复制*/
                                    ToastUtils.show(App.getContext(), "链接已复制");
                                    EventBus.getDefault().postSticky(new LiveEventBean(3, "LIVE_SHARE"));
                                    break;
                                case 4:
                                case 5:
                                    EventBus.getDefault().postSticky(new LiveEventBean(3, "LIVE_SHARE"));
                                    break;
                                case 6:
                                    EventBus.getDefault().postSticky(new LiveEventBean(2, "LIVE_SHARE"));
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.layout_live_show_real_time_goods_collection_iv:/*点击商品*/
                // Narrows the surface for the goods view and records that goods are shown.
                surfaceChange(true);
                showGoods = true;
                break;
            default:
                break;
        }
    }

    /**
     * 退出直播间
     */
    private void close() {
        // Releases the player through the manager before finishing, so playback stops with the
        // screen.
        App.getContext().getLiveShowManager().release(App.getContext());
        finish();
    }

    /**
     * 直播回加载
     */
    @Override
    public void onLiveShowProgress() {
        LogUtil.d("PLMediaPlayerManager", "onLiveShowProgress");
        // Builds the loading overlay with "connecting" text; it is reached from the player and
        // from updateTime when the network is lost.
        attackView(R.id.loading_container, R.layout.layout_live_show_loading);
        TextView loadingTv = (TextView) findViewById(R.id.live_show_loading_tv);
        ImageView loadingImage = (ImageView) findViewById(R.id.live_show_loading_bg_iv);
        loadingImage.setBackgroundColor(Color.parseColor("#90000000"));
        loadingImage.setImageResource(R.drawable.img_live_show_bg);
        loadingTv.setText("正在链接直播...");
        if (liveShowInfoBean != null) {
            // With room info present the background image is hidden, and the extra loading image
            // is removed in every case.
            findViewById(R.id.live_show_loading_bg_iv).setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.live_show_loading_iv).setVisibility(View.GONE);
        ImageView loadingIv = (ImageView) findViewById(R.id.layout_live_show_progress_iv);
        showLoading(loadingIv);
        // Re-queries the status so an ended show can move to toEndLiveShow while reconnecting.
        getLiveWebcastTaskStatus();
    }

    protected void showWindow(LiveShowManager.OnShowWindowListener onShowWindowListener) {
        // Keeps the listener so onActivityResult can ask for the window again with the same
        // callback.
        this.onShowWindowListener = onShowWindowListener;
        App.getContext().getLiveShowManager().showWindow(getIntent(), this, liveShowInfoBean, onShowWindowListener);
    }

    /**
     * Hides the goods panel, returns the surface to full size and lets the subclass restore its
     * normal layout.
     */
    protected void hideGoodRl() {
        goodsListRl.setVisibility(View.GONE);
        surfaceChange(false);
        showNormal();
    }

    protected abstract void showNormal();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK first so share callbacks complete, then re-shows
        // the window for request code 1001 with the stored listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            showWindow(onShowWindowListener);
        }
    }
}
