/*
 * Binds ShiYangLabelDetailActivity to its layout through ButterKnife. bind looks up each required
 * view by id, casts it into the matching activity field, and wires four clickable views to the
 * activity's single onViewClicked handler. unbind clears the nine view fields afterwards.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so the same binder serves ShiYangLabelDetailActivity and any subclass of it.
 */
public class ShiYangLabelDetailActivity$$ViewBinder<T extends ShiYangLabelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when an id is absent from the layout; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.shiyang_bar_holder, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.shiyang_bar_holder, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_image_iv, "field 'tagDetailImageIv'");
    target.tagDetailImageIv = finder.castView(view, R.id.shiyang_tag_detail_image_iv, "field 'tagDetailImageIv'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_title_tv, "field 'tagDetailTitleTv'");
    target.tagDetailTitleTv = finder.castView(view, R.id.shiyang_tag_detail_title_tv, "field 'tagDetailTitleTv'");
    // The subscribe button is bound both as a field and as a click source, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_subscribe_btn, "field 'tagDetailSubscribeBtn' and method 'onViewClicked'");
    target.tagDetailSubscribeBtn = finder.castView(view, R.id.shiyang_tag_detail_subscribe_btn, "field 'tagDetailSubscribeBtn'");
    // DebouncingOnClickListener drops further clicks on debounced views until its posted re-enable
    // has run on the main thread, so a rapid double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_latest_item_underline, "field 'latestItemUnderline'");
    target.latestItemUnderline = finder.castView(view, R.id.shiyang_tag_detail_latest_item_underline, "field 'latestItemUnderline'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_hot_item_underline, "field 'hotItemUnderline'");
    target.hotItemUnderline = finder.castView(view, R.id.shiyang_tag_detail_hot_item_underline, "field 'hotItemUnderline'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_viewpager, "field 'tagDetailViewpager'");
    target.tagDetailViewpager = finder.castView(view, R.id.shiyang_tag_detail_viewpager, "field 'tagDetailViewpager'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_release_number_tv, "field 'releaseNumberTv'");
    target.releaseNumberTv = finder.castView(view, R.id.shiyang_tag_detail_release_number_tv, "field 'releaseNumberTv'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_fan_number_tv, "field 'fanNumberTv'");
    target.fanNumberTv = finder.castView(view, R.id.shiyang_tag_detail_fan_number_tv, "field 'fanNumberTv'");
    // The latest tab, hot tab and back icon are click-only and get no field.
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_latest_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_hot_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.tagDetailImageIv = null;
    target.tagDetailTitleTv = null;
    target.tagDetailSubscribeBtn = null;
    target.latestItemUnderline = null;
    target.hotItemUnderline = null;
    target.tagDetailViewpager = null;
    target.releaseNumberTv = null;
    target.fanNumberTv = null;
  }
}
