/*
 * Wires LiveShowHeadView's annotated fields to the views of its inflated layout, and routes clicks
 * from the coin row, close icon and share icon to the one onViewClicked(View) handler. bind must
 * run after the layout has been inflated, because each lookup requires its view to exist; unbind
 * later clears the field references.
 */
package app.zalletix.view.liveShow.realtime;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowHeadView$$ViewBinder<T extends LiveShowHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is absent from source, so
        // a layout lacking any of these views fails at bind time rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.background_view, "field 'mBackgroundView'");
        target.mBackgroundView = view;
        view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.photo_iv, "field 'mPhotoIv'");
        target.mPhotoIv = finder.castView(view, R.id.photo_iv, "field 'mPhotoIv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
        target.mNumTv = finder.castView(view, R.id.num_tv, "field 'mNumTv'");
        // The coin row is both a field and a click target, so the same View gets the cast
        // assignment and the listener.
        view = finder.findRequiredView(source, R.id.ll_total_coin, "field 'llTotalCoin' and method 'onViewClicked'");
        target.llTotalCoin = finder.castView(view, R.id.ll_total_coin, "field 'llTotalCoin'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_total_coin, "field 'mTotalCoinTv'");
        target.mTotalCoinTv = finder.castView(view, R.id.tv_total_coin, "field 'mTotalCoinTv'");
        // Close and share icons have no fields; they only get listeners, so unbind has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the click listeners set in bind stay on the views.
        target.mBackgroundView = null;
        target.mTimeTv = null;
        target.mPhotoIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
        target.llTotalCoin = null;
        target.mTotalCoinTv = null;
    }
}
