/*
 * Shows a play/pause button and a sound icon over a player that implements IMediaController, so
 * the player calls setMediaPlayer, show and hide on it. A play/pause click toggles the player
 * through its MediaPlayerControl and then redraws the icon from isPlaying. The same redraw runs on
 * setMediaPlayer, setEnabled and show, so the icon follows the player's real state. The sound icon
 * is refreshed only by changeVoice. The bar starts disabled and hidden until the player shows it.
 */
package app.zalletix.view.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.R;

import com.pili.pldroid.player.IMediaController;

/**
 * The control bar laid over a video: play/pause, a sound indicator and the full-screen button
 * (R.id.full_screen_image, which the owning layout wires up). A tap on the video shows or hides it.
 */
public class MediaController extends FrameLayout implements IMediaController {

    private ImageButton mPlayPauseBtn;
    private ImageButton mVoiceBtn;
    private MediaPlayerControl mPlayer;
    private View mAnchorView;
    /**
     * Holds the visibility reported by isShowing; only show and hide change it.
     */
    private boolean mShowing;

    public MediaController(Context context) {
        super(context);
        initView(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated first because changeVoice, setEnabled and hide each touch the buttons
     * looked up here.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.media_controller_layout, this);
        mPlayPauseBtn = (ImageButton) findViewById(R.id.media_controller_play_pause);
        mVoiceBtn = (ImageButton) findViewById(R.id.media_controller_voice);
        mPlayPauseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setMediaPlayer does nothing.
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    // A playing stream that reports it cannot pause keeps playing, but the icon is
                    // still redrawn.
                    if (mPlayer.canPause()) {
                        mPlayer.pause();
                    }
                } else {
                    mPlayer.start();
                }
                updatePausePlay();
            }
        });
        changeVoice();
        // This is the override below, so it also disables the play/pause button and draws the play
        // icon, since no player is set yet.
        setEnabled(false);
        hide();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    @Override
    public void setAnchorView(View view) {
        mAnchorView = view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mPlayPauseBtn.setEnabled(enabled);
        updatePausePlay();
    }

    @Override
    public void show() {
        mShowing = true;
        updatePausePlay();
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mShowing = false;
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Called when a volume key is pressed: the sound icon follows the media volume (muted at 0).
     */
    public void changeVoice() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager counts as not muted. For example, media volume 3 gives the sound-on
        // icon and volume 0 gives the silent one.
        boolean muted = audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        mVoiceBtn.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode
                : android.R.drawable.ic_lock_silent_mode_off);
    }

    private void updatePausePlay() {
        // With no player attached this reads as paused, so the play icon shows.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPlayPauseBtn.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
