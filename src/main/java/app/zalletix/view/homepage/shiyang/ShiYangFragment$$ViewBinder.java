/*
 * Connects ShiYangFragment's bound fields and its click method to views. bind looks up each id in
 * source, casts the view into the matching field, and hooks both tab items to onViewClicked.
 * unbind sets the same four fields back to null. ShiYangFragment calls bind from onCreateView and
 * unbind from onDestroyView, so the fields hold views only between those two calls.
 */
package app.zalletix.view.homepage.shiyang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShiYangFragment$$ViewBinder<T extends ShiYangFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from source, so every bound id must exist in
    // fragment_shiyang. The quoted description names the field in that failure.
    target.shiyangBarHolder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_bar_holder, "field 'shiyangBarHolder'"), R.id.shiyang_bar_holder, "field 'shiyangBarHolder'");
    target.shiyangAttentionTabUnderline = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_tag_detail_latest_item_underline, "field 'shiyangAttentionTabUnderline'"), R.id.shiyang_tag_detail_latest_item_underline, "field 'shiyangAttentionTabUnderline'");
    target.shiyangFoundTabUnderline = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_tag_detail_hot_item_underline, "field 'shiyangFoundTabUnderline'"), R.id.shiyang_tag_detail_hot_item_underline, "field 'shiyangFoundTabUnderline'");
    target.shiyangViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_viewpager, "field 'shiyangViewpager'"), R.id.shiyang_viewpager, "field 'shiyangViewpager'");
    ((View) finder.findRequiredView(source, R.id.shiyang_attention_tab_item, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    ((View) finder.findRequiredView(source, R.id.shiyang_found_tab_item, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views, which are discarded with
    // the fragment's view.
    target.shiyangBarHolder = null;
    target.shiyangAttentionTabUnderline = null;
    target.shiyangFoundTabUnderline = null;
    target.shiyangViewpager = null;
  }
}
