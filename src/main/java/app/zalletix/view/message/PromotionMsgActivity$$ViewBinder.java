/*
 * Binds four views of PromotionMsgActivity's layout into its package-visible fields by id, and
 * clears them again on unbind. Each id must exist in the inflated layout. The description string
 * names the field in the error findRequiredView raises when an id is missing. castView converts
 * the view to the field's declared type.
 */
package app.zalletix.view.message;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionMsgActivity$$ViewBinder<T extends PromotionMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.srl_promotion_msg, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.srl_promotion_msg, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rcv_promotion_msg, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_promotion_msg, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbarRightTv = null;
  }
}
