/*
 * Binds the four views MoreVideoActivity uses, looking each one up by resource id in the given
 * source and assigning it to the matching field. bind must run before the activity touches these
 * fields. unbind sets them back to null. The quoted field name passed with each id is the text the
 * finder uses to describe the field if the view is missing or of the wrong type.
 */
package app.zalletix.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVideoActivity$$ViewBinder<T extends MoreVideoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is looked up as required and then cast to the field's declared type, so a
        // layout without one of these ids fails here rather than later.
        target.mToolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.toolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.mSmartRefreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.srl_more_video, "field 'mSmartRefreshLayout'"), R.id.srl_more_video, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rcv_more_video, "field 'mRecyclerView'"), R.id.rcv_more_video, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any of these fields read by the activity is null.
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
