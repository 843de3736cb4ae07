/*
 * Item view for a recorded live session in a list. It inflates its own layout, and setData fills
 * it from a LiveBean with the cover image, title, anchor nick, live-hour text and anchor avatar.
 * The header shows only when the bean asks for it. Clicking the content area opens on-demand
 * playback for that live id.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class LiveBackItemView extends FrameLayout {
    @Bind(R.id.llyt_play_back_head)
    RelativeLayout llytPlayBackHead;
    @Bind(R.id.iv_live_play_back_live_pic)
    ImageView ivLivePlayBackLivePic;
    @Bind(R.id.tv_play_back_title)
    TextView tvPlayBackTitle;
    @Bind(R.id.tv_play_back_nick)
    TextView tvPlayBackNick;
    @Bind(R.id.tv_play_back_live_hour)
    TextView tvPlayBackLiveHour;
    @Bind(R.id.iv_play_back_anchor_logo)
    ImageView ivPlayBackAnchorLogo;
    @Bind(R.id.v_live_play_back_devices)
    View vLivePlayBackDevices;

    @Bind(R.id.iv_play_back_live)
    ImageView ivPlayBackLive;


    @Bind(R.id.rlyt_live_play_back_content)
    RelativeLayout rlytLivePlayBackContent;

    public LiveBackItemView(Context context) {
        this(context, null);
    }

    public LiveBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because ButterKnife looks the fields up among the
        // children just inflated into this FrameLayout.
        inflate(context, R.layout.layout_live_playback, this);
        ButterKnife.bind(this, this);
    }


    public void setData(final LiveBean liveBean, int position) {
        ImageLoader.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, ivLivePlayBackLivePic);
        StringUtils2.setText(tvPlayBackTitle, liveBean.getLiveTitle());
        StringUtils2.setText(tvPlayBackNick, liveBean.getAnchorNick());
        StringUtils2.setText(tvPlayBackLiveHour, liveBean.getLiveHour());
        ImageLoader.getInstance().displayRoundedImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_customer, ivPlayBackAnchorLogo, 13);
        // Visibility is set in both cases, so a reused view never keeps a header from an earlier
        // item.
        llytPlayBackHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);


        // The listener is replaced on every setData call and captures this bean, so a recycled
        // view opens the live id it shows now.
        rlytLivePlayBackContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openVODPlay(getContext(), liveBean.getLiveId());
            }
        });
    }
}
