/*
 * Connects AdvertiseVideoPlayHeadView's title field and its close and share buttons to views found
 * in the inflated layout. Both buttons route to the one onViewClicked method.
 */
package app.zalletix.view.liveShow.view;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AdvertiseVideoPlayHeadView$$ViewBinder<T extends AdvertiseVideoPlayHeadView> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain every bound id.
        target.videoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'"), R.id.video_title, "field 'videoTitle'");
        ((View) finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener drops clicks that come too close together before forwarding
            // the view, so onViewClicked can tell the buttons apart by id.
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the title field is cleared; the click listeners stay attached to their views.
     */
    public void unbind(T target) {
        target.videoTitle = null;
    }
}
