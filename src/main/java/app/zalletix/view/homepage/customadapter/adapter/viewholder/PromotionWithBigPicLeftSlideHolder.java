package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;

import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

/**
 * 促销 大图侧滑：左侧半屏宽的固定大图，右侧与之同宽的图横向滑动。
 */
public class PromotionWithBigPicLeftSlideHolder extends PromotionWithLeftSlideHolder {

    public PromotionWithBigPicLeftSlideHolder(Context context, View itemView, BaseRecyclerAdapter adapter) {
        super(context, itemView, adapter, true);
    }

    /**
     * The slide is not kept per row here; each bind starts at the first picture.
     */
    public void bindData(BaseDataBean<PromotionpBean> data) {
        bindData(data, -1);
    }
}
