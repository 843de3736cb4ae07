/*
 * Wraps a PLVideoTextureView with a cover image, a play button over the cover, a buffering
 * spinner, a retry text and a MediaController. changeUiStatus switches their visibility as
 * playback moves between stop, ready, play and network error. The player view is built in initView
 * and passed through onPortraitChanged, which attaches it and wires the controller, cover, spinner
 * and the three listeners; the same call takes a view back from another screen. Start reopens the
 * stored path, while restart resumes without reopening. Rendering start switches to the playing
 * look, completion goes to the owner's listener or stops, and an IO error shows the retry text.
 */
package app.zalletix.view.video;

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

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * An inline video: the player with its cover, play icon, loading and retry views and a control
 * bar. The player view can be handed to another screen (removeVideoView) and taken back
 * (onPortraitChanged). Configure with the setters, then call onViewCreated().
 */
public class VideoLayout extends FrameLayout {

    private FrameLayout mVideoTextureGroup;
    private ImageView mCoverImage;
    private ImageButton mCoverStopPlay;
    private ProgressBar mLoadingView;
    private TextView mIoErrorTv;
    private MediaController mPortraitMC;
    private PLVideoTextureView mPLVideoTextureView;

    private String mCoverViewUrl;
    private String mVideoPath;
    /**
     * When false, the play button over the cover stays hidden; it is read only in the stop state.
     */
    private boolean mShowCoverStopPlay = true;
    private boolean mLooping;
    private OnFullScreenListener mFullScreenListener;
    private PLOnCompletionListener mCompletionListener;
    private OnCoverImageClickListener mOnCoverImageClickListener;

    /**
     * The cover and spinner stay up until the first frame renders, and that is what switches to
     * the playing look.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                changeUiStatus(VideoStatusConfig.STATUS_PLAY);
            }
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // the owner's listener decides what follows; without one the cover comes back
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            } else {
                stopCurVideoView();
            }
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Only IO errors change the UI, to the retry text; other codes leave the overlays as
            // they are.
            if (errorCode == PLOnErrorListener.ERROR_CODE_IO_ERROR) {
                changeUiStatus(VideoStatusConfig.STATUS_NET_ERROR);
                return false;
            }
            return true;
        }
    };

    public VideoLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_layout, this);
        mVideoTextureGroup = (FrameLayout) findViewById(R.id.video_layout_texture_group);
        mCoverImage = (ImageView) findViewById(R.id.cover_image);
        mCoverStopPlay = (ImageButton) findViewById(R.id.cover_stop_play);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);
        mIoErrorTv = (TextView) findViewById(R.id.tv_io_error);
        mPortraitMC = (MediaController) findViewById(R.id.media_controller);
        mCoverStopPlay.setImageResource(android.R.drawable.ic_media_play);

        // One handler serves both the cover image and its play button. An owner's cover listener
        // replaces playback; without one, the tap starts the video again from its path.
        OnClickListener coverClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCoverImageClickListener != null) {
                    mOnCoverImageClickListener.onCoverImageClickListener();
                } else {
                    playVideo();
                }
            }
        };
        mCoverImage.setOnClickListener(coverClick);
        mCoverStopPlay.setOnClickListener(coverClick);
        // Tapping the retry text reopens the video from its path.
        mIoErrorTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        // The full-screen button sits in the controller's layout but is wired here. The owner gets
        // the current player view and the controller; without a listener the tap does nothing.
        mPortraitMC.findViewById(R.id.full_screen_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullScreenListener != null) {
                    mFullScreenListener.onFullScreen(mPLVideoTextureView, mPortraitMC);
                }
            }
        });

        // The first player view is made here so every other method can rely on mPLVideoTextureView
        // being non-null.
        onPortraitChanged(new PLVideoTextureView(context));
        changeUiStatus(VideoStatusConfig.STATUS_STOP);
    }

    public VideoLayout setFullScreenListener(OnFullScreenListener listener) {
        mFullScreenListener = listener;
        return this;
    }

    public VideoLayout showCoverStopPlay(boolean show) {
        mShowCoverStopPlay = show;
        return this;
    }

    /**
     * Only stored: it reaches the player at the next onViewCreated or onPortraitChanged, not on
     * the current view at once.
     */
    public VideoLayout setSetLooping(boolean looping) {
        mLooping = looping;
        return this;
    }

    public VideoLayout setPLOnCompletionListener(PLOnCompletionListener listener) {
        mCompletionListener = listener;
        return this;
    }

    public VideoLayout setOnCoverImageClickListener(OnCoverImageClickListener listener) {
        mOnCoverImageClickListener = listener;
        return this;
    }

    public void setCoverViewUrl(String coverViewUrl) {
        mCoverViewUrl = coverViewUrl;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    /**
     * Applies what the setters gave: cover, path and looping. The video waits on its cover.
     */
    public void onViewCreated() {
        // The setters must run before this call, since cover url, path and looping are read here
        // and not when set.
        ImageLoader.getInstance().displayImage(mCoverViewUrl, R.drawable.list_loading_goods2, mCoverImage);
        mPLVideoTextureView.setVideoPath(mVideoPath);
        mPLVideoTextureView.setLooping(mLooping);
        // Resets to the stopped look so the cover, and the play button if allowed, show until the
        // user starts the video.
        changeUiStatus(VideoStatusConfig.STATUS_STOP);
    }

    /**
     * Takes a player view (which must have no parent) into this layout and drives it from here.
     */
    public void onPortraitChanged(PLVideoTextureView pLVideoTextureView) {
        mPLVideoTextureView = pLVideoTextureView;
        // Clears any earlier player view so the group holds only the new one.
        mVideoTextureGroup.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mVideoTextureGroup.addView(mPLVideoTextureView, params);

        // Every callback of the view is rewired to this layout, so a view coming back from another
        // screen is driven from here again; looping is taken from mLooping.
        mPLVideoTextureView.setMediaController(mPortraitMC);
        mPortraitMC.setAnchorView(mPLVideoTextureView);
        mPLVideoTextureView.setLooping(mLooping);
        // The player shows and hides the cover image and spinner itself as its cover and buffering
        // views.
        mPLVideoTextureView.setCoverView(mCoverImage);
        mPLVideoTextureView.setBufferingIndicator(mLoadingView);
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);
    }

    /**
     * Detaches the player view so another parent can add it.
     */
    public void removeVideoView() {
        // Only the group is emptied; mPLVideoTextureView keeps its reference, so the getters and
        // start or stop still act on the view wherever it now sits.
        mVideoTextureGroup.removeAllViews();
    }

    public void startCurVideoView() {
        // The path is set again on every start, so playback opens afresh rather than resuming; the
        // ready look, cover plus spinner, holds until rendering starts.
        mPLVideoTextureView.setVideoPath(mVideoPath);
        mPLVideoTextureView.start();
        changeUiStatus(VideoStatusConfig.STATUS_READY);
    }

    public void stopCurVideoView() {
        // Rotation and mirroring are cleared along with the stop, so the next start shows the
        // video unturned.
        mPLVideoTextureView.setRotation(0);
        mPLVideoTextureView.setMirror(false);
        mPLVideoTextureView.stopPlayback();
        changeUiStatus(VideoStatusConfig.STATUS_STOP);
    }

    public void pauseCurVideoView() {
        mPLVideoTextureView.pause();
        changeUiStatus(VideoStatusConfig.STATUS_PAUSE);
    }

    /**
     * Resumes the current video without opening it again.
     */
    public void restartCurVideoView() {
        mPLVideoTextureView.start();
        // Unlike startCurVideoView, this shows the playing look at once instead of waiting for
        // rendering to start.
        changeUiStatus(VideoStatusConfig.STATUS_PLAY);
    }

    public void changeVoice() {
        mPortraitMC.changeVoice();
    }

    public void onActivityDestroy() {
        stopCurVideoView();
    }

    public PlayerState getPlayerState() {
        return mPLVideoTextureView.getPlayerState();
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }

    public FrameLayout getVideoTextureGroup() {
        return mVideoTextureGroup;
    }

    private void playVideo() {
        // Stopping first means a tap after an error, or during playback, starts over from the
        // path.
        stopCurVideoView();
        startCurVideoView();
    }

    /**
     * Each handled state sets all four overlay views, so the result does not depend on the earlier
     * state. Other values, including STATUS_PAUSE, fall to default and leave the overlays as they
     * were.
     */
    private void changeUiStatus(int playStatus) {
        switch (playStatus) {
            case VideoStatusConfig.STATUS_NET_ERROR:
                mLoadingView.setVisibility(View.GONE);
                // The error look keeps the cover up and swaps the play button for the retry text.
                mCoverImage.setVisibility(View.VISIBLE);
                mCoverStopPlay.setVisibility(View.GONE);
                mIoErrorTv.setVisibility(View.VISIBLE);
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
                mCoverStopPlay.setVisibility(mShowCoverStopPlay ? View.VISIBLE : View.GONE);
                mIoErrorTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
