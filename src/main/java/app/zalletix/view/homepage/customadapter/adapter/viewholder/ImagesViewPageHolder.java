/*
 * Lays out a banner pager for an ad module. bindData derives the pager height from the design
 * size, applies it, and installs a new BannerAdapter over the module's ads converted to BaseModel.
 * It is not a RecyclerView.ViewHolder and only looks up the pager inside the given view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.customView.BannerViewPager;

/**
 * 图片轮播广告：设计稿宽 designWidth、高 designHeight 的图片按屏宽等比轮播，点击按广告跳转。
 */
public class ImagesViewPageHolder {

    private BannerViewPager viewPager;

    public ImagesViewPageHolder(View itemView) {
        viewPager = (BannerViewPager) itemView.findViewById(R.id.view_pager);
    }

    /**
     * A width of 0 falls back to the 750 design width.
     */
    public void bindData(BaseDataBean<BannarAd> data, int designWidth, int designHeight) {
        if (data.getData() == null) {
            return;
        }
        int height = BannerFactory.getScaledHeight(designWidth > 0 ? designWidth : BannerFactory.DESIGN_WIDTH, designHeight);
        // The height is written into the existing layout params, and requestLayout then makes the
        // pager re-measure with it.
        viewPager.getLayoutParams().height = height;
        viewPager.requestLayout();
        BannerAdapter adapter = new BannerAdapter(viewPager.getContext(), height, viewPager);
        adapter.setBanners(BannerFactory.toBaseModels(data.getData().getModularDateList()));
        viewPager.setAdapter(adapter);
    }
}
