/*
 * ButterKnife binder for CustomPageActivity: bind looks up each required view by id, casts it into
 * the matching activity field, and routes the share and back buttons to onViewClicked through
 * debouncing listeners. unbind clears the six view fields.
 */
package app.zalletix.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomPageActivity$$ViewBinder<T extends CustomPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted description is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so onViewClicked is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.headlayout, "field 'mHead'");
    // No cast is needed because mHead is declared as a plain View.
    target.mHead = view;
    view = finder.findRequiredView(source, R.id.custom_default_title_sim, "field 'customDefaultTitleSim'");
    target.customDefaultTitleSim = finder.castView(view, R.id.custom_default_title_sim, "field 'customDefaultTitleSim'");
    // The back button has no field; it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.tvTitle = null;
    target.ivShare = null;
    target.slidingTabs = null;
    target.viewpager = null;
    target.mHead = null;
    target.customDefaultTitleSim = null;
  }
}
