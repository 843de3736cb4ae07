/*
 * Binds the user homepage activity's views to its fields and hooks up its click handlers. bind
 * looks up each required view by id in source, casts it to the field's type and assigns it to the
 * target. The subscribe button and the back icon each get a debouncing listener that forwards to
 * the activity's single onViewClicked handler. unbind nulls every field that bind set, so the
 * activity stops holding those views.
 */
package app.zalletix.view.homepage.shiyang.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShiYangUserHomepageActivity$$ViewBinder<T extends ShiYangUserHomepageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call gets a description of the field or method that needs the view, so
     * a missing id produces a message naming that member; the cast then checks the view against
     * the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.shiyangBarHolder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_bar_holder, "field 'shiyangBarHolder'"), R.id.shiyang_bar_holder, "field 'shiyangBarHolder'");
        target.shiyangUserHomepageImageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_image_iv, "field 'shiyangUserHomepageImageIv'"), R.id.shiyang_user_homepage_image_iv, "field 'shiyangUserHomepageImageIv'");
        target.shiyangUserHomepageTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_title_tv, "field 'shiyangUserHomepageTitleTv'"), R.id.shiyang_user_homepage_title_tv, "field 'shiyangUserHomepageTitleTv'");
        target.shiyangUserHomepageReleaseNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_release_number_tv, "field 'shiyangUserHomepageReleaseNumberTv'"), R.id.shiyang_user_homepage_release_number_tv, "field 'shiyangUserHomepageReleaseNumberTv'");
        target.shiyangUserHomepageFanNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_fan_number_tv, "field 'shiyangUserHomepageFanNumberTv'"), R.id.shiyang_user_homepage_fan_number_tv, "field 'shiyangUserHomepageFanNumberTv'");
        // One local is reused for the two views that also need a click listener, since each must
        // be kept after lookup to attach it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.shiyang_user_homepage_subscribe_btn, "field 'shiyangUserHomepageSubscribeBtn' and method 'onViewClicked'");
        target.shiyangUserHomepageSubscribeBtn = (TextView) finder.castView(view, R.id.shiyang_user_homepage_subscribe_btn, "field 'shiyangUserHomepageSubscribeBtn'");
        // ButterKnife's debouncing wrapper drops extra clicks that arrive in quick succession, so
        // one tap triggers only one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        target.shiyangUserHomepageRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_rv, "field 'shiyangUserHomepageRv'"), R.id.shiyang_user_homepage_rv, "field 'shiyangUserHomepageRv'");
        target.shiyangUserHomepageSrl = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.shiyang_user_homepage_srl, "field 'shiyangUserHomepageSrl'"), R.id.shiyang_user_homepage_srl, "field 'shiyangUserHomepageSrl'");
        // The back icon has no field; it is looked up only to attach the same click handler, so
        // its description names just the method.
        view = (View) finder.findRequiredView(source, R.id.shiyang_user_homepage_back_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only fields are cleared here; the listeners stay on the views and are released together with
     * them.
     */
    @Override public void unbind(T target) {
        target.shiyangBarHolder = null;
        target.shiyangUserHomepageImageIv = null;
        target.shiyangUserHomepageTitleTv = null;
        target.shiyangUserHomepageReleaseNumberTv = null;
        target.shiyangUserHomepageFanNumberTv = null;
        target.shiyangUserHomepageSubscribeBtn = null;
        target.shiyangUserHomepageRv = null;
        target.shiyangUserHomepageSrl = null;
    }
}
