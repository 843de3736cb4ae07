/*
 * Full-screen player layout that hosts a player view supplied from outside, together with a cover
 * image, a loading bar, a replay button, a retry text and a media controller inflated from XML.
 * onLandscapeChanged must run first: it attaches the view, wires the controller, cover, buffering
 * indicator and listeners, and stores the path used for later replays. Player callbacks and button
 * clicks then drive changeUiStatus, which sets the visibility of the overlay views for each
 * status. The back and full-screen buttons call the host Activity's onBackPressed, so the context
 * must be an Activity.
 */
package app.zalletix.view.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 全屏视频播放布局
 */

public class VideoMaxLayout extends FrameLayout implements FragmentLifecycle {

    private android.widget.FrameLayout mFullScreenGroup;
    private android.widget.ProgressBar mLoadingView;
    private android.widget.ImageButton mBackBtn;
    private android.widget.ImageView mCoverImage;
    private android.widget.ImageButton mCoverStopPlay;
    private android.widget.TextView mIoErrorTv;
    private android.widget.ImageButton mFullBtn;
    private MediaController mLandscapeMC;

    /**
     * Set only by onLandscapeChanged; the stop, start and pause helpers dereference it without a
     * check, so only onActivityPause is safe to call before it is set.
     */
    private PLVideoTextureView mPLVideoTextureView;
    private String mCoverViewUrl, mVideoPath;
    private Context mContext;
    private LayoutInflater inflater;
    private View mVideoMaxLayout;


    /**
     * The first rendered frame switches to the play state, which hides the cover and the loading
     * bar.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    changeUiStatus(VideoStatusConfig.STATUS_PLAY);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * When playback completes, rotation and mirroring are reset and the cover with its replay
     * button is shown.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            stopCurVideoView();
        }
    };
    /**
     * IO errors show the tappable retry text and return false; every other code returns true with
     * no UI change.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            boolean ret = true;
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    changeUiStatus(VideoStatusConfig.STATUS_NET_ERROR);             //网络错误可点击重新播放
                    ret = false;
                    break;
            }

            return ret;
        }
    };
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int i) {

        }
    };
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int i, int i1) {

        }
    };

    /**
     * Every constructor calls initView, so the children exist however the view is created.
     */
    public VideoMaxLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // With this as root and attach on, the XML children are added to this FrameLayout, and the
        // returned view is this layout itself.
        mVideoMaxLayout = inflater.inflate(R.layout.video_max_layout, this);

        mFullScreenGroup = (FrameLayout) mVideoMaxLayout.findViewById(R.id.full_screen_group);
        mLandscapeMC = (MediaController) mVideoMaxLayout.findViewById(R.id.media_controller);
        // The full-screen button lives inside the controller's own layout, so it is looked up
        // there.
        mFullBtn = (ImageButton) mLandscapeMC.findViewById(R.id.full_screen_image);
        mCoverImage = (ImageView) mVideoMaxLayout.findViewById(R.id.cover_image);
        mCoverStopPlay = (ImageButton) mVideoMaxLayout.findViewById(R.id.cover_stop_play);
        mLoadingView = (ProgressBar) mVideoMaxLayout.findViewById(R.id.loading_view);
        mBackBtn = (ImageButton) mVideoMaxLayout.findViewById(R.id.back_image_btn);
        mIoErrorTv = (TextView) mVideoMaxLayout.findViewById(R.id.tv_io_error);

        // Overlays start hidden; changeUiStatus shows them when a status needs them.
        mLoadingView.setVisibility(View.GONE);
        mCoverImage.setVisibility(View.GONE);
        mCoverStopPlay.setVisibility(View.GONE);

        // In VideoMaxActivity this reaches finishAnimation, which hands the player view back
        // before finishing.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //触发返回操作
                ((Activity) mContext).onBackPressed();
            }
        });

        // The full-screen button leaves full screen by the same back path.
        mFullBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //触发返回操作
                ((Activity) mContext).onBackPressed();
            }
        });

        // Replay and retry both restart from scratch: stop, then set the path and start again.
        mCoverStopPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

        mIoErrorTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
    }

    /**
     * 停止视频播放，
     */
    private void stopCurVideoView() {
        // Rotation and mirroring are reset before stopping, so the next start begins from
        // defaults.
        resetConfig();
        mPLVideoTextureView.stopPlayback();
        changeUiStatus(VideoStatusConfig.STATUS_STOP);
    }

    /**
     * 重置视频属性
     */
    private void resetConfig() {
        mPLVideoTextureView.setRotation(0);
        mPLVideoTextureView.setMirror(false);
    }

    /**
     * 开始视频播放
     */
    private void startCurVideoView() {
        // The path is set again on each start; STATUS_READY shows the cover and loading bar until
        // the rendering-start info switches to play.
        mPLVideoTextureView.setVideoPath(mVideoPath);
        mPLVideoTextureView.start();
        changeUiStatus(VideoStatusConfig.STATUS_READY);
    }

    /**
     * 恢复播放数据
     */
    public void restartCurVideoView() {
        // Unlike startCurVideoView, this keeps the current source and just resumes it.
        mPLVideoTextureView.start();
        changeUiStatus(VideoStatusConfig.STATUS_PLAY);
    }

    /**
     * 暂停视频播放
     */
    private void pauseCurVideoView() {
        mPLVideoTextureView.pause();
        changeUiStatus(VideoStatusConfig.STATUS_PAUSE);
    }

    /**
     * 设置播放视频的窗口模式
     */
    private void setPlayDisplayMode(int playDisplayMode) {
        mPLVideoTextureView.setDisplayAspectRatio(playDisplayMode);
    }


    @Override
    public void onFragmentPause() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onBackPressed() {


    }

    @Override
    public void onActivityPause() {
        // Without a player view from onLandscapeChanged there is nothing to pause.
        if (mPLVideoTextureView != null) {
            pauseCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // This has no null check, so it relies on onLandscapeChanged having attached a view.
        stopCurVideoView();
    }

    /**
     * control视频播放的显示状态 视图的显示状态
     * @param playStatus  <br>
     *              <p/>
     *                    {@link VideoStatusConfig#STATUS_PAUSE}
     *                    {@link VideoStatusConfig#STATUS_PLAY}
     *                    {@link VideoStatusConfig#STATUS_READY}
     *                    {@link VideoStatusConfig#STATUS_STOP}
     *                    {@link VideoStatusConfig#STATUS_NET_ERROR}
     */
    public void changeUiStatus(int playStatus) {

        // STATUS_PAUSE and any other unlisted code hit default, so the overlays stay as they were;
        // pauseCurVideoView relies on this to keep the current frame visible.
        switch (playStatus) {
            case VideoStatusConfig.STATUS_NET_ERROR:
                mLoadingView.setVisibility(View.GONE);
                mCoverImage.setVisibility(View.VISIBLE);
                mCoverStopPlay.setVisibility(View.GONE);
                mIoErrorTv.setVisibility(View.VISIBLE);                //网络错误可点击重新播放
                break;
            case VideoStatusConfig.STATUS_PLAY:
                mCoverImage.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mCoverStopPlay.setVisibility(View.GONE);
                mIoErrorTv.setVisibility(View.GONE);
                break;
            case VideoStatusConfig.STATUS_READY:
                mCoverImage.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.VISIBLE);
                mCoverStopPlay.setVisibility(View.GONE);
                mIoErrorTv.setVisibility(View.GONE);
                break;
            case VideoStatusConfig.STATUS_STOP:
                mLoadingView.setVisibility(View.GONE);
                mCoverImage.setVisibility(View.VISIBLE);
                mCoverStopPlay.setVisibility(View.VISIBLE);
                mIoErrorTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The activity can call this more than once with the same view, once per orientation change,
     * so every step here must be safe to repeat.
     */
    public void onLandscapeChanged(PLVideoTextureView pLVideoTextureView, String videoPath, String coverViewUrl) {
        mPLVideoTextureView = pLVideoTextureView;
        mVideoPath = videoPath;
        mCoverViewUrl = coverViewUrl;
        //封面
        ImageLoader.getInstance().displayImage(mCoverViewUrl, R.drawable.list_loading_goods2, mCoverImage);
        mPLVideoTextureView.setDisplayAspectRatio(2); //设置拉伸

        //移除子控件，并把视频控件添加进来
        mFullScreenGroup.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        mFullScreenGroup.addView(mPLVideoTextureView, params);

        //设置控制器
        mPLVideoTextureView.setMediaController(mLandscapeMC);
        mLandscapeMC.setAnchorView(mPLVideoTextureView);
        // Looping is turned on for every attached player.
        mPLVideoTextureView.setLooping(true);
        mPLVideoTextureView.setCoverView(mCoverImage);                                  //设置封面
        mPLVideoTextureView.setBufferingIndicator(mLoadingView);                        //加载控件
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener); //视频改变监听
        mPLVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);   //缓存更新的监听
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);             //播放完成监听
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);                       //播放错误监听

        // Only a paused player is resumed here; a player in any other state is left as it is.
        if (mPLVideoTextureView.getPlayerState() == PlayerState.PAUSED) {
            restartCurVideoView();
        }
    }

    /**
     * 移除子控件
     */
    public void removeVideoView() {
        // Detaches the player so its next parent can add it; VideoMaxActivity calls this before
        // posting the view back.
        mFullScreenGroup.removeAllViews();
    }

    /**
     * 切换音量
     */
    public void changeVoice() {
        mLandscapeMC.changeVoice();
    }

    void playVideo() {
        // Stopping first resets the state, so a retry after a network error starts cleanly from
        // the stored path.
        stopCurVideoView();
        startCurVideoView();
    }
}
