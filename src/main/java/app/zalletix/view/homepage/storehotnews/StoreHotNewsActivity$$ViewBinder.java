/*
 * Binds and releases the activity's toolbar, title text, refresh layout and list views by resource
 * id for ButterKnife.
 */
package app.zalletix.view.homepage.storehotnews;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHotNewsActivity$$ViewBinder<T extends StoreHotNewsActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each view is looked up as required, so a missing id fails binding, and is then cast to the
    // field's type; the field names appear in the messages for those failures.
    View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = ((Toolbar)finder.castView(view, R.id.toolbar, "field 'mToolbar'"));
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = ((TextView)finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'"));
    view = finder.findRequiredView(source, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = ((SmartRefreshLayout)finder.castView(view, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'"));
    view = finder.findRequiredView(source, R.id.store_hot_news_display_rv, "field 'mRvDisplay'");
    target.mRvDisplay = ((RecyclerView)finder.castView(view, R.id.store_hot_news_display_rv, "field 'mRvDisplay'"));
  }

  public void unbind(T target)
  {
    // Clears the four bound fields so the activity keeps no view references once unbound.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRvDisplay = null;
  }
}
