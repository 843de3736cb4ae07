/*
 * Binds the four views of the store category screen into the activity's fields and clears them on
 * unbind. bind looks up each view in the source by resource id with findRequiredView, so a layout
 * missing any of these ids fails during binding. It then casts the view to the field's type, and
 * unbind nulls the same four fields.
 */
package app.zalletix.view.found;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreCategoryListActivity$$ViewBinder<T extends app.zalletix.view.found.StoreCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_store_caterogy, "field 'rcvStoreCaterogy'");
    target.rcvStoreCaterogy = finder.castView(view, R.id.rcv_store_caterogy, "field 'rcvStoreCaterogy'");
    view = finder.findRequiredView(source, R.id.srl_store_caterogy, "field 'srlStoreCaterogy'");
    target.srlStoreCaterogy = finder.castView(view, R.id.srl_store_caterogy, "field 'srlStoreCaterogy'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvStoreCaterogy = null;
    target.srlStoreCaterogy = null;
  }
}
