/*
 * Connects the views of the daily-meals screen to DailyMealsActivity's fields and routes its
 * clicks to that activity. bind looks up each required id in the source, casts it to the field's
 * declared type and stores it in the target. For six ids it also installs a debouncing click
 * listener that hands the clicked view to target.onViewClicked, which tells them apart by id.
 * unbind clears the fifteen field references again but leaves the listeners on the views. bind
 * needs the layout holding these ids to exist already.
 */
package app.zalletix.view.DailyMeals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The target type is bounded by DailyMealsActivity so the fields written below, which are
 * package-visible in that class, can be assigned directly from this same package.
 */
public class DailyMealsActivity$$ViewBinder<T extends DailyMealsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the source, and its text argument
        // names the field (and, for clickable views, the method) in that failure message; castView
        // then converts the view to the field's declared type.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // One local is reused for each view that needs both a field and a listener, so the same
        // instance is cast into the field and given the click handler.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout' and method 'onViewClicked'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        // Every listener forwards to the single onViewClicked handler; ButterKnife's debouncing
        // base class swallows rapid repeat taps before doClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivStar = finder.castView((View) finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'"), R.id.iv_star, "field 'ivStar'");
        view = (View) finder.findRequiredView(source, R.id.ll_star_meals, "field 'llStarMeals' and method 'onViewClicked'");
        target.llStarMeals = finder.castView(view, R.id.ll_star_meals, "field 'llStarMeals'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.starCountTv = finder.castView((View) finder.findRequiredView(source, R.id.star_count_tv, "field 'starCountTv'"), R.id.star_count_tv, "field 'starCountTv'");
        target.viewLikesTv = finder.castView((View) finder.findRequiredView(source, R.id.view_likes_tv, "field 'viewLikesTv'"), R.id.view_likes_tv, "field 'viewLikesTv'");
        target.ivLikesMeals = finder.castView((View) finder.findRequiredView(source, R.id.iv_likes_meals, "field 'ivLikesMeals'"), R.id.iv_likes_meals, "field 'ivLikesMeals'");
        view = (View) finder.findRequiredView(source, R.id.ll_likes_meals, "field 'llLikesMeals' and method 'onViewClicked'");
        target.llLikesMeals = finder.castView(view, R.id.ll_likes_meals, "field 'llLikesMeals'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_comment_meals, "field 'llCommentMeals' and method 'onViewClicked'");
        target.llCommentMeals = finder.castView(view, R.id.ll_comment_meals, "field 'llCommentMeals'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentCountTv = finder.castView((View) finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv'"), R.id.comment_count_tv, "field 'commentCountTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_remark_tips, "field 'tvRemarkTips' and method 'onViewClicked'");
        target.tvRemarkTips = finder.castView(view, R.id.tv_remark_tips, "field 'tvRemarkTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRemarkTips = finder.castView((View) finder.findRequiredView(source, R.id.ll_remark_tips, "field 'llRemarkTips'"), R.id.ll_remark_tips, "field 'llRemarkTips'");
        target.llDailyMeal = finder.castView((View) finder.findRequiredView(source, R.id.ll_daily_meal, "field 'llDailyMeal'"), R.id.ll_daily_meal, "field 'llDailyMeal'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // This id gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.shiyang_comment_input_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners stay attached to the views and
        // still refer to target.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.toolbarRightLayout = null;
        target.ivStar = null;
        target.llStarMeals = null;
        target.starCountTv = null;
        target.viewLikesTv = null;
        target.ivLikesMeals = null;
        target.llLikesMeals = null;
        target.llCommentMeals = null;
        target.commentCountTv = null;
        target.tvRemarkTips = null;
        target.llRemarkTips = null;
        target.llDailyMeal = null;
        target.toolbarTitle = null;
    }
}
