/*
 * Builds advert views from BannerAdBean lists: a paging carousel, a grid, a single image, a row of
 * equal widths and horizontally scrolling rows. Every builder converts the module height, measured
 * on a 750-wide design, into pixels with getScaledHeight, so heights follow the screen width. Each
 * image comes from createImage, which loads the picture and sends taps to AdActionHandler. The
 * carousel instead gives BannerAdapter a list converted by toBaseModels. Some builders are static
 * and others need the instance from getInstance, which holds no state.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位视图工厂：按模块样式生成轮播、单图、横排等广告视图，高度按 750 宽的设计稿换算。
 */
public class BannerFactory {

    /**
     * Width of the design the module heights are measured in.
     */
    public static final int DESIGN_WIDTH = 750;

    /**
     * Single instance created on first use; getInstance ignores its context argument.
     */
    private static BannerFactory instance;

    private BannerFactory() {
    }

    /**
     * synchronized so that two first callers cannot create two instances.
     */
    public static synchronized BannerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new BannerFactory();
        }
        return instance;
    }

    /**
     * Height in px of a picture designed designWidth wide and designHeight high once it spans the
     * screen width. Example: 750 x 300 on a 1080px screen gives 432. A width of 0 gives 0.
     */
    public static int getScaledHeight(int designWidth, int designHeight) {
        if (designWidth <= 0) {
            return 0;
        }
        // Multiplies in float before dividing and then truncates. Screen width here comes from the
        // utilcode ScreenUtils, while the grid and multi builders use the context-based
        // ScreenUtils.
        return (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * (float) designHeight / designWidth);
    }

    /**
     * 轮播广告：全屏宽、按设计高度换算的自动翻页轮播。
     */
    public static View createBanner(Context context, int modularHeight, List<BannerAdBean> list) {
        // The root layout and the pager share the same scaled height.
        int height = getScaledHeight(DESIGN_WIDTH, modularHeight);
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        BannerViewPager viewPager = new BannerViewPager(context);
        BannerAdapter adapter = new BannerAdapter(context, height, viewPager);
        // The pager receives converted BaseModels, not the beans themselves.
        adapter.setBanners(toBaseModels(list));
        viewPager.setAdapter(adapter);
        root.addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    /**
     * 宫格广告：每行 columns 张（样式值，至少 1），每格宽 itemWidth 像素（0 时按屏宽平分）。
     */
    public static View createBanner(Context context, int itemWidth, int modularHeight, List<BannerAdBean> list, int columns) {
        // Zero or negative columns become one, which keeps the division below from being by zero.
        int column = Math.max(1, columns);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Example on a 1080px screen with 3 columns: the share is 360px, so itemWidth 400 becomes
        // 360, 300 stays 300, and 0 gives 360.
        int width = itemWidth > 0 ? Math.min(itemWidth, screenWidth / column) : screenWidth / column;
        int height = getScaledHeight(DESIGN_WIDTH, modularHeight);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; list != null && i < list.size(); i++) {
            // A new row starts at every multiple of column, so 7 adverts in 3 columns give rows of
            // 3, 3 and 1. Because i starts at 0, row is set before its first use.
            if (i % column == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            row.addView(createImage(context, list.get(i)), new LinearLayout.LayoutParams(width, height));
        }
        return grid;
    }

    /**
     * 单图广告：一张全屏宽的图片。
     */
    public View createSingleBanner(Context context, int modularHeight, BannerAdBean bannerAdBean) {
        // A null advert still yields an ImageView, just without a picture or a click handler.
        ImageView imageView = createImage(context, bannerAdBean);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getScaledHeight(DESIGN_WIDTH, modularHeight)));
        return imageView;
    }

    /**
     * 固定宽度横排：每张宽 itemWidth 像素，超出屏宽时可横向滑动。
     */
    public View createFixedBanner(Context context, int itemWidth, int modularHeight, List<BannerAdBean> list) {
        // itemWidth is used as given; a row wider than the screen scrolls.
        return createScrollRow(context, itemWidth, getScaledHeight(DESIGN_WIDTH, modularHeight), list);
    }

    /**
     * 按样式平分：一行放下全部图片，等宽平分屏宽。
     */
    public View createBannerByStyle(Context context, int modularHeight, List<BannerAdBean> list, int style) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = getScaledHeight(DESIGN_WIDTH, modularHeight);
        for (int i = 0; list != null && i < list.size(); i++) {
            // Width 0 with weight 1 splits the screen equally. For example, 4 adverts on a 1080px
            // screen get 270px each.
            row.addView(createImage(context, list.get(i)), new LinearLayout.LayoutParams(0, height, 1f));
        }
        return row;
    }

    /**
     * 多图横滑：每张宽 itemWidth 像素（0 时取屏宽的三分之一）。
     */
    public View createMultiBanner(Context context, int modularHeight, int itemWidth, List<BannerAdBean> list) {
        // Without an itemWidth, three images fill the screen at 360px each on a 1080px screen, and
        // any further images scroll.
        int width = itemWidth > 0 ? itemWidth : ScreenUtils.getScreenWidth(context) / 3;
        return createScrollRow(context, width, getScaledHeight(DESIGN_WIDTH, modularHeight), list);
    }

    private static View createScrollRow(Context context, int itemWidth, int height, List<BannerAdBean> list) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        // Only the bar is hidden; scrolling still works.
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; list != null && i < list.size(); i++) {
            row.addView(createImage(context, list.get(i)), new LinearLayout.LayoutParams(itemWidth, height));
        }
        scrollView.addView(row);
        return scrollView;
    }

    /**
     * An image of the advert that opens its link when tapped.
     */
    static ImageView createImage(final Context context, final BannerAdBean bannerAdBean) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the cell and crops pictures whose ratio differs from it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bannerAdBean != null) {
            // The loading placeholder shows until the picture arrives.
            ImageLoader.getInstance().displayImage(bannerAdBean.getBannerUrl(), R.drawable.list_loading_banner, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdActionHandler.handleAdAction(context, bannerAdBean);
                }
            });
        }
        return imageView;
    }

    /**
     * The adverts as the BaseModels BannerAdapter routes on. A link id holding "http" becomes the
     * url, anything else stays the link id.
     */
    public static List<BaseModel> toBaseModels(List<BannerAdBean> list) {
        List<BaseModel> models = new ArrayList<>();
        // A null list gives an empty result list.
        for (int i = 0; list != null && i < list.size(); i++) {
            BannerAdBean bean = list.get(i);
            BaseModel model = new BaseModel();
            model.setPicUrl(bean.getBannerUrl());
            model.setType(bean.getAdvertisementType());
            model.setTitle(bean.getTitle());
            model.setContent(bean.getContent());
            model.setLinkValue(bean.getLinkValue());
            model.setId(bean.getAdvertisementId());
            // A link id containing http anywhere goes to url instead of linkId, so only one of the
            // two is set on each model.
            if (!StringUtils2.isEmpty(bean.getLinkId()) && bean.getLinkId().contains("http")) {
                model.setUrl(bean.getLinkId());
            } else {
                model.setLinkId(bean.getLinkId());
            }
            models.add(model);
        }
        return models;
    }
}
