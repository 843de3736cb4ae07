/*
 * Pager adapter for a product gallery whose page 0 is always the given VideoLayout and whose later
 * pages are pictures. The constructor prepares the video once, and instantiateItem moves that same
 * view into the pager for page 0. For every other page it builds an ImageView. Tapping a picture
 * captures the player view, its size and its playing state, posts them as a sticky event and
 * starts the full-screen activity at the page last passed to setCurrentposition.
 */
package app.zalletix.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Goods pictures with the goods video on page 0 (the VideoLayout, its cover the first picture).
 * Tapping a picture opens the full-screen video and picture pages at the page shown, taking the
 * player view along.
 */
public class BannerVideoImageAdapter extends PagerAdapter {

    private Context context;
    /**
     * The adapter's own copy, so later changes to the caller's list don't alter the pages.
     */
    private ArrayList<BaseModel> banners = new ArrayList<>();
    private int width;
    private ImageView.ScaleType scaleType;
    private int placeholderRes;
    private String videoUrl;
    private VideoLayout videoLayout;
    /**
     * The page the full-screen activity opens at; it stays 0 unless the pager's owner updates it.
     */
    private int currentposition;

    /**
     * @param galleryKind as in BannerAdapter: names the gallery, every page shows one picture
     */
    public BannerVideoImageAdapter(Context context, ArrayList<BaseModel> banners, int width, ImageView.ScaleType scaleType,
                                   int galleryKind, int placeholderRes, String videoUrl, VideoLayout videoLayout) {
        this.context = context;
        if (banners != null) {
            this.banners.addAll(banners);
        }
        this.width = width;
        this.scaleType = scaleType;
        this.placeholderRes = placeholderRes;
        this.videoUrl = videoUrl;
        this.videoLayout = videoLayout;
        // The video path, cover and view setup all run here, before the pager can ask for page 0.
        videoLayout.setVideoPath(videoUrl);
        videoLayout.setCoverViewUrl(this.banners.isEmpty() ? null : this.banners.get(0).getPicUrl());
        videoLayout.onViewCreated();
    }

    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
    }

    /**
     * The video page shows the first picture as its cover, so there are as many pages as pictures
     * (at least the video's).
     */
    @Override
    public int getCount() {
        // With no pictures there is still one page: the video.
        return Math.max(banners.size(), 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            // A view can have only one parent, so the video layout is detached from its old parent
            // before being added again.
            if (videoLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
            }
            container.addView(videoLayout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return videoLayout;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(banners.get(position).getPicUrl(), placeholderRes, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFullScreen();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    private void openFullScreen() {
        PLVideoTextureView textureView = videoLayout.getPLVideoTextureView();
        // State and size are read before removeVideoView takes the player view out of this layout,
        // so the event carries them as they were on this page.
        boolean playing = videoLayout.getPlayerState() == PlayerState.PLAYING;
        int w = textureView.getWidth();
        int h = textureView.getHeight();
        videoLayout.removeVideoView();
        VideoImageEvent event = new VideoImageEvent(currentposition, textureView, playing, banners, 1,
                videoUrl, banners.get(0).getPicUrl(), w, h);
        // The event is sticky, so the activity started on the next line still finds it after it
        // subscribes.
        EventBus.getDefault().postSticky(event);
        context.startActivity(new Intent(context, VideoImageActivity.class));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // For page 0 this detaches the video layout too; instantiateItem adds it back when the
        // page returns.
        container.removeView((View) object);
    }
}
