/*
 * Binds the activity's view fields to views found by id in the given source, and clears them again
 * on unbind. bind finds each required view and casts it to the type of the field it is assigned
 * to. unbind nulls the same ten fields, so the activity stops holding its views once the screen is
 * torn down.
 */
package app.zalletix.view.found;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreListDynamicActivity$$ViewBinder<T extends StoreListDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist, passing a description used in the error if it
   * is absent, then casts it to the type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic_store, "field 'rcvDynamicStore'");
    target.rcvDynamicStore = finder.castView(view, R.id.rcv_dynamic_store, "field 'rcvDynamicStore'");
    view = finder.findRequiredView(source, R.id.srl_dynamic_store, "field 'srlDynamicStore'");
    target.srlDynamicStore = finder.castView(view, R.id.srl_dynamic_store, "field 'srlDynamicStore'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.sub_tab_layout, "field 'subTabLayout'");
    target.subTabLayout = finder.castView(view, R.id.sub_tab_layout, "field 'subTabLayout'");
    // The ids and field names differ here: more_rl fills popupRl, and later search_cet fills
    // searchText.
    view = finder.findRequiredView(source, R.id.more_rl, "field 'popupRl'");
    target.popupRl = finder.castView(view, R.id.more_rl, "field 'popupRl'");
    view = finder.findRequiredView(source, R.id.sub_collapsing, "field 'subCollapsing'");
    target.subCollapsing = finder.castView(view, R.id.sub_collapsing, "field 'subCollapsing'");
    view = finder.findRequiredView(source, R.id.search_cet, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_cet, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.appBar_layout, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBar_layout, "field 'mAppBar'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvDynamicStore = null;
    target.srlDynamicStore = null;
    target.tabLayout = null;
    target.subTabLayout = null;
    target.popupRl = null;
    target.subCollapsing = null;
    target.searchText = null;
    target.mAppBar = null;
  }
}
