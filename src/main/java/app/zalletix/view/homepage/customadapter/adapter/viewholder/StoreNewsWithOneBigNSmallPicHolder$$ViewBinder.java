/*
 * Connects the @Bind fields of StoreNewsWithOneBigNSmallPicHolder to views under the given source.
 * bind looks up each id, casts the view to the field's type and assigns it. unbind sets the same
 * six fields back to null. findRequiredView throws when an id is missing from the layout, and its
 * description string names the field in the error.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class StoreNewsWithOneBigNSmallPicHolder$$ViewBinder<T extends StoreNewsWithOneBigNSmallPicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
        target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
        view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
        target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
        view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
        target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
        view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
        // mModuleHeadRl is declared as a plain View, so no cast is needed.
        target.mModuleHeadRl = view;
        view = finder.findRequiredView(source, R.id.recy_view, "field 'mRecyclView'");
        target.mRecyclView = finder.castView(view, R.id.recy_view, "field 'mRecyclView'");
        view = finder.findRequiredView(source, R.id.jiantou, "field 'mIvRightArrow'");
        target.mIvRightArrow = finder.castView(view, R.id.jiantou, "field 'mIvRightArrow'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops this holder's references to its views; the views must not be
        // used through the holder after this.
        target.mModuleIconIv = null;
        target.mModuleTitleTv = null;
        target.mModuleMoreTv = null;
        target.mModuleHeadRl = null;
        target.mRecyclView = null;
        target.mIvRightArrow = null;
    }
}
