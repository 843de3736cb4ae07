/*
 * Connects ShiYangMyFollowActivity to its layout. bind looks up four views by id and stores them
 * in the activity's fields, then puts debounced click listeners on three views that all forward to
 * onViewClicked. unbind clears the four view fields so the activity no longer holds those views;
 * the click listeners stay on the views.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShiYangMyFollowActivity$$ViewBinder<T extends ShiYangMyFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout,
    // and castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.shiyang_bar_holder, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.shiyang_bar_holder, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_user_item_underline, "field 'userItemUnderline'");
    target.userItemUnderline = finder.castView(view, R.id.shiyang_my_follow_user_item_underline, "field 'userItemUnderline'");
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_label_item_underline, "field 'labelItemUnderline'");
    target.labelItemUnderline = finder.castView(view, R.id.shiyang_my_follow_label_item_underline, "field 'labelItemUnderline'");
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_viewpager, "field 'userFollowViewpager'");
    target.userFollowViewpager = finder.castView(view, R.id.shiyang_my_follow_viewpager, "field 'userFollowViewpager'");
    // The user tab, label tab and back button share one handler, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_user_item, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_label_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionBar = null;
    target.userItemUnderline = null;
    target.labelItemUnderline = null;
    target.userFollowViewpager = null;
  }
}
