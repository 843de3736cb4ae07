/*
 * Binds the four views of the likes-and-collection screen to the activity's fields by resource id,
 * and clears them again. bind looks up each view as required, passing the field name for the error
 * text, then casts it to the field's type. unbind sets the same four fields to null, so the
 * activity keeps no view references afterwards.
 */
package app.zalletix.view.message.dailymeal;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LikesAndCollectionActivity$$ViewBinder<T extends LikesAndCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is cast straight into its field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.srl_likes_and_collection, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.srl_likes_and_collection, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rcv_likes_and_collection, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rcv_likes_and_collection, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
        target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.topIv = null;
    }
}
