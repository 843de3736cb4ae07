package app.zalletix.view.video;

/**
 * Told when the video's cover picture is tapped.
 */
public interface OnCoverImageClickListener {

    void onCoverImageClickListener();
}
