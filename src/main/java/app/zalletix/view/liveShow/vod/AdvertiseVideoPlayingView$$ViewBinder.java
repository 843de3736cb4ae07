/*
 * Connects AdvertiseVideoPlayingView's annotated fields to the views of its inflated layout, and
 * later releases them. ButterKnife calls bind with a finder and a source. Each id is looked up
 * there, cast to the field's type and stored on the target. Four of the views also get a click
 * listener that forwards to the target's onViewClicked. unbind clears the same ten fields.
 */
package app.zalletix.view.liveShow.vod;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.liveShow.view.AdvertiseVideoPlayHeadView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AdvertiseVideoPlayingView$$ViewBinder<T extends AdvertiseVideoPlayingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error. castView fails in the same way if the view is not of the field's type,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
    target.mBaseCl = finder.castView(view, R.id.base_cl, "field 'mBaseCl'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.head_view, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.play_center_iv, "field 'mPlayCenterIv' and method 'onViewClicked'");
    target.mPlayCenterIv = finder.castView(view, R.id.play_center_iv, "field 'mPlayCenterIv'");
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks. The target then applies
    // its own FastClickAvoider check, so a click must pass both gates before anything happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked can branch on its id; the other
        // three listeners do the same.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_bottom_iv, "field 'mPlayBottomIv' and method 'onViewClicked'");
    target.mPlayBottomIv = finder.castView(view, R.id.play_bottom_iv, "field 'mPlayBottomIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
    target.mGoodsCollectionIv = finder.castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seeker_sb, "field 'mSeekerSb'");
    target.mSeekerSb = finder.castView(view, R.id.seeker_sb, "field 'mSeekerSb'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    target.mCurrentTimeTv = finder.castView(view, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    view = finder.findRequiredView(source, R.id.total_time_tv, "field 'mTotalTimeTv'");
    target.mTotalTimeTv = finder.castView(view, R.id.total_time_tv, "field 'mTotalTimeTv'");
    view = finder.findRequiredView(source, R.id.video_close, "field 'videoClose' and method 'onViewClicked'");
    target.videoClose = finder.castView(view, R.id.video_close, "field 'videoClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_total_num, "field 'goodsTotalNum'");
    target.goodsTotalNum = finder.castView(view, R.id.goods_total_num, "field 'goodsTotalNum'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the listeners set in bind stay on the views.
    // Afterwards showViews and hideViews on the target see a null mBaseCl and do nothing.
    target.mBaseCl = null;
    target.mHeadView = null;
    target.mPlayCenterIv = null;
    target.mPlayBottomIv = null;
    target.mGoodsCollectionIv = null;
    target.mSeekerSb = null;
    target.mCurrentTimeTv = null;
    target.mTotalTimeTv = null;
    target.videoClose = null;
    target.goodsTotalNum = null;
  }
}
