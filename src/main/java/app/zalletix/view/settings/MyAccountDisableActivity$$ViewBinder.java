/*
 * Connects MyAccountDisableActivity to its layout: bind finds the toolbar, remark field and
 * disable button by id, stores them in the activity's fields and gives the button a debouncing
 * listener that calls onViewClicked. unbind clears those fields. The text passed with each lookup
 * names the field in the error raised when a required view is missing.
 */
package app.zalletix.view.settings;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyAccountDisableActivity$$ViewBinder<T extends MyAccountDisableActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.remark_et, "field 'remarkEt'");
        target.remarkEt = finder.castView(view, R.id.remark_et, "field 'remarkEt'");
        view = finder.findRequiredView(source, R.id.btn_disable, "field 'btnDisable' and method 'onViewClicked'");
        target.btnDisable = finder.castView(view, R.id.btn_disable, "field 'btnDisable'");
        // The click listener is attached to the same view that was just stored as btnDisable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Releases the view references so the activity does not keep them after unbinding.
        target.toolbar = null;
        target.remarkEt = null;
        target.btnDisable = null;
    }
}
