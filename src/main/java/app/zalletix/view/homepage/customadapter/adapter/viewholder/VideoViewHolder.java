/*
 * Shows a single video card in the home list. It plays the first entry of a module's video list
 * inside a VideoLayout, restarts it on click and hands the player view to VideoMaxActivity for
 * full-screen playback. The constructor binds the views and sizes the card, and setData fills the
 * content; setData must run before full screen can be entered. Full screen goes through EventBus:
 * one event carries a callback for the way back, and a sticky event carries the player view and
 * its URLs. fullScreenCallbackBiz reattaches the returned view, and play clicks post a
 * VideoPlayEvent naming this holder.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.FullScreenCallbackEvent;
import app.zalletix.model.event.VideoFullScreenEvent;
import app.zalletix.model.event.VideoPlayEvent;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.video.MediaController;
import app.zalletix.view.video.OnCoverImageClickListener;
import app.zalletix.view.video.OnFullScreenListener;
import app.zalletix.view.video.VideoLayout;
import app.zalletix.view.video.VideoMaxActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    private static final boolean IS_LOOPING = true;
    private static final boolean IS_SHOW_PLAY_ICON = true;
    private static final String DEFAULT_TITLE = "视频推荐";
    @Bind(R.id.module_title_tv)
    TextView mTvTitle;
    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;
    @Bind(R.id.video_modular_video_layout)
    VideoLayout mVlMain;
    @Bind(R.id.jiantou)
    ImageView mIvMoreArrow;
    @Bind(R.id.video_container_fl)
    FrameLayout mFlVideoContainer;
    @Bind(R.id.tv_io_error)
    TextView mTvErrorTip;
    @Bind(R.id.cover_stop_play)
    ImageView mIvCoverStopAndPlay;
    @Bind(R.id.cover_image)
    ImageView mIvCover;
    private Context mContext;
    private VideoModularItemBean mVideoModularItemBean;
    private OnFullScreenListener mOnFullScreenListener;
    /**
     * Set to true when full-screen playback is requested and read by callers through
     * isSwitch2FullScreenPlay(); this class does not set it back to false.
     */
    private boolean isSwitch2FullScreenPlay;


    public VideoViewHolder(View itemView) {
        super(itemView);
        // ButterKnife must fill the @Bind fields before initView runs, because initView uses
        // mIvMoreArrow, mIvIcon, mIvCover and mFlVideoContainer.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        initView();
    }

    private void initView() {
        mIvMoreArrow.setVisibility(View.GONE);
        mIvIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));

        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires the container's parent to be a RelativeLayout. The width is the full
        // screen width, the height is the 16:9 scaled height less 16dp, and the margins are 15dp
        // on each side and 22dp below.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        p.width = ScreenUtils.getScreenWidth(mContext);
        p.height = BannerFactory.getScaledHeight(16, 9) - ScreenUtils.dp2px(mContext, 16f);
        p.setMargins(ScreenUtils.dp2px(mContext, 15f), 0, ScreenUtils.dp2px(mContext, 15f), ScreenUtils.dp2px(mContext, 22f));
        mFlVideoContainer.setLayoutParams(p);

        mOnFullScreenListener = new OnFullScreenListener() {
            @Override
            public void onFullScreen(PLVideoTextureView plVideoTextureView, MediaController controller) {
                // A holder rebound without videos keeps the last one's controls but has no video
                // to hand over.
                if (mVideoModularItemBean == null || CollectionUtil.isEmpty(mVideoModularItemBean.getModularDataList())) {
                    return;
                }
                isSwitch2FullScreenPlay = true;
                go2FullScreenDisplay();
            }
        };
    }

    private void go2FullScreenDisplay() {
        // 接收往全屏播放传递回来的控件，并重新在recyclerview 中加载控件
        FullScreenCallbackEvent fullScreenCallbackEvent = new FullScreenCallbackEvent(new FullScreenCallback() {
            @Override
            public void back2VideoView(PLVideoTextureView displayView) {
                fullScreenCallbackBiz(displayView);
            }
        });
        EventBus.getDefault().post(fullScreenCallbackEvent);

        // 往 VideoMaxActivity 中传递数据
        VideoFullScreenEvent videoFullScreenEvent = new VideoFullScreenEvent(mVlMain.getPLVideoTextureView(), mVideoModularItemBean.getModularDataList().get(0).getVideoUrl(),
                mVideoModularItemBean.getModularDataList().get(0).getVideoBgPicUrl(), mVlMain.getPLVideoTextureView().getWidth(), mVlMain.getPLVideoTextureView().getHeight());
        EventBus.getDefault().postSticky(videoFullScreenEvent);

        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        // removeVideoView comes last, after the view's size has already been captured for the
        // event.
        mVlMain.removeVideoView();
    }

    /**
     * 数据填充
     *
     * @param videoModularItemBean
     */
    public void setData(BaseDataBean<VideoModularItemBean> videoModularItemBean) {
        // 数据填充
        mVideoModularItemBean = videoModularItemBean.getData();
        // A null bean keeps the previous title and player setup. mVideoModularItemBean is now
        // null, though, so the full-screen listener returns early.
        if (mVideoModularItemBean == null) {
            return;
        }
        String modularTitle = mVideoModularItemBean.getModularTitle();
        mTvTitle.setText(StringUtils2.isEmpty(modularTitle) ? DEFAULT_TITLE : modularTitle);

        // 设置视频相应数据
        List<VideoModularItemBean.ModularDataListBean> modularDataListBeans = mVideoModularItemBean.getModularDataList();
        // Only the first entry of the list is played. A null or empty list leaves the video layout
        // and click listeners unchanged.
        if (CollectionUtil.isNotEmpty(modularDataListBeans)) {
            mVlMain.setCoverViewUrl(modularDataListBeans.get(0).getVideoBgPicUrl());
            mVlMain.setVideoPath(modularDataListBeans.get(0).getVideoUrl());
            mVlMain.setFullScreenListener(mOnFullScreenListener)
                    .showCoverStopPlay(IS_SHOW_PLAY_ICON)
                    .setSetLooping(IS_LOOPING)
                    .setPLOnCompletionListener(new PLOnCompletionListener() {
                        @Override
                        public void onCompletion() {
                            mVlMain.restartCurVideoView();
                        }
                    })
                    .setOnCoverImageClickListener(new OnCoverImageClickListener() {
                        @Override
                        public void onCoverImageClickListener() {
                            playVideo();
                        }
                    }).onViewCreated();

            // The play icon and the cover image both call playVideo, so either click stops the
            // current video, starts it again and posts the play event.
            mIvCoverStopAndPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo();
                }
            });
        }
    }

    private void playVideo() {
        mVlMain.stopCurVideoView();
        mVlMain.startCurVideoView();
        sendPlayEvent();
    }

    /**
     * post 事件
     */
    private void sendPlayEvent() {
        // The holder itself is sent with true, so subscribers can tell which card started playing.
        VideoPlayEvent videoPlayEvent = new VideoPlayEvent(this, true);
        EventBus.getDefault().post(videoPlayEvent);
    }

    /**
     * 全屏返回后的播放回调
     *
     * @param displayView
     */
    public void fullScreenCallbackBiz(PLVideoTextureView displayView) {
        // 接收从全屏播放页返回来的已配置好的 videoplayview
        if (displayView != null) {
            // A null view is ignored. Otherwise the current view is removed, the returned view is
            // attached through onPortraitChanged, and playback is stopped, so the card is not
            // playing after returning from full screen.
            mVlMain.removeVideoView();
            mVlMain.onPortraitChanged(displayView);
            mVlMain.stopCurVideoView();
        }
    }

    /**
     * 暂停视频播放
     */
    public void pauseVideoPlay() {
        // mVlMain is null only after the unbind step clears it, and these calls then do nothing.
        if (mVlMain != null)
            mVlMain.pauseCurVideoView();
    }

    /**
     * 开始视频播放
     */
    public void startVideoPlay() {
        if (mVlMain != null)
            mVlMain.startCurVideoView();
    }

    /**
     * 控制音量
     */
    public void changeVoice() {
        if (mVlMain != null)
            mVlMain.changeVoice();
    }

    public boolean isSwitch2FullScreenPlay() {
        return isSwitch2FullScreenPlay;
    }

    /**
     * Implemented inside go2FullScreenDisplay and carried by FullScreenCallbackEvent;
     * back2VideoView delivers the player view coming back from full screen.
     */
    public interface FullScreenCallback {
        void back2VideoView(PLVideoTextureView displayView);
    }

}
