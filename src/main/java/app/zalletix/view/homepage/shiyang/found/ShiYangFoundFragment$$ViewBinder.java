/*
 * Connects the fragment's annotated fields and click handlers to the views in its inflated layout.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. It also gives the scroll-to-top image and the daily meals "more" view click
 * listeners that both call onViewClicked. unbind clears the same fields when the fragment's view
 * goes away.
 */
package app.zalletix.view.homepage.shiyang.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.sylarix.androidframe.customView.AdvancedScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShiYangFoundFragment$$ViewBinder<T extends ShiYangFoundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view only has to live long enough to
        // be cast and stored.
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.shiyang_found_sv, "field 'scrollView'");
        target.scrollView = (AdvancedScrollView) finder.castView(view, R.id.shiyang_found_sv, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.xbanner, "field 'xBanner'");
        target.xBanner = (XBanner) finder.castView(view, R.id.xbanner, "field 'xBanner'");
        view = finder.findRequiredView(source, R.id.shiyang_found_daily_meals_list, "field 'dailyMealsRV'");
        target.dailyMealsRV = (RecyclerView) finder.castView(view, R.id.shiyang_found_daily_meals_list, "field 'dailyMealsRV'");
        view = finder.findRequiredView(source, R.id.shiyang_found_tags, "field 'shiyangFoundTags'");
        target.shiyangFoundTags = (TagFlowLayout) finder.castView(view, R.id.shiyang_found_tags, "field 'shiyangFoundTags'");
        view = finder.findRequiredView(source, R.id.shiyang_food_topic_list, "field 'shiyangFoodTopicList'");
        target.shiyangFoodTopicList = (RecyclerView) finder.castView(view, R.id.shiyang_food_topic_list, "field 'shiyangFoodTopicList'");
        view = finder.findRequiredView(source, R.id.shiyang_found_srl, "field 'shiyangFoundSrl'");
        target.shiyangFoundSrl = (SmartRefreshLayout) finder.castView(view, R.id.shiyang_found_srl, "field 'shiyangFoundSrl'");
        // This view is both stored in a field and given a click handler, so its description names
        // both.
        view = finder.findRequiredView(source, R.id.shiyang_found_scroll_to_top_iv, "field 'mIvScroll2Top' and method 'onViewClicked'");
        target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.shiyang_found_scroll_to_top_iv, "field 'mIvScroll2Top'");
        // The debouncing listener drops a second click that comes right after the first, so a
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.shiyang_found_daily_meals_rl, "field 'shiyangFoundDailyMealsRl'");
        target.shiyangFoundDailyMealsRl = (RelativeLayout) finder.castView(view, R.id.shiyang_found_daily_meals_rl, "field 'shiyangFoundDailyMealsRl'");
        view = finder.findRequiredView(source, R.id.shiyang_found_food_topic_rl, "field 'shiyangFoundFoodTopicRl'");
        target.shiyangFoundFoodTopicRl = (RelativeLayout) finder.castView(view, R.id.shiyang_found_food_topic_rl, "field 'shiyangFoundFoodTopicRl'");
        // The "more" view is only looked up to attach the click handler and is not kept in any
        // field.
        view = finder.findRequiredView(source, R.id.shiyang_found_daily_meals_more_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners stay on the views, which are dropped
     * together with the fragment's view.
     */
    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.xBanner = null;
        target.dailyMealsRV = null;
        target.shiyangFoundTags = null;
        target.shiyangFoodTopicList = null;
        target.shiyangFoundSrl = null;
        target.mIvScroll2Top = null;
        target.shiyangFoundDailyMealsRl = null;
        target.shiyangFoundFoodTopicRl = null;
    }
}
