/*
 * Connects ShareTicketDetailActivity's layout to its six view fields. bind finds each required id
 * in the source, casts the view to the field's type and stores it, and unbind sets the same fields
 * back to null. No click handlers are attached.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShareTicketDetailActivity$$ViewBinder<T extends ShareTicketDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so all six ids
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_share_head, "field 'ivShareHead'");
    target.ivShareHead = finder.castView(view, R.id.iv_share_head, "field 'ivShareHead'");
    view = finder.findRequiredView(source, R.id.rv_share_ticket, "field 'rvShareTicket'");
    target.rvShareTicket = finder.castView(view, R.id.rv_share_ticket, "field 'rvShareTicket'");
    view = finder.findRequiredView(source, R.id.rv_share_ticket_friend, "field 'rvShareTicketFriend'");
    target.rvShareTicketFriend = finder.castView(view, R.id.rv_share_ticket_friend, "field 'rvShareTicketFriend'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, and the activity must not touch them until bind runs again.
    target.toolbarTitle = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.ivShareHead = null;
    target.rvShareTicket = null;
    target.rvShareTicketFriend = null;
  }
}
