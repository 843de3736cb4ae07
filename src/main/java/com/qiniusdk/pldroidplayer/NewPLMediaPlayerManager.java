package com.qiniusdk.pldroidplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays one video at a time, a replay (type 0) or a live stream (type 1), on the video view it is
 * given, and keeps the control views in step: the pause buttons, the progress bar and the time
 * labels. Tells its PlayListener how playback goes. While the floating window shows, it checks
 * once a second whether the app is in front and tells its AppOnBackGroundListener of a change.
 */
public class NewPLMediaPlayerManager {

    public static final int PLAY_TYPE_VOD = 0;
    public static final int PLAY_TYPE_LIVE = 1;

    private static final long TICK_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String packageName;
    private int playType = PLAY_TYPE_VOD;
    private PlayListener playListener;
    private AppOnBackGroundListener appOnBackGroundListener;

    private PLVideoTextureView videoView;
    private String playUrl;
    private boolean vodComplete;
    private boolean pausedByUser;

    private ProgressBar proBar;
    private TextView allTV;
    private TextView allCurrentTV;
    private final List<PauseButton> pauseButtons = new ArrayList<>();

    private boolean showWindow;
    private boolean appOnForeground = true;
    private boolean onSpecialState;
    private boolean onSpecialGiftState;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isPlaying()) handler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable foregroundCheck = new Runnable() {
        @Override
        public void run() {
            boolean foreground = isAppOnForeground();
            if (foreground != appOnForeground) {
                appOnForeground = foreground;
                if (appOnBackGroundListener != null) appOnBackGroundListener.onCheck(foreground);
            }
            if (showWindow) handler.postDelayed(this, TICK_MS);
        }
    };

    public NewPLMediaPlayerManager(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
    }

    /** Plays the url on this view; whatever played before stops. */
    public void startDisplay(PLVideoTextureView view, String url) {
        if (videoView != null && videoView != view) {
            videoView.stopPlayback();
        }
        handler.removeCallbacks(progressTick);
        videoView = view;
        playUrl = url;
        vodComplete = false;
        pausedByUser = false;
        PLVideoHelper.apply(view, new PLVideoHelper.Config());
        view.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (playListener != null) playListener.onLiveShowComplete();
                    updateControls();
                    handler.removeCallbacks(progressTick);
                    handler.post(progressTick);
                }
            }
        });
        view.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                updateControls();
                if (playListener != null) playListener.onLiveShowError(errorCode);
                return true;
            }
        });
        view.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                handler.removeCallbacks(progressTick);
                updateProgress();
                if (playType == PLAY_TYPE_VOD) {
                    vodComplete = true;
                    updateControls();
                    if (playListener != null) playListener.onVodPlayComplete();
                } else {
                    // A live stream that ends has dropped: the screen shows it is connecting.
                    updateControls();
                    if (playListener != null) playListener.onLiveShowProgress();
                }
            }
        });
        view.setVideoPath(url);
        if (playListener != null) playListener.onLiveShowStart();
        view.start();
        updateControls();
    }

    /** Moves the current video onto another view, such as the floating window's, and plays it. */
    public void startDisplay(PLVideoTextureView view) {
        if (playUrl != null) {
            startDisplay(view, playUrl);
        }
    }

    /** Resumes what onPause paused; a video the user paused stays paused. */
    public void onResume() {
        if (videoView != null && !pausedByUser && videoView.getPlayerState() == PlayerState.PAUSED) {
            videoView.start();
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
        }
        updateControls();
    }

    public void onPause() {
        if (isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressTick);
        }
        updateControls();
    }

    /**
     * A tap on the video: pauses, resumes, or plays a finished replay again. Ignored while a
     * panel covers the video (the special states).
     */
    public void onPauseAndResume() {
        if (videoView == null || onSpecialState || onSpecialGiftState) return;
        if (isPlaying()) {
            videoView.pause();
            pausedByUser = true;
            handler.removeCallbacks(progressTick);
            updateControls();
        } else {
            onClickPlay();
        }
    }

    /** The play button: plays a finished replay again from the start, or resumes a paused video. */
    public void onClickPlay() {
        if (videoView == null) return;
        if (vodComplete) {
            startDisplay(videoView, playUrl);
        } else if (videoView.getPlayerState() == PlayerState.PAUSED) {
            pausedByUser = false;
            videoView.start();
            handler.removeCallbacks(progressTick);
            handler.post(progressTick);
            updateControls();
        }
    }

    public void onStopPlay() {
        handler.removeCallbacks(progressTick);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        updateControls();
    }

    /** Stops and lets go of the video and the control views. */
    public void onDestroy() {
        onStopPlay();
        handler.removeCallbacksAndMessages(null);
        videoView = null;
        playUrl = null;
        vodComplete = false;
        pauseButtons.clear();
        proBar = null;
        allTV = null;
        allCurrentTV = null;
        showWindow = false;
        appOnForeground = true;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /** Whether the video is a replay rather than a live stream. */
    public boolean isVideoPlay() {
        return playType == PLAY_TYPE_VOD;
    }

    /** Whether the replay played to its end. */
    public boolean isVodComplete() {
        return vodComplete;
    }

    /** A button showing pauseResId while playing (-1 hides it) and playResId otherwise; a tap on it pauses or plays. */
    public void addPauseButton(ImageView imageView, int pauseResId, int playResId) {
        addPauseButton(imageView, pauseResId, playResId, true);
    }

    /** As above; with pausePlay false the caller handles the taps itself. */
    public void addPauseButton(ImageView imageView, int pauseResId, int playResId, boolean pausePlay) {
        for (int i = pauseButtons.size() - 1; i >= 0; i--) {
            if (pauseButtons.get(i).imageView == imageView) pauseButtons.remove(i);
        }
        pauseButtons.add(new PauseButton(imageView, pauseResId, playResId));
        if (pausePlay) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPauseAndResume();
                }
            });
        }
        updateControls();
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setAppOnBackGroundListener(AppOnBackGroundListener appOnBackGroundListener) {
        this.appOnBackGroundListener = appOnBackGroundListener;
    }

    /** The app whose being in front is checked while the floating window shows. */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The progress bar; a seek bar also seeks when dragged. */
    public void setProBar(ProgressBar proBar) {
        this.proBar = proBar;
        if (proBar instanceof SeekBar) {
            ((SeekBar) proBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoView != null) videoView.seekTo(seekBar.getProgress());
                }
            });
        }
        updateProgress();
    }

    /** The label of the total time. */
    public void setAllTV(TextView allTV) {
        this.allTV = allTV;
        updateProgress();
    }

    /** The label of the time played. */
    public void setAllCurrentTV(TextView allCurrentTV) {
        this.allCurrentTV = allCurrentTV;
        updateProgress();
    }

    /** Whether the floating window shows; while it does, the app's being in front is checked. */
    public void setShowWindow(boolean showWindow) {
        this.showWindow = showWindow;
        handler.removeCallbacks(foregroundCheck);
        appOnForeground = true;
        if (showWindow) handler.postDelayed(foregroundCheck, TICK_MS);
    }

    /** Whether the goods panel covers the video. */
    public void setOnSpecialState(boolean onSpecialState) {
        this.onSpecialState = onSpecialState;
    }

    /** Whether the gift panel covers the video. */
    public void setOnSpecialGiftState(boolean onSpecialGiftState) {
        this.onSpecialGiftState = onSpecialGiftState;
    }

    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    private void updateControls() {
        boolean playing = isPlaying();
        for (PauseButton button : pauseButtons) {
            int resId = playing ? button.pauseResId : button.playResId;
            if (resId == -1) {
                button.imageView.setVisibility(View.GONE);
            } else {
                button.imageView.setImageResource(resId);
                button.imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateProgress() {
        long duration = videoView == null ? 0 : videoView.getDuration();
        long position = videoView == null ? 0 : videoView.getCurrentPosition();
        int buffered = videoView == null ? 0 : videoView.getBufferPercentage();
        if (proBar != null) {
            proBar.setMax((int) duration);
            proBar.setProgress((int) position);
            proBar.setSecondaryProgress((int) (duration * buffered / 100));
        }
        if (allTV != null) allTV.setText(formatTime(duration));
        if (allCurrentTV != null) allCurrentTV.setText(formatTime(position));
    }

    /** 75000 ms is "01:15"; an hour or more adds the hours, "1:02:05". */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private static class PauseButton {
        final ImageView imageView;
        final int pauseResId;
        final int playResId;

        PauseButton(ImageView imageView, int pauseResId, int playResId) {
            this.imageView = imageView;
            this.pauseResId = pauseResId;
            this.playResId = playResId;
        }
    }

    /** How playback goes. */
    public interface PlayListener {

        /** Playback was asked for and the video is loading. */
        void onLiveShowStart();

        /** The live stream dropped and is connecting again. */
        void onLiveShowProgress();

        /** Loading is over: the first frame is on screen. */
        void onLiveShowComplete();

        /** Playback failed with this error code. */
        void onLiveShowError(int errorCode);

        /** The replay played to its end. */
        void onVodPlayComplete();
    }

    /** Told when the app comes to the front (true) or leaves it (false) while the floating window shows. */
    public interface AppOnBackGroundListener {

        void onCheck(boolean onForeground);
    }
}
