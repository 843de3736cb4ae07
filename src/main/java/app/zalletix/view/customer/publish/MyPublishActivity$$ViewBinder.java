/*
 * Binds the four views of MyPublishActivity by id and clears them again on unbind. Each required
 * lookup fails when its id is absent from the layout, and the message names the field.
 */
package app.zalletix.view.customer.publish;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishActivity$$ViewBinder<T extends MyPublishActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found and then cast to the field's type, with the field name passed for
        // error messages.
        target.mToolbar = (Toolbar) finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),R.id.toolbar,"field 'mToolbar'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"),R.id.refresh_layout,"field 'mSmartRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"),R.id.recycler_view,"field 'mRecyclerView'");
        target.topIv = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.top_iv, "field 'topIv'"),R.id.top_iv,"field 'topIv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.topIv = null;

    }
}
