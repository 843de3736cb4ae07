/*
 * Binds the detail screen's views to the activity's fields and routes its clicks, in the form
 * ButterKnife's ViewBinder expects. bind looks up each required view in the source by its resource
 * id, casts it to the field's type and stores it on the target; six of the views also get a
 * debouncing click listener that forwards every click to the target's single onViewClicked
 * handler. unbind runs after bind and sets the fifteen stored fields back to null so the activity
 * no longer holds the views.
 */
package app.zalletix.view.DailyMeals;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The generic bound T lets the same binder fill fields of DailyMealDetailActivity or of any
 * subclass of it, because every assignment goes through the target's package-visible fields.
 */
public class DailyMealDetailActivity$$ViewBinder<T extends app.zalletix.view.DailyMeals.DailyMealDetailActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Called with the activity as target; source is what the Finder searches for views. Fields are
     * filled in layout-id order, and a view that also takes clicks gets its listener right after
     * its field is set, reusing the same local view.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that error. A layout missing any of these ids stops binding at that line.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // The description names both the field and the click method, since this one view supplies
        // both and a missing view breaks both.
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout' and method 'onViewClicked'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        // The debouncing listener drops a repeat click that comes before its reset, so a fast
        // double tap reaches onViewClicked once; onViewClicked adds its own fast-click check on
        // top.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        // All six listeners call the same method and pass the clicked view, so
                        // onViewClicked tells them apart by view id.
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
        target.ivStar = finder.castView(view, R.id.iv_star, "field 'ivStar'");
        view = finder.findRequiredView(source, R.id.tv_remark_tips, "field 'tvRemarkTips' and method 'onViewClicked'");
        target.tvRemarkTips = finder.castView(view, R.id.tv_remark_tips, "field 'tvRemarkTips'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_remark_tips, "field 'llRemarkTips'");
        target.llRemarkTips = finder.castView(view, R.id.ll_remark_tips, "field 'llRemarkTips'");
        view = finder.findRequiredView(source, R.id.star_count_tv, "field 'starCountTv'");
        target.starCountTv = finder.castView(view, R.id.star_count_tv, "field 'starCountTv'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.view_likes_tv, "field 'viewLikesTv'");
        target.viewLikesTv = finder.castView(view, R.id.view_likes_tv, "field 'viewLikesTv'");
        view = finder.findRequiredView(source, R.id.iv_likes_meals, "field 'ivLikesMeals'");
        target.ivLikesMeals = finder.castView(view, R.id.iv_likes_meals, "field 'ivLikesMeals'");
        view = finder.findRequiredView(source, R.id.ll_likes_meals, "field 'llLikesMeals' and method 'onViewClicked'");
        target.llLikesMeals = finder.castView(view, R.id.ll_likes_meals, "field 'llLikesMeals'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.ll_comment_meals, "field 'llCommentMeals' and method 'onViewClicked'");
        target.llCommentMeals = finder.castView(view, R.id.ll_comment_meals, "field 'llCommentMeals'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv'");
        target.commentCountTv = finder.castView(view, R.id.comment_count_tv, "field 'commentCountTv'");
        // This view and the comment input below are looked up only for their click listener; the
        // activity has no field for them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_star_meals, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.shiyang_comment_input_ll, "method 'onViewClicked'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Only the fields are reset; the click listeners stay on the views, so a click after unbind
     * still reaches the target.
     */
    @Override
    public void unbind(final T target) {
        target.mToolbar = null;
        target.llContainer = null;
        target.toolbarTitle = null;
        target.toolbarRightLayout = null;
        target.nestedScrollView = null;
        target.ivStar = null;
        target.tvRemarkTips = null;
        target.llRemarkTips = null;
        target.starCountTv = null;
        target.titleBack = null;
        target.viewLikesTv = null;
        target.ivLikesMeals = null;
        target.llLikesMeals = null;
        target.llCommentMeals = null;
        target.commentCountTv = null;
    }


}
