/*
 * Binds the container and image views of one video list item into its MViewHolder, and routes taps
 * on the image to the holder's onViewClicked; unbind clears both fields again.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllVideoViewHolder$VideoAdapter$MViewHolder$$ViewBinder<T extends AllVideoViewHolder.VideoAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
        view = finder.findRequiredView(source, R.id.container_rl, "field 'mContainerRl'");
            target.mContainerRl = finder.castView(view, R.id.container_rl, "field 'mContainerRl'");
        view = finder.findRequiredView(source, R.id.store_image_tv, "field 'storeImageTv' and method 'onViewClicked'");
        target.storeImageTv = finder.castView(view, R.id.store_image_tv, "field 'storeImageTv'");
        // Because the listener is a DebouncingOnClickListener, doClick runs only for clicks that
        // pass its debounce, so taps in quick succession are collapsed before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
            target.mContainerRl = null;
        target.storeImageTv = null;
    }
}
