/*
 * Fills the activity's four view fields by finding each required view id in the source and casting
 * it to the field's type. unbind sets the same four fields back to null. The text passed with each
 * id names the field being filled.
 */
package app.zalletix.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PastRecipesActivity$$ViewBinder<T extends PastRecipesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing instead of leaving the field null, so the
        // layout must contain all four ids.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_past_recipes, "field 'mSmartRefreshLayout'"), R.id.srl_past_recipes, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_past_recipes, "field 'mRecyclerView'"), R.id.rcv_past_recipes, "field 'mRecyclerView'");
        target.topIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.top_iv, "field 'topIv'"), R.id.top_iv, "field 'topIv'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the unbound views be released while the activity object
        // still exists.
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.topIv = null;
    }
}
