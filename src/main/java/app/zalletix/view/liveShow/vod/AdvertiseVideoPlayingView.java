/*
 * Builds the control overlay for an advertise video: header, play buttons, seek bar, time labels,
 * close button and goods-count badge. The constructor inflates the layout into itself and binds
 * the views. setControlViews then hands the buttons, seek bar and time labels to the app-wide live
 * show manager. Clicks go either to that manager or to the contract view given at construction.
 * hideViews and showViews share a per-id visibility cache, so the overlay can be hidden around one
 * child and restored later.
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
import app.zalletix.model.javabean.advertisevideo.AdvertiseVideoBean;
import app.zalletix.view.liveShow.AdvertiseVideoPlayContract;
import app.zalletix.view.liveShow.view.AdvertiseVideoPlayHeadView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.FastClickAvoider;

public class AdvertiseVideoPlayingView extends LinearLayout {

    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.head_view)
    AdvertiseVideoPlayHeadView mHeadView;
    @Bind(R.id.play_center_iv)
    ImageView             mPlayCenterIv;
    @Bind(R.id.play_bottom_iv)
    ImageView             mPlayBottomIv;
    @Bind(R.id.goods_collection_iv)
    ImageView             mGoodsCollectionIv;
    @Bind(R.id.seeker_sb)
    SeekBar mSeekerSb;
    @Bind(R.id.current_time_tv)
    TextView mCurrentTimeTv;
    @Bind(R.id.total_time_tv)
    TextView mTotalTimeTv;
    @Bind(R.id.video_close)
    TextView videoClose;
    @Bind(R.id.goods_total_num)
    TextView goodsTotalNum;

    /**
     * Contract view that receives the close and goods-panel actions; it is also handed to the
     * header in the constructor.
     */
    private AdvertiseVideoPlayContract.View mView;
    /**
     * Visibility of each child of mBaseCl, keyed by view id; hideViews writes it and showViews
     * reads it. Children without an id share the key View.NO_ID, so the last such child's state
     * wins.
     */
    private SparseArray<Boolean>  mChildViewsVisualCache = new SparseArray<>();
    private Context                         mContext;
    /**
     * One instance is checked for every click in onViewClicked, whichever of the four views was
     * tapped.
     */
    private FastClickAvoider                mFastClickAvoider = new FastClickAvoider(1000);

    public AdvertiseVideoPlayingView(Context context, AdvertiseVideoPlayContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mView = view;
        // Inflating into this view must come before ButterKnife.bind, because binding searches
        // this view's children for each required id. The header's setView call then needs the
        // bound field.
        inflate(context, R.layout.view_advertise_video_playing, this);
        ButterKnife.bind(this);
        mHeadView.setView(view);
        mPlayBottomIv.setImageResource(R.drawable.ic_advertise_video_pause);
    }

    public void destroy() {
        // The null check matters because ButterKnife.unbind below sets mHeadView to null, so a
        // second destroy call skips the header.
        if (mHeadView != null) {
            mHeadView.destroy();
        }
        ButterKnife.unbind(this);
    }

    public AdvertiseVideoPlayHeadView getHeadView() {
        return mHeadView;
    }

    public void setControlViews() {
        // Must run after binding, since these fields are null before it. The bottom button is
        // registered with both a pause and a play drawable, while the centre one gets -1 in place
        // of the first drawable.
        App.getContext().getLiveShowManager().addPauseButtonWithState(mPlayBottomIv, R.drawable.ic_advertise_video_pause, R.drawable.ic_advertise_video_play, false);
        App.getContext().getLiveShowManager().addPauseButtonWithState(mPlayCenterIv,  -1, R.drawable.img_vod_play_btn, false);
        App.getContext().getLiveShowManager().setProgressBar(mSeekerSb);
        App.getContext().getLiveShowManager().setCurrentTimeView(mCurrentTimeTv);
        App.getContext().getLiveShowManager().setTotalTimeView(mTotalTimeTv);
    }

    public void setData(AdvertiseVideoBean bean) {
        // A null bean leaves the header showing whatever it held before.
        if (bean != null) mHeadView.setData(bean);
    }

    /**
     * 设置显示默认状态的view
     */
    public void showViews() {
        // A child recorded as shown becomes VISIBLE, and any other child becomes INVISIBLE,
        // including children never recorded. So calling this before any hideViews hides every
        // child. Example: if hideViews saw A shown and B hidden, this makes A visible and B
        // invisible again.
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View child =  mBaseCl.getChildAt(i);
                Boolean visual = mChildViewsVisualCache.get(child.getId());
                if (visual != null && visual) {
                    child.setVisibility(VISIBLE);
                } else {
                    child.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏除指定id以外的布局
     */
    public void hideViews(int excludeId) {
        if (mBaseCl != null) {
            for (int i = 0; i < mBaseCl.getChildCount(); i++) {
                View child =  mBaseCl.getChildAt(i);
                // isShown is true only if the child and all its ancestors are visible, so the
                // cache captures what was actually on screen. Calling this twice in a row would
                // overwrite the cache with hidden states.
                mChildViewsVisualCache.put(child.getId(), child.isShown());
                // The excluded child keeps its visibility but is still cached, so showViews later
                // resets it from that record too.
                if (child.getId() != excludeId) {
                    child.setVisibility(INVISIBLE);
                }
            }
        }
    }

    public void updateGoodsCount(int count) {
        // Zero hides the badge without clearing its text. Any other value, negative included, is
        // shown as its decimal string; for example, 12 displays as 12.
        if (count == 0) {
            goodsTotalNum.setVisibility(INVISIBLE);
        }else {
            goodsTotalNum.setText(""+count);
            goodsTotalNum.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.play_center_iv, R.id.goods_collection_iv,R.id.video_close, R.id.play_bottom_iv})
    public void onViewClicked(View view) {
        // A tap the avoider reports as fast is dropped entirely. Otherwise the view id picks the
        // action: playback goes to the shared manager, while closing the screen or opening the
        // goods panel goes to the contract view.
        if (!mFastClickAvoider.isFastClick()) {
            switch (view.getId()) {
                case R.id.play_center_iv:
                    App.getContext().getLiveShowManager().clickPlay();
                    break;
                case R.id.play_bottom_iv:
                    App.getContext().getLiveShowManager().pauseAndResume();
                    break;
                case R.id.video_close:
                    mView.finish();
                    break;
                case R.id.goods_collection_iv:
                    mView.showGoodsLayout(true);
                    break;

            }
        }
    }
}
