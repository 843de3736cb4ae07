/*
 * Builds an ad module inside a vertical linear layout and replaces its content on each
 * setBannerData call. Style 1 goes to one BannerFactory overload with the height and list. Every
 * other style value goes to a second overload that also receives the style.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.homepage.BannerAdBean;

import java.util.List;

/**
 * 广告位模块视图：样式 1 为轮播，样式 2、3 为每行 2、3 张的宫格。
 */
public class BannerView extends LinearLayout {

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBannerData(Activity activity, int modularStyle, List<BannerAdBean> list, int modularHeight) {
        // Clearing first means a repeated call replaces the module instead of stacking a second
        // one below it.
        removeAllViews();
        if (modularStyle == 1) {
            addView(BannerFactory.createBanner(activity, modularHeight, list),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            addView(BannerFactory.createBanner(activity, 0, modularHeight, list, modularStyle),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
