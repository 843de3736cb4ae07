package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * Posted before a list video goes full screen: the callback that takes the video view back when
 * full screen ends.
 */
public class FullScreenCallbackEvent {

    private VideoViewHolder.FullScreenCallback callback;

    public FullScreenCallbackEvent(VideoViewHolder.FullScreenCallback callback) {
        this.callback = callback;
    }

    public VideoViewHolder.FullScreenCallback getCallback() {
        return callback;
    }
}
