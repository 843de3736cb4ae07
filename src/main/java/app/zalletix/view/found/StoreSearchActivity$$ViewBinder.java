/*
 * Connects StoreSearchActivity's annotated view fields to the views in its layout, and later lets
 * go of them. bind looks up each id in the given source through the Finder, casts the view to the
 * field's type and stores it on the target. It also wires the clear-history icon to the activity's
 * click handler. unbind sets the same ten fields back to null.
 */
package app.zalletix.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a null field. The description string names the field, and the method where
   * there is one, for that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_cet, "field 'titleSearchCet'");
    target.titleSearchCet = finder.castView(view, R.id.search_cet, "field 'titleSearchCet'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.last_tv, "field 'last_tv'");
    target.last_tv = finder.castView(view, R.id.last_tv, "field 'last_tv'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'");
    target.searchFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'searchFlowLayout'");
    // This view both fills clearIv and receives the click listener, so its description names the
    // method as well as the field.
    view = finder.findRequiredView(source, R.id.iv_clear_record, "field 'clearIv' and method 'onViewClick'");
    target.clearIv = finder.castView(view, R.id.iv_clear_record, "field 'clearIv'");
    // The debouncing listener ignores a second click that arrives before the first has finished on
    // the main thread, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_search, "field 'rcvSearch'");
    target.rcvSearch = finder.castView(view, R.id.rcv_search, "field 'rcvSearch'");
    view = finder.findRequiredView(source, R.id.srl_search, "field 'srlSearch'");
    target.srlSearch = finder.castView(view, R.id.srl_search, "field 'srlSearch'");
    // The id keeps its layout spelling, cancle, while the field it fills is named cancel.
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancle, "field 'cancel'");
  }

  /**
   * Nulls every field that bind filled, so the activity holds no view references after unbinding.
   * The icon's click listener is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.titleSearchCet = null;
    target.searchScrollView = null;
    target.last_tv = null;
    target.searchFlowLayout = null;
    target.clearIv = null;
    target.rcvSearch = null;
    target.srlSearch = null;
    target.cancel = null;
  }
}
