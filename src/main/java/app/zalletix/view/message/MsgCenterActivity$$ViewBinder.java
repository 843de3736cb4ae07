/*
 * Copies nine views from the inflated layout into the matching fields of a MsgCenterActivity, then
 * clears those fields again on unbind. bind looks up each id in source through the finder and
 * casts the view to the field's declared type. unbind sets every one of those fields to null, so
 * it must run only after the views are no longer used.
 */
package app.zalletix.view.message;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MsgCenterActivity$$ViewBinder<T extends app.zalletix.view.message.MsgCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable slot holds each found view just long enough to cast it into its field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // text only labels that failure, so a renamed id or field must be changed in both calls of
    // each pair.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.system_msg_recy, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.system_msg_recy, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarIvLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.mToolbarRightTv = null;
    target.toolbarRightLayout = null;
    target.mToolbar = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.content = null;
  }
}
