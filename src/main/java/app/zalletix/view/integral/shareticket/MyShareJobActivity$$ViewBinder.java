/*
 * Wires the views of MyShareJobActivity's layout into its fields and sends clicks on both tab
 * containers to its onViewClicked. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. unbind clears the same eight fields.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyShareJobActivity$$ViewBinder<T extends MyShareJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.job_detail_pager, "field 'jobDetailPager'");
    target.jobDetailPager = finder.castView(view, R.id.job_detail_pager, "field 'jobDetailPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_now_tab, "field 'tvNowTab'");
    target.tvNowTab = finder.castView(view, R.id.tv_now_tab, "field 'tvNowTab'");
    view = finder.findRequiredView(source, R.id.underline_now_tab, "field 'underlineNowTab'");
    // The underline fields are declared as plain View, so the found view is stored without a cast.
    target.underlineNowTab = view;
    view = finder.findRequiredView(source, R.id.ll_now_tab, "field 'llNowTab' and method 'onViewClicked'");
    target.llNowTab = finder.castView(view, R.id.ll_now_tab, "field 'llNowTab'");
    // Both tab containers share one handler, and onViewClicked tells them apart by view id. The
    // debouncing listener drops clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_tab, "field 'tvHistoryTab'");
    target.tvHistoryTab = finder.castView(view, R.id.tv_history_tab, "field 'tvHistoryTab'");
    view = finder.findRequiredView(source, R.id.underline_history_tab, "field 'underlineHistoryTab'");
    target.underlineHistoryTab = view;
    view = finder.findRequiredView(source, R.id.ll_history_tab, "field 'llHistoryTab' and method 'onViewClicked'");
    target.llHistoryTab = finder.castView(view, R.id.ll_history_tab, "field 'llHistoryTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on the views; only the field references are cleared, so
    // the fields must not be used until bind runs again.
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
