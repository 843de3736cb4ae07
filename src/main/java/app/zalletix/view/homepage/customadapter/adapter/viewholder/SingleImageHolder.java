/*
 * Shows the first ad of a banner module as one full-width picture and passes taps to
 * AdActionHandler. It is a plain holder around an item view, not a RecyclerView.ViewHolder. The
 * constructor sets up the image and its click once, and each setPosition call replaces
 * bannerAdBean, the ad the click acts on.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;

/**
 * 单图广告：模块第一张广告图铺满屏宽，高度按设计稿换算，点击按广告跳转。
 */
public class SingleImageHolder {

    private Context context;
    private ImageView imageView;
    /**
     * The ad bound last. It stays null until setPosition finds a non-empty module, and the click
     * passes it on as it stands.
     */
    private BannerAdBean bannerAdBean;

    public SingleImageHolder(Context context, View itemView) {
        this.context = context;
        imageView = (ImageView) itemView.findViewById(R.id.img);
        // CENTER_CROP fills the resized bounds and trims the overflow, so the picture isn't
        // stretched when the module height differs from the image's ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActionHandler.handleAdAction(SingleImageHolder.this.context, bannerAdBean);
            }
        });
    }

    /**
     * An empty module keeps the previous picture.
     */
    public void setPosition(Context context, BaseDataBean<BannarAd> ads, int position) {
        BannarAd bannarAd = ads.getData();
        if (bannarAd == null || CollectionUtil.isEmpty(bannarAd.getModularDateList())) {
            return;
        }
        // Only the first ad is shown; this holder ignores any later entries in the module.
        bannerAdBean = bannarAd.getModularDateList().get(0);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only the height is changed. It is the module's configured height passed through
        // BannerFactory.getScaledHeight against the design width, and the width stays as the
        // layout sets it.
        params.height = BannerFactory.getScaledHeight(BannerFactory.DESIGN_WIDTH, ads.getModularHeight());
        imageView.setLayoutParams(params);
        // list_loading_banner shows while the picture loads.
        ImageLoader.getInstance().displayImage(bannerAdBean.getBannerUrl(), R.drawable.list_loading_banner, imageView);
    }
}
