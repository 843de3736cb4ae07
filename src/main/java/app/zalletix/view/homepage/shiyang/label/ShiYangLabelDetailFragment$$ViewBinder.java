/*
 * Binds the fragment's recycler view and refresh layout to the views with the matching ids in the
 * given source, failing through findRequiredView when one is missing. unbind sets both fields back
 * to null.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShiYangLabelDetailFragment$$ViewBinder<T extends ShiYangLabelDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message when the view cannot be found or
    // cast.
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.shiyang_tag_detail_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shiyang_tag_detail_srl, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.shiyang_tag_detail_srl, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
