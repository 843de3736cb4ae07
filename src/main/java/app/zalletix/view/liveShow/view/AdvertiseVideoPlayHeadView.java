/*
 * A header bar for advertisement video playback that shows the video title and offers close and
 * share buttons. Each constructor inflates the header layout into itself and binds views through
 * the generated binder. setData stores the bean that later share calls read. Close asks the
 * contract view to finish, and share builds share content from the stored bean and reports the
 * share outcome through toasts and EventBus events.
 */
package app.zalletix.view.liveShow.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.view.liveShow.AdvertiseVideoPlayContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.toast.ToastUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;

public class AdvertiseVideoPlayHeadView extends LinearLayout {

    /**
     * Optional. Close clicks are ignored until setView supplies it.
     */
    private AdvertiseVideoPlayContract.View mView;
    private Context mContext;

    public AdvertiseVideoPlayHeadView(Context context) {
        this(context, null);
    }

    public AdvertiseVideoPlayHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertiseVideoPlayHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation must come before binding, or the binder cannot find the required ids.
        inflate(mContext, R.layout.view_advertise_play_show_head, this);
        ButterKnife.bind(this);
    }

    /**
     * Call this when the header is discarded, so the title reference is released.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setView(AdvertiseVideoPlayContract.View mView) {
        this.mView = mView;
    }

    @Bind(R.id.video_title)
    TextView videoTitle;

    private AdvertiseVideoBean mAdvertiseVideoBean;

    /**
     * A null bean is ignored, so earlier data and the share button's visibility stay as they were.
     */
    public void setData(AdvertiseVideoBean advertiseVideoBean) {
        if (advertiseVideoBean != null){
            this.mAdvertiseVideoBean = advertiseVideoBean;
            videoTitle.setText(advertiseVideoBean.getVideoTitle());
            // The share button is only ever hidden here; a later bean whose flag differs does not
            // bring it back.
            if ("".equals(advertiseVideoBean.getIsShare())){
                findViewById(R.id.share_iv).setVisibility(GONE);
            }
        }
    }

    /**
     * Needs setData to have stored a bean first; otherwise it only shows a toast.
     */
    private void share() {
        if (mAdvertiseVideoBean == null){
            ToastUtils.show(mContext, "");
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(mAdvertiseVideoBean.getVideoTitle());
        shareContent.setContent("" + mAdvertiseVideoBean.getVideoTitle() + "");
        shareContent.setImageUrl(mAdvertiseVideoBean.getVideoPicUrl());
        // The link is built from the H5 base URL, the video id and the logged-in user's store id,
        // then passed through appendShareParams.
        shareContent.setUrl(ShareUrlUtils.appendShareParams(AppSession.getH5BaseUrl() + "" + mAdvertiseVideoBean.getVideoId() + "" + AppSession.userInfo.getStoreId()));
        // Share platforms are taken for type 0 from ShareHelper and passed to the custom-engine
        // share call.
        Platform[] platforms = ShareHelper.getPlatformsByType(0);
        app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(mContext, shareContent, platforms, null, new ShareCallback() {
            @Override
            public void onShareComplete(int type, Platform platform) {
                // The result type chooses the reaction. Type 0 posts a LIVE_SHARE event with code
                // 2 and a toast. Types 1 and 2 only show a toast. Type 3 shows a toast and posts
                // code 3. Types 4 and 5 post code 3 silently.
                switch (type) {
                    case 0: {
                        EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                        ToastUtils.show(mContext, "");
                       break;
                    }

                    case 1: {
                        ToastUtils.show(mContext, "");
                        break;
                    }
                    case 2: {
                        ToastUtils.show(mContext, "");
                        break;
                    }
                    case 3: {
                        ToastUtils.show(mContext, "");
                        EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                        break;
                    }
                    case 4:
                    case 5: {
                        EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                        break;
                    }

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Bound through the generated binder, so it receives the clicked view and tells the two
     * buttons apart by id.
     */
    @OnClick({R.id.close_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                if (mView != null) {
                    mView.finish();
                }
                break;
            case R.id.share_iv:
                share();
                break;
            default:
                break;
        }
    }
}
