/*
 * Wires the views of one all-video module, its header and its list, into an AllVideoViewHolder.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. unbind
 * sets the same six fields back to null so the holder no longer points at the layout.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AllVideoViewHolder$$ViewBinder<T extends AllVideoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
        // Every lookup here is required: if an id is missing from the layout, findRequiredView
        // fails with the quoted field name in its message instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
            target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
            view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
            target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
            view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
            target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
            // The view with id jiantou is stored in mModuleMoreIv.
            view = finder.findRequiredView(source, R.id.jiantou, "field 'mModuleMoreIv'");
            target.mModuleMoreIv = finder.castView(view, R.id.jiantou, "field 'mModuleMoreIv'");
            // mModuleHeadRl is declared as a plain View, so the found view is stored without a
            // cast.
            view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
            target.mModuleHeadRl = view;
        view = finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
            target.mModuleIconIv = null;
            target.mModuleTitleTv = null;
            target.mModuleMoreTv = null;
            target.mModuleMoreIv = null;
            target.mModuleHeadRl = null;
        target.recyclerView = null;
    }
}
