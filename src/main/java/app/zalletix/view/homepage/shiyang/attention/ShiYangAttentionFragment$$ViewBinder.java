/*
 * Binds ShiYangAttentionFragment's grid, refresh layout and scroll-to-top image to views, and
 * routes clicks on the image to onViewClicked. unbind sets the three fields back to null. The
 * fragment binds in onCreateView and unbinds in onDestroyView.
 */
package app.zalletix.view.homepage.shiyang.attention;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShiYangAttentionFragment$$ViewBinder<T extends ShiYangAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.shiyangAttentionRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_attention_rv, "field 'shiyangAttentionRv'"), R.id.shiyang_attention_rv, "field 'shiyangAttentionRv'");
    target.shiyangAttentionSrl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_attention_srl, "field 'shiyangAttentionSrl'"), R.id.shiyang_attention_srl, "field 'shiyangAttentionSrl'");
    View view;
    // The scroll-to-top view is looked up once and used both for the field and for the click
    // listener. Its description names both uses for the missing-view failure.
    view = (View) finder.findRequiredView(source, R.id.shiyang_attention_scroll_to_top_iv, "field 'mIvScroll2Top' and method 'onViewClicked'");
    target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.shiyang_attention_scroll_to_top_iv, "field 'mIvScroll2Top'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onViewClicked takes no argument, so the clicked view p0 is not passed on.
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.shiyangAttentionRv = null;
    target.shiyangAttentionSrl = null;
    target.mIvScroll2Top = null;
  }
}
