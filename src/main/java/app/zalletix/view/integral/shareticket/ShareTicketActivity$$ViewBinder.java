/*
 * Connects ShareTicketActivity's layout to its fields and its click handler. bind finds each
 * required view by id, casts it to its field type, stores it, and attaches a debouncing listener
 * to five views that forwards to onViewClicked. Three of those ids (toolbar_right_layout,
 * tv_share_rules, tv_share_flows) are clickable only and have no field. unbind nulls the nine
 * fields.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareTicketActivity$$ViewBinder<T extends ShareTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the field and, where there is one, the method, so a missing id
    // reports which binding needed it.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft' and method 'onViewClicked'");
    target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    // All five listeners call the same onViewClicked, which branches on the clicked view's id, so
    // a new clickable id also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // castView casts to the field's declared type, RollingCarouselView here, and fails with the
    // description if the view has another type.
    view = finder.findRequiredView(source, R.id.roll_share_view, "field 'rollShareView'");
    target.rollShareView = finder.castView(view, R.id.roll_share_view, "field 'rollShareView'");
    view = finder.findRequiredView(source, R.id.tv_toSee, "field 'tvToSee'");
    target.tvToSee = finder.castView(view, R.id.tv_toSee, "field 'tvToSee'");
    view = finder.findRequiredView(source, R.id.tv_uncomplete_job, "field 'tvUncompleteJob'");
    target.tvUncompleteJob = finder.castView(view, R.id.tv_uncomplete_job, "field 'tvUncompleteJob'");
    view = finder.findRequiredView(source, R.id.rv_share_ticket, "field 'rvShareTicket'");
    target.rvShareTicket = finder.castView(view, R.id.rv_share_ticket, "field 'rvShareTicket'");
    view = finder.findRequiredView(source, R.id.tv_show_share_more, "field 'tvShowShareMore' and method 'onViewClicked'");
    target.tvShowShareMore = finder.castView(view, R.id.tv_show_share_more, "field 'tvShowShareMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Found only to attach the listener; the container is not kept on the target.
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_rules, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_flows, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The listeners stay attached to the views; after this the target's fields are null and must not
   * be used until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.toolbarIvLeft = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarRightTv = null;
    target.rollShareView = null;
    target.tvToSee = null;
    target.tvUncompleteJob = null;
    target.rvShareTicket = null;
    target.tvShowShareMore = null;
  }
}
