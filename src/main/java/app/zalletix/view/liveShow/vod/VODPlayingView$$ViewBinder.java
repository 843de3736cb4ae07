/*
 * Connects a VODPlayingView to its inflated layout. bind looks up each required child by id in
 * source, casts it to the field's declared type and stores it on the target. It gives five
 * clickable views debouncing listeners that all forward to target.onViewClicked, which tells them
 * apart by view id. unbind clears only the stored fields; the click listeners stay on the views.
 */
package app.zalletix.view.liveShow.vod;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.liveShow.realtime.LiveShowHeadView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T, so the binder accepts VODPlayingView or any subclass, and writes straight into the
 * package-visible fields of target.
 */
public class VODPlayingView$$ViewBinder<T extends VODPlayingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing or mis-typed view is reported by
    // field rather than by bare id; findRequiredView fails when no view carries this id.
    view = finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'");
    target.mBaseCl = finder.<ConstraintLayout>castView(view, R.id.base_cl, "field 'mBaseCl'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = finder.<LiveShowHeadView>castView(view, R.id.head_view, "field 'mHeadView'");
    // The center play view is both stored and clickable, so one lookup serves both and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.play_center_iv, "field 'mPlayCenterIv' and method 'onViewClicked'");
    target.mPlayCenterIv = finder.<ImageView>castView(view, R.id.play_center_iv, "field 'mPlayCenterIv'");
    // Every listener here delegates to the same onViewClicked, so a new clickable id also needs a
    // case in that method's switch to have any effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.play_bottom_iv, "field 'mPlayBottomIv' and method 'onViewClicked'");
    target.mPlayBottomIv = finder.<ImageView>castView(view, R.id.play_bottom_iv, "field 'mPlayBottomIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
    target.mGoodsCollectionIv = finder.<ImageView>castView(view, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_live_show_real_time_goods_collection_num_tv, "field 'mCollectionNum'");
    target.mCollectionNum = finder.<TextView>castView(view, R.id.layout_live_show_real_time_goods_collection_num_tv, "field 'mCollectionNum'");
    view = finder.findRequiredView(source, R.id.seeker_sb, "field 'mSeekerSb'");
    target.mSeekerSb = finder.<SeekBar>castView(view, R.id.seeker_sb, "field 'mSeekerSb'");
    view = finder.findRequiredView(source, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    target.mCurrentTimeTv = finder.<TextView>castView(view, R.id.current_time_tv, "field 'mCurrentTimeTv'");
    view = finder.findRequiredView(source, R.id.total_time_tv, "field 'mTotalTimeTv'");
    target.mTotalTimeTv = finder.<TextView>castView(view, R.id.total_time_tv, "field 'mTotalTimeTv'");
    // The share and window views are wired for clicks only; no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_live_show_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine view fields so the target no longer refers to the layout; the listeners set
    // in bind are not removed here.
    target.mBaseCl = null;
    target.mHeadView = null;
    target.mPlayCenterIv = null;
    target.mPlayBottomIv = null;
    target.mGoodsCollectionIv = null;
    target.mCollectionNum = null;
    target.mSeekerSb = null;
    target.mCurrentTimeTv = null;
    target.mTotalTimeTv = null;
  }
}
