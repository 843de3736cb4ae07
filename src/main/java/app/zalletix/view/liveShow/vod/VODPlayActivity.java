/*
 * Plays back a recorded live show, identified by the liveId extra, on a texture view driven by the
 * app-wide live show manager. onCreateMvp checks the id, builds the overlay and loading view, and
 * asks the presenter for the playback URL. getPlayUrlSuccess stores the URL and either starts
 * playback at once or first binds the player service, in which case onConnected starts it. It then
 * requests the show's info and goods. Player callbacks swap the loading view in and out, and
 * lifecycle methods pause, resume and stop playback through the same manager.
 */
package app.zalletix.view.liveShow.vod;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.LiveShowManager.OnShowWindowListener;
import app.zalletix.view.liveShow.LiveShowPresenter;
import app.zalletix.view.liveShow.realtime.LiveShowGoodsView;
import app.zalletix.view.liveShow.realtime.LiveShowLoadingView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VODPlayActivity extends LdyBaseMvpActivity<LiveShowContract.View, LiveShowPresenter> implements LiveShowContract.View, LiveShowManager.LiveShowServiceListener, NewPLMediaPlayerManager.PlayListener {

    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;
    @Bind(R.id.surface_ll)
    LinearLayout   mSurfaceLl;
    @Bind(R.id.texture_view)
    PLVideoTextureView             mTextureView;
    private VODPlayingView          mPlayingView;
    private LiveShowGoodsView      mGoodsView;
    private LiveShowLoadingView    mLoadingView;
    private String                 mLiveId;
    /**
     * The last non-null bean from getLiveInfoResult, passed to the goods view and to showWindow;
     * it stays null until that result arrives.
     */
    private LiveBean               mLiveBean;
    private String                 mMediaUrl;
    /**
     * Kept so onActivityResult can call showWindow again with the same listener.
     */
    private OnShowWindowListener   mShowWindowListener;
    private GestureDetector mGestureDetector;
    /**
     * Set only by onEvent and never cleared here, so once a WindowShowingEvent arrives, no later
     * onPause pauses playback.
     */
    private boolean mShowWindow;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_show;
    }

    @NonNull
    @Override
    public LiveShowPresenter createPresenter() {
        return new LiveShowPresenter(this);
    }

    @Override
    public void setImmersion() {
        // Once initViews has created the overlay, its header serves as the title bar; before that,
        // the immersion settings are reset instead.
        if (mPlayingView != null) {
            getImmersion().titleBar(mPlayingView.getHeadView()).statusBarDarkFont(false);
        } else {
            getImmersion().reset();
        }
        getImmersion().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        mShowWindow = true;
    }

    @Override
    protected void onCreateMvp() {
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initData returns true when the id is missing, so that case finishes at once, without
        // registering on the bus or building views.
        if (!initData()) {
            EventBus.getDefault().register(this);
            if (App.getContext().getLiveShowManager().isFullScreenShowing()) {
                App.getContext().getLiveShowManager().hideFullScreenWindow();
            }
            // initViews must come before setImmersion, which reads mPlayingView. The loading view
            // is attached before the URL request so it covers the screen until a result or error
            // arrives.
            initViews();
            setImmersion();
            attachLoadingView("正在进入直播回放...");
            getPresenter().loadVodPlayUrl(mLiveId);
        } else {
            finish();
        }
    }

    private boolean initData() {
        mLiveId = getIntent().getStringExtra("liveId");
        // StringUtils2.isEmpty covers both a missing and an empty extra; either one shows a toast
        // and returns true to signal failure.
        if (StringUtils2.isEmpty(mLiveId)) {
            showToast("liveId错误");
            return true;
        }
        return false;
    }

    private void initViews() {
        mPlayingView = new VODPlayingView(this, this);
        mContainer.addView(mPlayingView);
        // Only touches that reach onTouchEvent, meaning those no child view consumed, arrive here.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // While the goods panel is on screen, a tap closes it and is reported as not
                // handled. Otherwise the tap toggles pause and returns the default result.
                if (mGoodsView != null && mGoodsView.isShown()) {
                    showGoodsLayout(false);
                } else {
                    App.getContext().getLiveShowManager().pauseAndResume();
                        return super.onSingleTapUp(e);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    private void attachLoadingView(String msg) {
        // The loading view is created and added only once, with removeAllViews clearing the
        // container before that first add. Later calls only change its message.
        if (mLoadingView == null) {
            mLoadingView = new LiveShowLoadingView(this, this);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(mLoadingView);
        }
        mLoadingView.loading(msg);
    }

    private void initAfterBind() {
        // Controls are registered with the manager before startPlay. An empty URL skips starting
        // and leaves the texture view's visibility unchanged.
        mPlayingView.setControlViews();
        App.getContext().getLiveShowManager().setPlayType(0);
        App.getContext().getLiveShowManager().setPlayListener(this);
        if (!StringUtils2.isEmpty(mMediaUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getContext().getLiveShowManager().startPlay(mTextureView, mMediaUrl, 0, mLiveId);
        }
        // The non-wifi notice is shown whether or not playback started.
        if (!NetworkUtils.isWifi(this)) {
            showToast("当前为4G流量播放");
        }
    }

    private void changeSurfaceWidth(boolean smallSize) {
        if (mTextureView != null) {
            if (smallSize) {
                int eachSize = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(eachSize * 9 / 16, eachSize);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onConnected() {
        // Reached after bindPlayerService in getPlayUrlSuccess connects; it follows the same path
        // as the already-bound case.
        initAfterBind();
    }

    @Override
    public void getPlayUrlSuccess(String url, String key, int playCount) {
        // The URL must be stored before either branch, because initAfterBind reads it whether it
        // runs now or later from onConnected.
        this.mMediaUrl = url;
        if (App.getContext().getLiveShowManager().isServiceBound()) {
            initAfterBind();
        } else {
            App.getContext().getLiveShowManager().setServiceListener(this);
            App.getContext().getLiveShowManager().bindPlayerService(LiveShowManager.class.getSimpleName(), App.getContext());
        }
        // The info and goods requests go out in both branches, whether or not the service is
        // connected yet.
        getPresenter().loadLiveInfo(mLiveId);
        getPresenter().loadLiveGoods(mLiveId, true);
    }

    @Override
    public void vodTransforming(String msg) {
        attachLoadingView(msg);
    }

    @Override
    public void getLiveInfoResult(LiveBean liveBean) {
        // A null result is ignored and leaves any earlier bean in place.
        if (liveBean != null) {
            mLiveBean = liveBean;
            if (mPlayingView != null) {
                mPlayingView.setData(liveBean);
            }
            if (mLoadingView != null) {
                mLoadingView.loadLivePic(liveBean.getLivePicUrl());
            }
        }
    }

    @Override
    public void getCustomerMineInfoResult(NewCustomerMineInfoBean bean) {

    }

    @Override
    public void getLiveShowGoodsListSuccess(List<GoodsBean> goodsList) {
        // The goods view is created from the first list and added to mSurfaceLl; later lists reuse
        // it. It receives mLiveBean as it is now, which is null if the info result has not arrived
        // yet.
        if (mGoodsView == null) {
            mGoodsView = new LiveShowGoodsView(this, this, 2);
            mSurfaceLl.addView(mGoodsView);
        }
        mGoodsView.setData(mLiveBean, goodsList);
        // A null or empty list counts as 0, so both badges show 0; a list of 3 shows 3.
        mPlayingView.updateGoodsCount(CollectionUtil.isEmpty(goodsList) ? 0 : goodsList.size());
        mGoodsView.updateGoodsCount(CollectionUtil.isEmpty(goodsList) ? 0 : goodsList.size());
    }

    @Override
    public void getRecommondGoodsSuccess(GoodsBean goodsBean) {

    }

    @Override
    public void showWindow(OnShowWindowListener showWindowListener) {
        mShowWindowListener = showWindowListener;
        // The listener is saved first so that a later result for request 1001 can repeat this
        // call.
        App.getContext().getLiveShowManager().showWindow(getIntent(), this, mLiveBean, showWindowListener);
    }

    @Override
    public void changeFullSurface() {
        if (mTextureView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            // The width and height replace MATCH_PARENT with the screen's pixel size, so the final
            // params are fixed dimensions.
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            layoutParams.height = ScreenUtils.getScreenHeight(this);
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showGoodsLayout(boolean show) {
        // Does nothing until the goods list has created mGoodsView.
        if (mGoodsView != null) {
            if (show) {
                // Together with the check in the else branch, these early returns make hideViews
                // and showViews on the overlay strictly alternate.
                if (mGoodsView.isShown()) {
                    return;
                }
                mPlayingView.hideViews(R.id.head_view);
            } else {
                if (!mGoodsView.isShown()) {
                    return;
                }
                mPlayingView.showViews();
            }
            mGoodsView.show(show);
            // Tells the manager whether the panel is open, using the same flag passed to show.
            App.getContext().getLiveShowManager().setOnSpecialState(show);
        }
    }

    @Override
    public void reconnect(String msg, NewCustomerMineInfoBean bean) {

    }

    @Override
    public void onLiveShowError(int errorCode) {
        // Errors reuse the single loading view; onLiveShowComplete hides it again.
        attachLoadingView("播放异常，马上回来...");
    }

    @Override
    public void onLiveShowComplete() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void onLiveShowStart() {

    }

    @Override
    public void onLiveShowProgress() {
        attachLoadingView("正在链接直播...");
    }

    @Override
    public void onVodPlayComplete() {

    }

    @Override
    public void finish() {
        // Playback is stopped on every finish before the base class closes the activity, including
        // the early finish for a missing id.
        App.getContext().getLiveShowManager().stopPlayback();
        super.finish();
    }

    @Override
    public void showLiveRanking() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before initViews the detector is null, so touches go to the default handling.
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        App.getContext().getLiveShowManager().resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mShowWindow) {
            App.getContext().getLiveShowManager().pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // Each child view is destroyed and dropped, then the bus registration and bindings of this
        // activity are released.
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
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI for its share callbacks. Request code 1001 then
        // repeats showWindow with the saved listener, whatever the result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            showWindow(mShowWindowListener);
        }
    }
}
