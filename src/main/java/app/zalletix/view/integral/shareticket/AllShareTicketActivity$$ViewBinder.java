/*
 * Fills AllShareTicketActivity's pager, toolbar, tab text, underline and tab container fields from
 * the bound view tree, and sends taps on both tab containers to onViewClicked. Every lookup is
 * required. A layout that lacks one of these ids, or holds the wrong view type for it, fails
 * inside bind with an error naming the field. unbind sets all eight fields back to null.
 */
package app.zalletix.view.integral.shareticket;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllShareTicketActivity$$ViewBinder<T extends AllShareTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error message when the id is missing or the cast
    // fails.
    view = (View) finder.findRequiredView(source, R.id.job_detail_pager, "field 'jobDetailPager'");
    target.jobDetailPager = (ViewPager) finder.castView(view, R.id.job_detail_pager, "field 'jobDetailPager'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_now_tab, "field 'tvNowTab'");
    target.tvNowTab = (TextView) finder.castView(view, R.id.tv_now_tab, "field 'tvNowTab'");
    view = (View) finder.findRequiredView(source, R.id.underline_now_tab, "field 'underlineNowTab'");
    // The underline fields are typed as plain View, so no cast step is needed.
    target.underlineNowTab = view;
    // This one view serves both a field and the click method, hence the combined description; the
    // listener below is attached to this same view object.
    view = (View) finder.findRequiredView(source, R.id.ll_now_tab, "field 'llNowTab' and method 'onViewClicked'");
    target.llNowTab = (LinearLayout) finder.castView(view, R.id.ll_now_tab, "field 'llNowTab'");
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_history_tab, "field 'tvHistoryTab'");
    target.tvHistoryTab = (TextView) finder.castView(view, R.id.tv_history_tab, "field 'tvHistoryTab'");
    view = (View) finder.findRequiredView(source, R.id.underline_history_tab, "field 'underlineHistoryTab'");
    target.underlineHistoryTab = view;
    view = (View) finder.findRequiredView(source, R.id.ll_history_tab, "field 'llHistoryTab' and method 'onViewClicked'");
    target.llHistoryTab = (LinearLayout) finder.castView(view, R.id.ll_history_tab, "field 'llHistoryTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.jobDetailPager = null;
    target.toolbar = null;
    target.tvNowTab = null;
    target.underlineNowTab = null;
    target.llNowTab = null;
    target.tvHistoryTab = null;
    target.underlineHistoryTab = null;
    target.llHistoryTab = null;
  }
}
