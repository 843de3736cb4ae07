/*
 * Butter Knife binder for the comment-and-mention screen. It finds the bar holder, the list, the
 * refresh layout and the scroll-to-top icon and assigns them to the activity's fields. It also
 * sends clicks on the scroll-to-top icon and the back icon to onViewClicked. unbind nulls the four
 * fields; the click listeners stay on their views.
 */
package app.zalletix.view.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentAndAtMeActivity$$ViewBinder<T extends CommentAndAtMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_bar_holder, "field 'messageBarHolder'");
    target.messageBarHolder = finder.castView(view, R.id.message_bar_holder, "field 'messageBarHolder'");
    view = finder.findRequiredView(source, R.id.comment_and_at_list_rv, "field 'commentAndAtListRv'");
    target.commentAndAtListRv = finder.castView(view, R.id.comment_and_at_list_rv, "field 'commentAndAtListRv'");
    view = finder.findRequiredView(source, R.id.comment_and_at_refresh_sr, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.comment_and_at_refresh_sr, "field 'refreshLayout'");
    // This view is both stored in a field and given a click listener, so the description names
    // both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.comment_and_at_scroll_to_top_iv, "field 'mIvScroll2Top' and method 'onViewClicked'");
    target.mIvScroll2Top = finder.castView(view, R.id.comment_and_at_scroll_to_top_iv, "field 'mIvScroll2Top'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has a click binding but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.comment_and_at_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.messageBarHolder = null;
    target.commentAndAtListRv = null;
    target.refreshLayout = null;
    target.mIvScroll2Top = null;
  }
}
