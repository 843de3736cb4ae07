// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player.widget.PLVideoTextureView): a video
// view that takes a path or URL. It decodes nothing: start() goes through preparing, prepared and
// playing (first frame) to completed, as a clip of no length would, and reports each step through
// the listeners, posted on the main thread. Looping keeps it playing; pause and stopPlayback
// change the state. An empty path fails with ERROR_CODE_IO_ERROR.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private static final int ASPECT_RATIO_16_9 = 3;
    private static final int ASPECT_RATIO_4_3 = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureView surface;

    private String videoPath;
    private PlayerState state = PlayerState.IDLE;
    private boolean looping;
    private int displayAspectRatio;
    private int mediaCodec;
    private View bufferingIndicator;
    private View coverView;
    private IMediaController mediaController;

    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new TextureView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** A new video: whatever played stops, and the view is idle until start(). */
    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        videoPath = path;
        state = PlayerState.IDLE;
    }

    /** Starts, resumes after pause, or plays again after completion. */
    @Override
    public void start() {
        if (state == PlayerState.PLAYING || state == PlayerState.PREPARING) return;
        if (state == PlayerState.PAUSED) {
            state = PlayerState.PLAYING;
            scheduleEnd();
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            state = PlayerState.ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) onErrorListener.onError(PLOnErrorListener.ERROR_CODE_IO_ERROR);
                }
            });
            return;
        }
        state = PlayerState.PREPARING;
        show(bufferingIndicator, true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = PlayerState.PREPARED;
                if (mediaController != null) mediaController.setEnabled(true);
                if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(100);
                state = PlayerState.PLAYING;
                show(bufferingIndicator, false);
                show(coverView, false);
                if (onInfoListener != null) onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                scheduleEnd();
            }
        });
    }

    /** The clip has no length, so it ends as soon as it plays, unless it loops. */
    private void scheduleEnd() {
        if (looping) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PlayerState.PLAYING || looping) return;
                state = PlayerState.COMPLETED;
                if (onCompletionListener != null) onCompletionListener.onCompletion();
            }
        });
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            handler.removeCallbacksAndMessages(null);
            state = PlayerState.PAUSED;
        }
    }

    /** Stops and drops the video; the cover shows again. */
    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.IDLE;
        show(bufferingIndicator, false);
        show(coverView, true);
        if (mediaController != null) mediaController.setEnabled(false);
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Mirrors the picture left to right. */
    public void setMirror(boolean mirror) {
        surface.setScaleX(mirror ? -1f : 1f);
    }

    /** Turns the picture (not the view) by the given degrees. */
    public void setRotation(int degree) {
        surface.setRotation(degree);
    }

    /** The decoder to use: 0 software, 1 hardware, 2 hardware with software fallback. Nothing is decoded here. */
    public void setMediaCodec(int codec) {
        mediaCodec = codec;
    }

    /** How the picture fits the view: 3 is 16:9, 4 is 4:3, centred; the others fill the view. */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        fitSurface(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitSurface(w, h);
    }

    private void fitSurface(int width, int height) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if ((displayAspectRatio == ASPECT_RATIO_16_9 || displayAspectRatio == ASPECT_RATIO_4_3) && width > 0 && height > 0) {
            float ratio = displayAspectRatio == ASPECT_RATIO_16_9 ? 16f / 9f : 4f / 3f;
            lp.width = width;
            lp.height = Math.round(width / ratio);
            if (lp.height > height) {
                lp.height = height;
                lp.width = Math.round(height * ratio);
            }
        }
        surface.setLayoutParams(lp);
    }

    /** A view shown while the video is being prepared. */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        show(view, state == PlayerState.PREPARING);
    }

    /** A view shown until the first frame. */
    public void setCoverView(View view) {
        coverView = view;
        show(view, state != PlayerState.PLAYING && state != PlayerState.PAUSED);
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) mediaController.hide();
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setEnabled(state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.COMPLETED);
        }
    }

    /** A tap shows or hides the control bar. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaController != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) mediaController.hide();
            else mediaController.show();
            return true;
        }
        return super.onTouchEvent(event) || mediaController != null;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    /** The clip has no frames, so no size is ever reported. */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    /** No length: nothing is decoded. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    /** Any position of a clip with no length is its start. */
    @Override
    public void seekTo(long position) {
    }

    @Override
    public int getBufferPercentage() {
        return state == PlayerState.IDLE || state == PlayerState.PREPARING || state == PlayerState.ERROR ? 0 : 100;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}
