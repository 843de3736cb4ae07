package app.zalletix.view.customizedView;

import android.content.Context;

import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.BannerByStyleEightHolder;

/**
 * 广告点击处理：把广告位数据交给页面跳转。
 */
public class AdActionHandler {

    private AdActionHandler() {
    }

    /**
     * Routes a tapped advert by its advertisementType and link, the same way the banner modules do.
     * A null advert does nothing.
     */
    public static void handleAdAction(Context context, BannerAdBean bannerAdBean) {
        if (context == null || bannerAdBean == null) {
            return;
        }
        BannerByStyleEightHolder.doBannerAdClickIntent(context, bannerAdBean);
    }
}
