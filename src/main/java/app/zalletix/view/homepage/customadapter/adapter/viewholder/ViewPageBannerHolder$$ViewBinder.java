/*
 * Finds the banner root layout, the banner pager and the circle indicator by id in the given
 * source, casts each to its field type and stores it on a ViewPageBannerHolder; unbind sets all
 * three fields back to null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

import cn.djzhao.indicatorview.CircleIndicatorView;

import com.sylarix.androidframe.customView.BannerViewPager;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id must exist in the layout passed to ButterKnife.bind, or the lookup fails with a
        // message naming the field.
        target.mRlRoot = finder.castView((View) finder.findRequiredView(source, R.id.ad_banner_pager_rl, "field 'mRlRoot'"), R.id.ad_banner_pager_rl, "field 'mRlRoot'");
        target.mViewPage = finder.castView((View) finder.findRequiredView(source, R.id.ad_head_home_banner_bvp, "field 'mViewPage'"), R.id.ad_head_home_banner_bvp, "field 'mViewPage'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.ad_head_home_fragment_indicator, "field 'mIndicator'"), R.id.ad_head_home_fragment_indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mRlRoot = null;
        target.mViewPage = null;
        target.mIndicator = null;
    }
}
