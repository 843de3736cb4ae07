/*
 * A full-screen panel for on-demand playback. It inflates its layout into itself, binds the child
 * views, and through setControlViews hands the play buttons, seek bar and time labels to the
 * app-wide live show manager. Clicks on its five buttons come back through onViewClicked and are
 * routed to the manager, to the LiveShowContract.View given at construction, or to share. setData
 * stores the LiveBean that share later reads, and hideViews and showViews form a pair that
 * snapshots and then restores the visibility of the layout's children.
 */
package app.zalletix.view.liveShow.vod;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.realtime.LiveShowHeadView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;

public class VODPlayingView extends LinearLayout{

    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.head_view)
    LiveShowHeadView mHeadView;
    @Bind(R.id.play_center_iv)
    ImageView mPlayCenterIv;
    @Bind(R.id.play_bottom_iv)
    ImageView mPlayBottomIv;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;
    @Bind(R.id.layout_live_show_real_time_goods_collection_num_tv)
    TextView mCollectionNum;
    @Bind(R.id.seeker_sb)
    SeekBar mSeekerSb;
    @Bind(R.id.current_time_tv)
    TextView mCurrentTimeTv;
    @Bind(R.id.total_time_tv)
    TextView mTotalTimeTv;


    /**
     * Keyed by child view id, this holds whether each child was on screen at the last hideViews
     * call; showViews reads it back, and children sharing an id share one entry.
     */
    private SparseArray<Boolean> mChildViewsVisualCache = new SparseArray<>();
    /**
     * Shared by all five buttons, so a click that comes soon after another, on any of them, is
     * dropped whenever isFastClick reports it.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider(1000);
    private Context mContext;
    private LiveShowContract.View mView;
    private LiveBean mLiveBean;

    public VODPlayingView(Context context, LiveShowContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mView = view;
        // The layout must be inflated into this before ButterKnife.bind, because the binder looks
        // children up by id and fails on any that are absent; mHeadView is usable only after that
        // bind.
        inflate(context, R.layout.view_vod_playing_new, this);
        ButterKnife.bind(this);

        mHeadView.setView(view);
        // Starts the bottom button on the pause drawable, which is the same drawable
        // setControlViews registers as its first state.
        mPlayBottomIv.setImageResource(R.drawable.ic_live_show_pause);
    }

    /**
     * After unbind the view fields are null. showViews and hideViews check mBaseCl and become
     * no-ops, but updateGoodsCount and setControlViews have no check and must not run after this.
     */
    public void destroy(){
        if (mHeadView != null){
            mHeadView.destroy();
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getHeadView() {
        return mHeadView;
    }

    /**
     * Registers this panel's controls with the shared manager. The bottom button is given the
     * pause and play drawables, while the center button passes -1 where the bottom one passes the
     * pause drawable. Call this only while the fields are bound.
     */
    public void setControlViews(){
        App.getContext().getLiveShowManager().addPauseButtonWithState(mPlayBottomIv,R.drawable.ic_live_show_pause,R.drawable.ic_live_show_play,false);
        App.getContext().getLiveShowManager().addPauseButtonWithState(mPlayCenterIv,-1,R.drawable.img_vod_play_btn,false);
        App.getContext().getLiveShowManager().setProgressBar(mSeekerSb);
        App.getContext().getLiveShowManager().setCurrentTimeView(mCurrentTimeTv);
        App.getContext().getLiveShowManager().setTotalTimeView(mTotalTimeTv);
    }

    /**
     * A null bean is ignored and the earlier one is kept, so share goes on using the last non-null
     * data.
     */
    public void setData(LiveBean liveBean){
        if (liveBean != null){
            mLiveBean = liveBean;
            mHeadView.setData(liveBean, 2);
        }
    }

    /**
     * Restores from the snapshot: a child becomes VISIBLE only if its cached value is true.
     * Children with no entry, such as ones never seen by hideViews, become INVISIBLE, so this is
     * meant to follow hideViews.
     */
    public void showViews(){
        if (mBaseCl != null){
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View childAt = mBaseCl.getChildAt(i);
                Boolean isShown = mChildViewsVisualCache.get(childAt.getId());
                if (isShown != null && isShown){
                    childAt.setVisibility(VISIBLE);
                }else {
                    childAt.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Snapshots each child's isShown before hiding it. A second call without showViews in between
     * records the already-hidden state, and a later showViews would then leave every child but
     * exceptId invisible. isShown is also false when an ancestor is hidden. The exceptId child is
     * recorded but its visibility is left as it is.
     */
    public void hideViews(int exceptId){
        if (mBaseCl != null){
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View childAt = mBaseCl.getChildAt(i);
                mChildViewsVisualCache.put(childAt.getId(),childAt.isShown());
                if (childAt.getId() != exceptId){
                    childAt.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void updateGoodsCount(int goodsCount){
        // Example: 0 sets the text "0" and hides the label with GONE, while 7 shows "7"; the text
        // is set even when the label is hidden.
        mCollectionNum.setText(goodsCount+"");
        if (goodsCount == 0){
            mCollectionNum.setVisibility(GONE);
        }else {
            mCollectionNum.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.play_center_iv, R.id.play_bottom_iv, R.id.goods_collection_iv, R.id.iv_live_show_share, R.id.window_iv})
    public void onViewClicked(View view) {
        // A click reported as fast is ignored entirely, on top of the debouncing in the binder's
        // listeners.
        if(!mFastClickAvoider.isFastClick()){
            switch (view.getId()) {
                case R.id.play_center_iv:
                    App.getContext().getLiveShowManager().clickPlay();
                    break;
                case R.id.play_bottom_iv:
                    App.getContext().getLiveShowManager().pauseAndResume();
                    break;
                case R.id.goods_collection_iv:
                    mView.showGoodsLayout(true);
                    break;
                case R.id.iv_live_show_share:
                    share();
                    break;
                case R.id.window_iv:
                    // pauseAndResume is called only while the player reports playing, so a player
                    // that is not playing is left alone before showWindow.
                    if (App.getContext().getLiveShowManager().isPlayerPlaying()){
                        App.getContext().getLiveShowManager().pauseAndResume();
                    }
                    mView.showWindow(null);
                    break;
            }
        }
    }

    private void share() {
        // Without data from setData nothing is shared and only a toast is shown.
        if (mLiveBean == null){
            ToastUtils.show(mContext,"");
        }else {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(mLiveBean.getLiveTitle());
            // The content text depends on the live status: on a match it is built from
            // getGuiderNick in AppSession and the live title, otherwise the bean's own share
            // content is used.
            if("".equals(mLiveBean.getLiveStatus())){
                shareContent.setContent("" + AppSession.userInfo.getGuiderNick() +"\"的直播视频【" + mLiveBean.getLiveTitle() + "");
            }else{
                shareContent.setContent(mLiveBean.getShareContent());
            }
            shareContent.setImageUrl(mLiveBean.getLivePicUrl());
            // The link joins the H5 base URL, the live id and the store id, and ShareUrlUtils then
            // appends its parameters.
            shareContent.setUrl(ShareUrlUtils.appendShareParams(AppSession.getH5BaseUrl() + "" + mLiveBean.getLiveId() + "" + AppSession.userInfo.getStoreId()));
            Platform[] shareMedias = new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
            ShareHelper.shareWithCustomEngines(mContext, shareContent, shareMedias, null, new ShareCallback() {
                @Override
                public void onShareComplete(int code, Platform platform) {
                    // Result codes map as follows: 0 posts a LiveEventBean with 2 and then shows a
                    // toast; 1 and 2 only show a toast; 3 shows a toast and then posts with 3; 4
                    // and 5 post with 3 and show no toast; any other code does nothing.
                    switch (code) {
                        case 0:
                            EventBus.getDefault().post(new LiveEventBean(2,"LIVE_SHARE"));
                            ToastUtils.show(mContext, "");
                            break;
                        case 1:
                            ToastUtils.show(mContext, "");
                            break;
                        case 2:
                            ToastUtils.show(mContext, "");
                            break;
                        case 3:
                            ToastUtils.show(mContext, "");
                            EventBus.getDefault().post(new LiveEventBean(3,"LIVE_SHARE"));
                            break;
                        case 4:
                        case 5:
                            EventBus.getDefault().post(new LiveEventBean(3,"LIVE_SHARE"));
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }
}
