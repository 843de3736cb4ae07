/*
 * Connects ShiYangMyFollowLabelFragment to its inflated layout. bind finds the list and the
 * refresh layout by id and stores them, failing with the quoted field name if either is missing.
 * unbind sets both fields back to null.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShiYangMyFollowLabelFragment$$ViewBinder<T extends ShiYangMyFollowLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.shiyang_my_follow_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shiyang_my_follow_srl, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.shiyang_my_follow_srl, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
