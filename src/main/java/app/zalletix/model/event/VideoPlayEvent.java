package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * Posted when a list video starts (playing) or stops; the holder may be null for "stop the one
 * playing".
 */
public class VideoPlayEvent {

    private VideoViewHolder viewHolder;
    private boolean playing;

    public VideoPlayEvent(VideoViewHolder viewHolder, boolean playing) {
        this.viewHolder = viewHolder;
        this.playing = playing;
    }

    public VideoViewHolder getViewHolder() {
        return viewHolder;
    }

    public boolean isPlaying() {
        return playing;
    }
}
