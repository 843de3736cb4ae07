/*
 * Shows the goods detail's video and pictures one page at a time, moved by previous and next
 * buttons. onCreate takes and removes the sticky event and moves its texture view out of its
 * current parent into the video container. It then shows the starting page. showPage keeps
 * mPosition inside the page count, shows the container only on page 0 and pauses the video on any
 * other page. finish detaches the texture view before posting it back, so the receiver can add it
 * to a new parent.
 */
package app.zalletix.view.video;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.model.event.VideoPageEvent;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The goods detail's video and pictures full screen, a page at a time: page 0 is the video (the
 * detail's own texture view, taken over from the sticky VideoImageEvent), the others the banner
 * pictures. On leaving, the page shown and the texture view go back in a VideoPageEvent.
 */
public class VideoImageActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    private FrameLayout mVideoContainer;
    private PLVideoTextureView mTextureView;
    /**
     * Starts empty so showPage can count pages even when the event carries no banners.
     */
    private ArrayList<BaseModel> mBanners = new ArrayList<>();
    private String mVideoUrl;
    private int mPosition;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_video_image;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        mVideoContainer = (FrameLayout) findViewById(R.id.plain_container_fl);
        // Removing the sticky event keeps a later screen from receiving the same texture view
        // again.
        VideoImageEvent event = EventBus.getDefault().removeStickyEvent(VideoImageEvent.class);
        if (event != null) {
            mTextureView = event.getTextureView();
            mVideoUrl = event.getVideoUrl();
            mPosition = event.getPosition();
            if (event.getBanners() != null) {
                mBanners = event.getBanners();
            }
        }
        if (mTextureView != null) {
            // A view can have only one parent, so it is taken out of its old layout before being
            // added here.
            if (mTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
            }
            mVideoContainer.addView(mTextureView);
        }
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(mPosition - 1);
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(mPosition + 1);
            }
        });
        // Shows the page the event gave; an out-of-range start position returns early and leaves
        // the page text unset.
        showPage(mPosition);
    }

    private void showPage(int position) {
        // There is always at least one page, so with no banners the video page reads 1/1. With 3
        // banners, positions 0 to 2 are valid and position 2 reads 3/3.
        int count = Math.max(mBanners.size(), 1);
        if (position < 0 || position >= count) {
            return;
        }
        mPosition = position;
        // Page 0 is the video only when a texture view came with the event; otherwise it is shown
        // like a picture page.
        boolean video = position == 0 && mTextureView != null;
        mVideoContainer.setVisibility(video ? View.VISIBLE : View.GONE);
        if (!video && mTextureView != null) {
            // Leaving the video page pauses playback so it does not keep playing behind a picture.
            mTextureView.pause();
        }
        String page = (position + 1) + "/" + count;
        if (video) {
            mInfoTv.setText(page + "\n" + mVideoUrl);
        } else {
            // The page index is also the banner index, so page 0 shows banner 0's url when there
            // is no video; a position past the banner list shows an empty url.
            mInfoTv.setText(page + "\n" + (position < mBanners.size() ? mBanners.get(position).getPicUrl() : ""));
        }
    }

    @Override
    public void finish() {
        // the texture view goes back to the detail screen, which stops it
        if (mTextureView != null) {
            mVideoContainer.removeView(mTextureView);
        }
        // The second value is 0 when the video page was the last one shown and 1 otherwise.
        EventBus.getDefault().post(new VideoPageEvent(mPosition, mPosition == 0 ? 0 : 1, mTextureView));
        // Cleared so this screen keeps no reference to the view it has handed back.
        mTextureView = null;
        super.finish();
    }
}
