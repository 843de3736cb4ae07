/*
 * Shows a video in a landscape, full-screen screen by taking over a player view that was handed in
 * through a sticky VideoFullScreenEvent. onEvent stores the view, path, cover URL and video size,
 * then requests landscape and sizes the container to the video's aspect ratio. The view is given
 * to VideoMaxLayout once the screen is landscape, either directly or from onConfigurationChanged.
 * On back or finish, the view is detached and posted out in a VideoSurfaceEvent so another
 * subscriber can take it back. Registration happens in onCreate and unregistration in onDestroy.
 */
package app.zalletix.view.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.event.VideoFullScreenEvent;
import app.zalletix.model.event.VideoSurfaceEvent;

import butterknife.Bind;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最大化播放的activity
 */
public class VideoMaxActivity extends LdyBaseActivity {

    /**
     * Null until onEvent runs or if the event carried none; onLandscapeChanged checks it before
     * attaching, but postEvent posts it as is.
     */
    private PLVideoTextureView mCurVideoView; //当前播放的视频
    private String mVideoPath, mCoverViewUrl;
    private int mVideoWidth, mVideoHeight;

    @Bind(R.id.full_screen_group)
    FrameLayout mFlVideoContainer;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;

    /**
     * Sticky, so an event posted before this activity registered is still delivered on register;
     * MAIN because the handler touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoFullScreenEvent event) {

        // These fields must be filled before initView, since onLandscapeChanged reads them to
        // attach the view.
        mCurVideoView = event.getVideoView();
        mVideoPath = event.getVideoPath();
        mCoverViewUrl = event.getCoverUrl();
        // A null view is only logged; initView still runs, and the view-attaching step is skipped.
        if(mCurVideoView == null){
            LogUtil.d("event mCurVideoView == null ");
        }
        mVideoWidth = event.getVideoWidth();
        mVideoHeight = event.getVideoHeight();
        initView();
        // Removing the sticky event stops it from being redelivered to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * 移除视频控件，并把它通过事件传回
     */
    private void postEvent(){
        // The view is detached from the full-screen group first, because an Android view can have
        // only one parent and the receiver will add it to its own.
        mVideoMaxLayout.removeVideoView();
        VideoSurfaceEvent surfaceEvent = new VideoSurfaceEvent(mCurVideoView);
        EventBus.getDefault().post(surfaceEvent);
    }

    @Override
    public void setImmersion() {
        getImmersion().init();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_video_max;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // The sticky VideoFullScreenEvent is delivered once registration happens, so onEvent
        // depends on this call.
        EventBus.getDefault().register(this);
    }

    /**
     * 横屏显示并按视频宽高调整播放器
     */
    private void initView() {

        mLandscapeLayout.setVisibility(View.VISIBLE);
        // This requests landscape. The video view is attached in onLandscapeChanged, which is
        // reached from onConfigurationChanged, or directly when the screen is already landscape.
        changeOrientation(true);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscapeChanged();
        }
        // The size depends only on the shorter and longer screen sides, so it is correct whether
        // or not the rotation has finished yet.
        resize(mVideoWidth, mVideoHeight);
    }


    /**
     * 根据宽高比例调整播放器 ，播放器的width或height满屏
     */
    private void resize(int videoWidth, int videoHeight) {
        // screenWidth is always the shorter side and screenHeight the longer one, so the math
        // targets landscape whatever the current orientation is.
        int screenWidth = ScreenUtils.getScreenWidth(mContext) < ScreenUtils.getScreenHeight(mContext) ? ScreenUtils.getScreenWidth(mContext) : ScreenUtils.getScreenHeight(mContext);
        int screenHeight = ScreenUtils.getScreenWidth(mContext) > ScreenUtils.getScreenHeight(mContext) ? ScreenUtils.getScreenWidth(mContext) : ScreenUtils.getScreenHeight(mContext);
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        // Cross-multiplying compares the aspect ratios: on a 1080x1920 screen, a 1920x800 video
        // gives 2,073,600 > 1,536,000, so it is 1920 wide and 800 high; a 640x480 video gives
        // 691,200 < 921,600, so it is 1080 high and 1440 wide.
        if (screenWidth * videoWidth > screenHeight * videoHeight) {
            fl.width = screenHeight;
            fl.height = screenHeight * videoHeight / videoWidth;
        } else {
            fl.height = screenWidth;
            fl.width = screenWidth * videoWidth / videoHeight;
        }
        fl.gravity = Gravity.CENTER;
        mFlVideoContainer.setLayoutParams(fl);
    }

    /**
     * True only requests landscape and waits for the config change; false reattaches at once
     * without changing the requested orientation.
     */
    private void changeOrientation(boolean isLandscape) {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            onLandscapeChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout pauses the player only if a view has already been attached.
        mVideoMaxLayout.onActivityPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishAnimation so the player view is handed back before the activity
        // closes.
        finishAnimation();
    }

    @Override
    public void finishAnimation() {
        // Posting before super keeps the hand-back ahead of the finish.
        postEvent();
        super.finishAnimation();
    }

    /**
     * 横竖屏切换的事件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断手机屏幕状态是否打开
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // When the screen is off, a configuration change does not reattach or restart the player.
        if (pm.isScreenOn()) {
            onLandscapeChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys just refresh the controller's volume display; the key still goes to
        // super, so default handling is kept.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVideoMaxLayout.changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoMaxLayout.changeVoice();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * 处理横竖屏切换的回调，把视频控件交给全屏布局并恢复播放
     */
    private void onLandscapeChanged() {
        // restartCurVideoView starts playback whatever state the player is in, even after the
        // layout's own paused-state restart.
        if (mCurVideoView != null) {
            mVideoMaxLayout.onLandscapeChanged(mCurVideoView, mVideoPath, mCoverViewUrl);
            mVideoMaxLayout.restartCurVideoView();
        }
    }



}
