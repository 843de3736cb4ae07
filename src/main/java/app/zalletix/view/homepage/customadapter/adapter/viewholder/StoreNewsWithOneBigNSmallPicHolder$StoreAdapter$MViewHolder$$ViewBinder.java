/*
 * Binds the five fields of MViewHolder to views in a small-picture row. It also routes taps on
 * click_layout to the holder's onViewClicked. Each lookup throws if its id is missing, naming the
 * field. unbind nulls the fields but does not remove the listener from the view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithOneBigNSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithOneBigNSmallPicHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T holder, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        holder.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        holder.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        holder.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
        holder.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
        // The description names both the field and the method, because click_layout serves as a
        // bound field and also as the click target.
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        holder.clickLayout = view;
        // The DebouncingOnClickListener ignores a click that comes too soon after another, then
        // calls onViewClicked. holder is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T holder) {
        holder.picIv = null;
        holder.titleTv = null;
        holder.contentTv = null;
        holder.tvShowmore = null;
        holder.clickLayout = null;
    }
}
