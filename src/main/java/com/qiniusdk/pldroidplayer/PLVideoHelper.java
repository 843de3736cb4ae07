package com.qiniusdk.pldroidplayer;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Sets up a video view with the player options of a {@link Config}.
 */
public final class PLVideoHelper {

    /** Decoders: software, hardware, or hardware falling back to software. */
    public static final int CODEC_SW_DECODE = 0;
    public static final int CODEC_HW_DECODE = 1;
    public static final int CODEC_AUTO = 2;

    private PLVideoHelper() {
    }

    public static void apply(PLVideoTextureView videoView, Config config) {
        videoView.setMediaCodec(config.mediaCodec);
    }

    public static class Config {

        private int mediaCodec = CODEC_AUTO;

        public Config setMediaCodec(int mediaCodec) {
            this.mediaCodec = mediaCodec;
            return this;
        }
    }
}
