/*
 * Connects a DailyMealsHeadView to its inflated layout through ButterKnife. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * avatar, the name and the follow button also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind sets every bound field back to null, so the target must not touch
 * them after ButterKnife.unbind.
 */
package app.zalletix.view.DailyMeals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

public class DailyMealsHeadView$$ViewBinder<T extends DailyMealsHeadView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife puts the description string in its error when the id is missing or the view
        // has another type, so a layout change fails here rather than later as a null field.
        target.dailyMealsImgVp = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.daily_meals_img_vp, "field 'dailyMealsImgVp'"), R.id.daily_meals_img_vp, "field 'dailyMealsImgVp'");
        target.dailyMealsPageTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.daily_meals_page_tv, "field 'dailyMealsPageTv'"), R.id.daily_meals_page_tv, "field 'dailyMealsPageTv'");
        target.mealsTagFlowLayout = (TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.meals_tag_flow_layout, "field 'mealsTagFlowLayout'"), R.id.meals_tag_flow_layout, "field 'mealsTagFlowLayout'");
        target.tvTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvViewCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.view_count_tv, "field 'tvViewCount'"), R.id.view_count_tv, "field 'tvViewCount'");
        // One local is reused for the three clickable views, because each needs both the field and
        // a click listener on the same found view.
        View view;
        view = finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivHeaderPic' and method 'onViewClicked'");
        target.ivHeaderPic = (ImageView) finder.castView(view, R.id.iv_header_pic, "field 'ivHeaderPic'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before onViewClicked sees them;
        // the view's own FastClickAvoider adds a second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the avatar: both ids route to onViewClicked, which opens the
        // contributor's homepage for either one.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Follow button clicks take the same path; onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'onViewClicked'");
        target.btnRemark = (ToggleButton) finder.castView(view, R.id.btn_remark, "field 'btnRemark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIntro = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'"), R.id.tv_intro, "field 'tvIntro'");
        target.tvPublishTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'"), R.id.tv_publish_time, "field 'tvPublishTime'");
        target.llDailyMealAuthor = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_daily_meal_author, "field 'llDailyMealAuthor'"), R.id.ll_daily_meal_author, "field 'llDailyMealAuthor'");
        // These three views drive the VIP tag: setData shows either the SVIP layout with its label
        // or the normal level text.
        target.itemCommentLevelTagSvip = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.item_comment_level_tag_svip, "field 'itemCommentLevelTagSvip'"), R.id.item_comment_level_tag_svip, "field 'itemCommentLevelTagSvip'");
        target.itemCommentUserLevelTagNormal = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_comment_user_level_tag_normal, "field 'itemCommentUserLevelTagNormal'"), R.id.item_comment_user_level_tag_normal, "field 'itemCommentUserLevelTagNormal'");
        target.tvDialogSvipLabel = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'"), R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'");
    }

    /**
     * Clears each field set in bind; the listeners attached in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.dailyMealsImgVp = null;
        target.dailyMealsPageTv = null;
        target.mealsTagFlowLayout = null;
        target.tvTime = null;
        target.tvViewCount = null;
        target.ivHeaderPic = null;
        target.tvName = null;
        target.btnRemark = null;
        target.tvIntro = null;
        target.tvPublishTime = null;
        target.llDailyMealAuthor = null;
        target.itemCommentLevelTagSvip = null;
        target.itemCommentUserLevelTagNormal = null;
        target.tvDialogSvipLabel = null;
    }
}
