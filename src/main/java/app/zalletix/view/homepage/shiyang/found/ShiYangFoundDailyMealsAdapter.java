/*
 * Binds each daily-meal banner item to a row that shows its day count text and loads its picture
 * from a URL into the row's image view.
 */
package app.zalletix.view.homepage.shiyang.found;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.DailyMealsBannerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 每日一餐 轮播图适配器
 */

public class ShiYangFoundDailyMealsAdapter extends BaseQuickAdapter<DailyMealsBannerBean, BaseViewHolder> {

    public ShiYangFoundDailyMealsAdapter(int layoutResId, @Nullable List<DailyMealsBannerBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each bound position; both fields are set every time so a reused row never keeps
     * the previous item's text or image.
     */
    @Override
    protected void convert(BaseViewHolder helper, DailyMealsBannerBean item) {

        //天数
        helper.setText(R.id.item_daily_meals_tv, item.getDaysLessuNum());

        //图片
        ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) helper.getView(R.id.item_daily_meals_iv));

    }
}
