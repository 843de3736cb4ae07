/*
 * Binds the fields of StyleFirstItemViewHolder to views in the large-picture head row and routes
 * taps on click_layout to its onViewClicked. click_layout is bound and wired first, then the
 * picture, the status badge, the title and the subtitle. Each lookup throws if its id is missing.
 * unbind nulls all five fields.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithOneBigNSmallPicHolder$StoreAdapter$StyleFirstItemViewHolder$$ViewBinder<T extends StoreNewsWithOneBigNSmallPicHolder.StoreAdapter.StyleFirstItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T holder, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        holder.clickLayout = view;
        // Any tap that gets past the debounce calls the holder's onViewClicked, which reads the
        // row index from click_layout's tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        holder.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.activity_status_iv, "field 'activityStatusIv'");
        holder.activityStatusIv = finder.castView(view, R.id.activity_status_iv, "field 'activityStatusIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        holder.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.subtitle_tv, "field 'subtitleTv'");
        holder.subtitleTv = finder.castView(view, R.id.subtitle_tv, "field 'subtitleTv'");
    }

    @Override
    public void unbind(T holder) {
        // Only the field references are cleared; the click listener stays on the view.
        holder.clickLayout = null;
        holder.picIv = null;
        holder.activityStatusIv = null;
        holder.titleTv = null;
        holder.subtitleTv = null;
    }
}
