/*
 * Item view for a live room that is on air. setData shows the cover, anchor avatar, viewer count,
 * title and anchor nick, toggles the header and footer, and dims the anchor info background. A
 * click that the FastClickAvoider does not flag asks EasySupportApi for the RTMP play address of
 * that live id. A successful parse then opens the real-time live screen with the URL, cover
 * picture and heartbeat interval from the response.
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
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.view.ViewUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;

public class LiveNowItemView extends FrameLayout {
    @Bind(R.id.llyt_live_room_head)
    RelativeLayout llytLiveRoomHead;
    @Bind(R.id.item_live_room_live_pic)
    ImageView itemLiveRoomLivePic;
    @Bind(R.id.item_live_room_mask_iv)
    ImageView itemLiveRoomMaskIv;
    @Bind(R.id.tv_live_looking_num)
    TextView tvLiveLookingNum;
    @Bind(R.id.tv_live_room_title)
    TextView tvLiveRoomTitle;
    @Bind(R.id.tv_live_room_anchor_nick)
    TextView tvLiveRoomAnchorNick;
    @Bind(R.id.latest_footer)
    View latestFooter;
    @Bind(R.id.iv_live_room_anchor_logo)
    ImageView ivLiveRoomAnchorLogo;
    @Bind(R.id.v_live_room_type_devices)
    View vLiveRoomTypeDevices;
    @Bind(R.id.iv_live_room_live)
    ImageView ivLiveRoomLive;

    /**
     * Each item view has its own avoider, built with 2 * 1000, and a click sends a request only
     * when isFastClick() returns false.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider(2 * 1000);


    @Bind(R.id.llyt_live_room_content)
    RelativeLayout llytLiveRoomContent;

    @Bind(R.id.anchor_info_rl)
    RelativeLayout anchorInfoRl;

    public LiveNowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this FrameLayout before ButterKnife binds, since the bound
        // views exist only after inflation.
        inflate(context, R.layout.layout_live_liveroom, this);
        ButterKnife.bind(this, this);
    }

    public LiveNowItemView(Context context) {
        this(context, null);
    }

    public LiveNowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setData(final LiveBean liveBean, int position) {

        ImageLoader.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, itemLiveRoomLivePic);
        ImageLoader.getInstance().displayCircleImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, ivLiveRoomAnchorLogo);
        ViewUtils.setupMask(itemLiveRoomMaskIv);
        // String concatenation turns the numeric count into text for setText.
        StringUtils2.setText(tvLiveLookingNum, "" + liveBean.getNum());
        StringUtils2.setText(tvLiveRoomTitle, liveBean.getLiveTitle());
        StringUtils2.setText(tvLiveRoomAnchorNick, liveBean.getAnchorNick());
        // Header and footer visibility are both set every time, so a reused view keeps no state
        // from its previous bean.
        llytLiveRoomHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        latestFooter.setVisibility(liveBean.isShowFoot() ? VISIBLE : GONE);
        // Drawable alpha runs from 0 to 255, so 90 leaves the background at about 35% opacity (90
        // / 255 ≈ 0.35). The view must have a background, or getBackground() returns null here.
        anchorInfoRl.getBackground().setAlpha(90);


        llytLiveRoomContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mFastClickAvoider.isFastClick()) {
                    // The customer id comes from AppSession as a string and the business id from
                    // AppSession.userInfo, which must be set by the time the item is clicked.
                    EasySupportApi.getInstance().requestRtmpPlayUrl(String.valueOf(AppSession.getCustomerId()),
                            AppSession.userInfo.getBusinessId(),
                            liveBean.getLiveId(),
                            new ApiRequest(getContext(), true) {
                                @Override
                                public void onResult(int code) {
                                }

                                @Override
                                public void onDataParsed(ApiResponse response) throws Exception {
                                    try {
                                        // All three fields are read before navigation, so a
                                        // JSONException from any of these reads is caught below
                                        // and no live screen is opened.
                                        String rtmpLiveUrl = response.getString("rtmpPlayUrl");
                                        String rtmpCoverLiveUrl = response.getString("liveCoverPic");
                                        int heartBeat = response.getInt("heartBeatIntervals");
                                        // the request's own context
                                        NavigationHelper.openLiveShowRealTime(getContext(), rtmpLiveUrl, rtmpCoverLiveUrl, heartBeat, liveBean.getLiveId());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });

    }
}
