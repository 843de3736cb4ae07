package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播适配器：每页一张图。首页广告位的页面点击后按 BaseModel 跳转；
 * 商品图、食谱图等图集只展示图片。
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<BaseModel> banners = new ArrayList<>();
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private int placeholderRes = R.drawable.list_loading_banner;
    /**
     * Pages of an advert banner open their link when tapped; image galleries only show.
     */
    private boolean isAdBanner;

    /**
     * Advert banner of the given height inside the given pager.
     */
    public BannerAdapter(Context context, int height, BannerViewPager viewPager) {
        this.context = context;
        this.height = height;
        this.isAdBanner = true;
    }

    /**
     * Image gallery: pages of the given width, scale type and placeholder. The callers' fifth
     * argument (1 for product pictures, 3 for recipe pictures) names the gallery kind; every page
     * here shows one picture, so it does not change the pages.
     */
    public BannerAdapter(Context context, ArrayList<BaseModel> banners, int width, ImageView.ScaleType scaleType,
                         int galleryKind, int placeholderRes) {
        this.context = context;
        this.width = width;
        this.scaleType = scaleType;
        this.placeholderRes = placeholderRes;
        this.isAdBanner = false;
        setBanners(banners);
    }

    public void setBanners(List<BaseModel> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BaseModel model = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ImageLoader.getInstance().displayImage(model.getPicUrl(), placeholderRes, imageView);
        if (isAdBanner) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.openLinkByModel(context, model);
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
