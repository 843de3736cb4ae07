/*
 * Fills CreateFansActivity's four view fields by layout id. bind uses findRequiredView, so a
 * layout missing any of these ids fails at bind time rather than leaving a null field. unbind
 * clears the same four fields.
 */
package app.zalletix.view.message.dailymeal;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateFansActivity$$ViewBinder<T extends CreateFansActivity> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.srl_create_fans, "field 'mSmartRefreshLayout'");
		target.mSmartRefreshLayout = finder.castView(view, R.id.srl_create_fans, "field 'mSmartRefreshLayout'");
		view = finder.findRequiredView(source, R.id.rcv_create_fans, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.rcv_create_fans, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
		target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
	}
	@Override
	public void unbind(T target) {
		// Clearing the fields drops the activity's references to views from the released layout.
		target.mToolbar = null;
		target.mSmartRefreshLayout = null;
		target.mRecyclerView = null;
		target.topIv = null;
	}
}
