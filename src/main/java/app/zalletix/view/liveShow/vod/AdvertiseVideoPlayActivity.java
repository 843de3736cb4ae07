/*
 * Plays one advertising video, named by the "videoId" intent extra, through the shared live show
 * manager and shows the video's info and goods over the picture. Start-up runs in this order:
 * check the id, build the overlay views, show a loading view, then ask the presenter for the video
 * URL. Once the URL arrives, playback starts at once if the player service is already bound, or in
 * onConnected after it binds. Info and goods are requested at the same moment and fill the playing
 * view and the goods view as they come back. Pausing, resuming and releasing the player follow the
 * activity lifecycle.
 */
package app.zalletix.view.liveShow.vod;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.AdvertiseVideoGoodsBean;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.view.advertisevideo.AdvertiseVideoShowGoodsView;
import app.zalletix.view.liveShow.AdvertiseVideoPlayContract;
import app.zalletix.view.liveShow.AdvertiseVideoPlayPresenter;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.realtime.LiveShowLoadingView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class AdvertiseVideoPlayActivity extends LdyBaseMvpActivity<AdvertiseVideoPlayContract.View, AdvertiseVideoPlayPresenter> implements AdvertiseVideoPlayContract.View, LiveShowManager.LiveShowServiceListener, NewPLMediaPlayerManager.PlayListener {


    /**
     * The video id comes from the intent and the URL from the presenter; initAfterBind starts
     * playback only when the URL is not empty.
     */
    private String mVideoId, mVideoUrl;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    /**
     * Built in initViews; until then onTouchEvent falls back to the default handling.
     */
    private GestureDetector mGestureDetector;
    private LiveShowLoadingView mLoadingView;

    /**
     * Holds the latest non-null info result, stays null until one arrives, and is passed to the
     * goods view with every goods list.
     */
    private AdvertiseVideoBean mAdvertiseVideoBean;
    private AdvertiseVideoShowGoodsView mGoodsView;
    private AdvertiseVideoPlayingView mPlayingView;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_advertise_video;
    }

    @NonNull
    @Override
    public AdvertiseVideoPlayPresenter createPresenter() {
        return new AdvertiseVideoPlayPresenter(this);
    }

    @Override
    public void setImmersion() {
        // The playing view's head view serves as the title bar, with light status bar text;
        // without the playing view the immersion settings are reset.
        if (mPlayingView != null) {
            getImmersion().titleBar(mPlayingView.getHeadView()).statusBarDarkFont(false);
        } else {
            getImmersion().reset();
        }
        getImmersion().init();
    }

    @Override
    protected void onCreateMvp() {
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initData returns true on error, so the activity closes before any view is built or any
        // request is sent.
        if (initData()) {
            finish();
            return;
        }
        initViews();
        // Runs after initViews, so mPlayingView exists and its head view can become the title bar.
        setImmersion();
        attachLoadingView("正在加载视频信息...");
        // The answer comes back in getVideoUrlSuccess.
        getPresenter().loadVideoUrl(mVideoId);
    }

    private boolean initData() {
        boolean hasError = false;
        mVideoId = getIntent().getStringExtra("videoId");
        if (StringUtils2.isEmpty(mVideoId)) {
            showToast("liveId错误");
            hasError = true;
        }
        return hasError;
    }

    private void initViews() {
        mPlayingView = new AdvertiseVideoPlayingView(this, this);
        mContainer.addView(mPlayingView);
        // This detector only sees the touches that onTouchEvent receives, that is, touches the
        // child views did not consume.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap while the goods list is visible only hides the list and leaves playback as
                // it is.
                if (mGoodsView != null && mGoodsView.isShown()) {
                    showGoodsLayout(false);
                    return false;
                }
                // Any other tap toggles between pause and play.
                App.getContext().getLiveShowManager().pauseAndResume();
                return super.onSingleTapUp(e);
            }
        });
    }

    private void attachLoadingView(String content) {
        // The loading view is created and attached once; later calls only change its message.
        if (mLoadingView == null) {
            mLoadingView = new LiveShowLoadingView(this, null);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(mLoadingView);
        }
        mLoadingView.loading(content);
    }

    /**
     * Entered either directly from getVideoUrlSuccess when the service is already bound, or from
     * onConnected after the binding completes.
     */
    private void initAfterBind() {
        // 控制器设置
        mPlayingView.setControlViews();

        App.getContext().getLiveShowManager().setPlayType(0);
        App.getContext().getLiveShowManager().setPlayListener(this);
        // The texture view is made visible only when there is a URL to play; with an empty URL no
        // playback starts.
        if (!StringUtils2.isEmpty(mVideoUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getContext().getLiveShowManager().startPlay(mTextureView, mVideoUrl, 0, mVideoId);
        }
        // Any connection that is not Wi-Fi gets the mobile-data notice.
        if (!NetworkUtils.isWifi(this)) {
            showToast("当前为4G流量播放");
        }
    }

    /**
     * @param small 小的surface
     */
    private void changeSurfaceWidth(boolean small) {
        if (mTextureView != null) {
            if (small) {
                // In small mode the view takes half the screen height and a 9:16 width. For
                // example, a 1920 px tall screen gives 960 px high and 960 * 9 / 16 = 540 px wide,
                // centred.
                int height = ScreenUtils.getScreenHeight() / 2;
                int width = height * 9 / 16;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            } else {
                // In full mode the view fills its parent.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            }
        }
    }

    // ---------------------------service回调服务
    @Override
    public void onConnected() {
        // Reached after bindPlayerService in getVideoUrlSuccess, once the player service connects.
        initAfterBind();
    }

    // ---------------------------视频回调
    @Override
    public void getVideoUrlSuccess(String url, String title) {
        mVideoUrl = url;
        // If the service is already bound, playback starts right away; otherwise this activity
        // registers as the service listener and waits for onConnected.
        if (App.getContext().getLiveShowManager().isServiceBound()) {
            initAfterBind();
        } else {
            App.getContext().getLiveShowManager().setServiceListener(this);
            App.getContext().getLiveShowManager().bindPlayerService("LiveShowManager", App.getContext());
        }
        // Info and goods are requested right after the URL arrives, alongside the service binding,
        // so their replies can come back in either order.
        getPresenter().loadVideoInfo(mVideoId);
        getPresenter().loadVideoGoods(mVideoId);
    }

    @Override
    public void getVideoInfoResult(AdvertiseVideoBean bean) {
        // A null bean leaves the earlier data and the goods list unchanged.
        if (bean != null) {
            mAdvertiseVideoBean = bean;
            if (mPlayingView != null) {
                mPlayingView.setData(bean);
            }
            if (mLoadingView != null) {
                // Gives the loading view the video's picture URL.
                mLoadingView.loadLivePic(bean.getVideoPicUrl());
            }
            // goods that came first went without the video's id: load them again with it
            if (mGoodsView != null) {
                getPresenter().loadVideoGoods(mVideoId);
            }
        }
    }

    @Override
    public void getVideoGoodsListSuccess(List<AdvertiseVideoGoodsBean> list) {
        // The goods view is added on the first result only; later results just refresh it.
        if (mGoodsView == null) {
            mGoodsView = new AdvertiseVideoShowGoodsView(this, this);
            mSurfaceLl.addView(mGoodsView);
        }
        // The bean is still null here when the goods reply comes before the info reply.
        mGoodsView.setData(mAdvertiseVideoBean, list);
        // A null or empty list shows a count of 0.
        mPlayingView.updateGoodsCount(CollectionUtil.isEmpty(list) ? 0 : list.size());
    }

    // ------------------------------------界面回调
    @Override
    public void videoTransforming(String text) {
        // Shows the presenter's text in the shared loading view.
        attachLoadingView(text);
    }

    @Override
    public void showGoodsLayout(boolean show) {
        if (mGoodsView != null) {
            if (show) {
                // These early returns stop repeated show or hide calls from switching the overlays
                // and the player state a second time.
                if (mGoodsView.isShown()) {
                    return; // 已经展示了
                }
                // While the goods are shown, the overlays other than the head view and the loading
                // layer are hidden; hiding the goods brings both back.
                mPlayingView.hideViews(R.id.head_view);
                mLoadingContainer.setVisibility(View.GONE);
            } else {
                if (!mGoodsView.isShown()) {
                    return;
                }
                mPlayingView.showViews();
                mLoadingContainer.setVisibility(View.VISIBLE);
            }
            mGoodsView.show(show);
            // Passes the new shown state to the player manager.
            App.getContext().getLiveShowManager().setOnSpecialState(show);
        }
    }

    // ------------------------------------直播回调
    @Override
    public void onLiveShowStart() {

    }

    @Override
    public void onLiveShowProgress() {
        attachLoadingView("正在加载视频...");
    }

    @Override
    public void onLiveShowError(int what) {
        // Every player error shows the same message, whatever the error code.
        attachLoadingView("播放异常，马上回来...");
    }

    @Override
    public void onLiveShowComplete() {
        if (mLoadingView != null) {
            // Completion hides the loading view but keeps it, so attachLoadingView can reuse it.
            mLoadingView.hide();
        }
    }

    @Override
    public void onVodPlayComplete() {

    }

    @Override
    public void finish() {
        // The player is released before the activity finishes, and this also happens when
        // onCreateMvp calls finish after initData fails.
        App.getContext().getLiveShowManager().release(App.getContext());
        super.finish();
    }

    // 滑屏
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            // Once the detector exists, every touch that reaches the activity goes to it, and its
            // result is returned.
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes and pauses together with the activity's onResume and onPause.
        App.getContext().getLiveShowManager().resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getContext().getLiveShowManager().pausePlayback();
    }

    @Override
    protected void onDestroy() {
        // Each overlay view is destroyed and its field cleared; ButterKnife.unbind then sets the
        // bound view fields to null.
        super.onDestroy();
        if (mPlayingView != null) {
            mPlayingView.destroy();
            mPlayingView = null;
        }
        if (mGoodsView != null) {
            mGoodsView.destroy();
            mGoodsView = null;
        }
        if (mLoadingView != null) {
            mLoadingView.destroy();
            mLoadingView = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data);
    }
}
