/*
 * Shows a promotion module as a banner pager. bindData scales the module height against the
 * default design width, applies it to the pager, and installs a fresh BannerAdapter over the
 * promotion ads converted to BaseModel.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.customView.BannerViewPager;

/**
 * 促销 单图轮播：促销广告图逐张自动翻页，点击按广告跳转。
 */
public class PromotionWithSinglePicCarouselViewHolder extends RecyclerView.ViewHolder {

    private BannerViewPager viewPager;

    public PromotionWithSinglePicCarouselViewHolder(View itemView) {
        super(itemView);
        viewPager = (BannerViewPager) itemView.findViewById(R.id.view_pager);
    }

    public void bindData(BaseDataBean<PromotionpBean> data) {
        PromotionpBean bean = data.getData();
        // A null bean leaves the previous pages and height in place.
        if (bean == null) {
            return;
        }
        int height = BannerFactory.getScaledHeight(BannerFactory.DESIGN_WIDTH, NumberUtil.toInt(bean.getModularHeight()));
        viewPager.getLayoutParams().height = height;
        // requestLayout makes the pager re-measure with the height just written into its layout
        // params.
        viewPager.requestLayout();
        BannerAdapter adapter = new BannerAdapter(itemView.getContext(), height, viewPager);
        adapter.setBanners(BannerFactory.toBaseModels(bean.getModularDataList()));
        viewPager.setAdapter(adapter);
    }
}
