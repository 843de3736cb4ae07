/*
 * Connects the message detail screen's fourteen view fields to the views in its layout and
 * detaches them again. bind looks up each view by resource id in the given source and assigns it
 * to the matching field of the target. unbind sets those same fields back to null, so a field
 * added to one method needs a matching entry in the other.
 */
package app.zalletix.view.message;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * Typed on T so the same binder serves MyMsgDetailActivity and any subclass, writing straight into
 * its package-visible fields from within the same package.
 */
public class MyMsgDetailActivity$$ViewBinder<T extends MyMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field takes two steps. findRequiredView locates the view by id in source and fails
        // with the quoted field description when the layout lacks it. castView then converts the
        // view to the field's declared type, which is why the id and description appear on both
        // lines.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.textDate, "field 'textDate'");
        target.textDate = finder.castView(view, R.id.textDate, "field 'textDate'");
        view = finder.findRequiredView(source, R.id.textSource, "field 'textSource'");
        target.textSource = finder.castView(view, R.id.textSource, "field 'textSource'");
        view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
        target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
        // The feedback views use long layout ids that differ from their field names, so the
        // description string carries the field name and a failure message points at the Java field
        // rather than the id.
        view = finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'");
        target.feedBackContentTv = finder.castView(view, R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'");
        view = finder.findRequiredView(source, R.id.feed_back_time_tv, "field 'feedBackTimeTv'");
        target.feedBackTimeTv = finder.castView(view, R.id.feed_back_time_tv, "field 'feedBackTimeTv'");
        view = finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'");
        target.feedBackContentLl = finder.castView(view, R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'");
        view = finder.findRequiredView(source, R.id.tv_mymsgdetailcontent, "field 'textMsgContent'");
        target.textMsgContent = finder.castView(view, R.id.tv_mymsgdetailcontent, "field 'textMsgContent'");
        view = finder.findRequiredView(source, R.id.tv_check, "field 'textCheck'");
        target.textCheck = finder.castView(view, R.id.tv_check, "field 'textCheck'");
        view = finder.findRequiredView(source, R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'");
        target.llytMyMsgDetailContent = finder.castView(view, R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'");
        view = finder.findRequiredView(source, R.id.layout_login_info, "field 'layoutLoginInfo'");
        target.layoutLoginInfo = finder.castView(view, R.id.layout_login_info, "field 'layoutLoginInfo'");
        view = finder.findRequiredView(source, R.id.tv_togo, "field 'tvTogo'");
        target.tvTogo = finder.castView(view, R.id.tv_togo, "field 'tvTogo'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, in the same order, so the target no longer holds
        // on to the views after unbinding.
        target.toolbarTitle = null;
        target.mToolbar = null;
        target.textTitle = null;
        target.textDate = null;
        target.textSource = null;
        target.textContent = null;
        target.feedBackContentTv = null;
        target.feedBackTimeTv = null;
        target.feedBackContentLl = null;
        target.textMsgContent = null;
        target.textCheck = null;
        target.llytMyMsgDetailContent = null;
        target.layoutLoginInfo = null;
        target.tvTogo = null;
    }
}
