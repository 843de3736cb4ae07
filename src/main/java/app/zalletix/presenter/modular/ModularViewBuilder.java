/*
 * Turns one module description into an Android view. The module's JSON data list is parsed as
 * banner entries, and its style number chooses which BannerFactory or BannerView construction
 * builds the result. Styles outside 0 to 8 get an inflated placeholder layout.
 */
package app.zalletix.presenter.modular;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.BannerView;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;

import java.util.List;

/**
 * 各种首页模块实现
 */

public class ModularViewBuilder {

    /**
     * 根据模块样式创建对应的模块视图
     */
    public static View buildModularView(Context context, CustomModularBean childBean) {
        View result;
        // The list is parsed once before the switch, so every branch gets the same banner entries,
        // including the placeholder branches that ignore them.
        List<BannerAdBean> list = GsonProvider.getInstance().listFromJson(childBean.getModularDataList(), BannerAdBean.class);
        // Styles 4, 6 and 7 convert the stored width with NumberUtil.toPixel, while every style
        // passes the height as stored. Styles 6 and 5 also pass the style number itself on to the
        // factory.
        switch (childBean.getModularStyle()) {
            case 8:
                // Style 8 uses the static createBanner with height and list only, without a width.
                result = BannerFactory.createBanner(context, childBean.getModularHeight(), list);
                break;
            case 0:
                // Style 0 shows only the first entry; an empty list gets the placeholder.
                if (list.isEmpty()) {
                    result = buildUnknownView(context);
                    break;
                }
                result = BannerFactory.getInstance(context).createSingleBanner(context, childBean.getModularHeight(), list.get(0));
                break;
            case 7:
                result = BannerFactory.getInstance(context).createFixedBanner(context, NumberUtil.toPixel(childBean.getModularWidth()), childBean.getModularHeight(), list);
                break;
            case 6:
                result = BannerFactory.createBanner(context, NumberUtil.toPixel(childBean.getModularWidth()), childBean.getModularHeight(), list, childBean.getModularStyle());
                break;
            case 5:
                result = BannerFactory.getInstance(context).createBannerByStyle(context, childBean.getModularHeight(), list, childBean.getModularStyle());
                break;
            case 4:
                result = BannerFactory.getInstance(context).createMultiBanner(context, childBean.getModularHeight(), NumberUtil.toPixel(childBean.getModularWidth()), list);
                break;
            case 1:
            case 2:
            case 3:
                // Styles 1, 2 and 3 share BannerView and pass the style through. The context is
                // cast to Activity here and in the placeholder, so these paths need an Activity
                // context.
                result = new BannerView(context);
                ((BannerView)result).setBannerData((Activity) context, childBean.getModularStyle(), list,childBean.getModularHeight());
                break;
            default:
                // Any other style, such as 9 or -1, falls back to the unknown-module placeholder.
                result = buildUnknownView(context);
                break;
        }
        return result;

    }

    /**
     * 未知布局显示
     */
    static View buildUnknownView(Context context) {
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // until a caller attaches the view to a parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow, null);
        UnknowTypeHolder unknownHolder = new UnknowTypeHolder(inflate, (Activity) context);
        return unknownHolder.getView();
    }
}
