/*
 * Drives a home-page news row whose rolling carousel shows two headlines per page beside an icon.
 * setData stores the InfoBean, rebuilds the pages from its list and loads the icon. The row click
 * installed in the constructor logs an event and opens StoreHotNewsActivity with the module title.
 * Each headline gets its own click handler, holding the item it was built for, which opens that
 * item's page by wiki id.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class StoreNewsWithBannerHolder {

    private Context context;
    @DrawableRes
    private static final int DEFAULT_ICON_RES = R.drawable.img_hot_news;
    private static final int TITLE_TEXT_SIZE = 15;
    @ColorRes
    private static final int TEXT_COLOR_RES = R.color.normal_text_color;

    @Bind(R.id.hot_news_iv)
    ImageView mIvHotNews;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView mRollingNewsView;
    @Bind(R.id.hot_news_cl)
    ConstraintLayout mClHotNews;

    private InfoBean infoBean;
    private View rootView;


    StoreNewsWithBannerHolder(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        mClHotNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "homeHotNews");
                Intent intent = new Intent(context, StoreHotNewsActivity.class);
                // Reads infoBean at click time, so the title comes from the latest setData call.
                intent.putExtra("modularTitle", infoBean.getModularTitle());
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    void setData(BaseDataBean<InfoBean> data) {
        infoBean = data.getData();
        // Null data or an empty list leaves the previous pages in place.
        if (infoBean != null && !CollectionUtil.isEmpty(infoBean.getModularDataList())) {
            populateBanners(infoBean.getModularDataList());
        }
        if (infoBean != null) {
            ImageLoader.getInstance().displayImage(infoBean.getModularIcon(), R.drawable.img_hot_news, mIvHotNews);
        }
    }

    // 每页显示两条资讯
    private void populateBanners(List<InfoItemBean> itemList) {
        List<View> views = new ArrayList<>();
        int size = itemList.size();
        // Example: five items give three pages, pairing 0 with 1, 2 with 3, and 4 alone.
        for (int i = 0; i < size; i = i + 2) {
            // Pages are inflated without a parent, so the layout file's root layout params are not
            // applied here.
            View bannerView = View.inflate(context, R.layout.item_custom_page_info_banner_item, null);
            TextView leftTv = (TextView) bannerView.findViewById(R.id.first_tv);
            TextView rightTv = (TextView) bannerView.findViewById(R.id.second_tv);

            leftTv.setText(itemList.get(i).getTitle());
            // Each handler captures its item when the page is built, so taps do not depend on the
            // carousel position.
            final InfoItemBean leftItem = itemList.get(i);
            leftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftItem != null) {
                        NavigationHelper.openH5Link(context, leftItem.getItemWikipediaId());
                    }
                }
            });
            // The right slot is filled only when a next item exists; otherwise it is made
            // INVISIBLE, which keeps its space so the left title stays in the same place on every
            // page.
            if (size > i + 1) {
                rightTv.setText(itemList.get(i + 1).getTitle());
                final InfoItemBean rightItem = itemList.get(i +1);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightItem != null) {
                            NavigationHelper.openH5Link(context, rightItem.getItemWikipediaId());
                        }
                    }
                });
            } else {
                rightTv.setVisibility(View.INVISIBLE);
            }
            views.add(bannerView);
        }
        // Replaces all carousel pages at once.
        mRollingNewsView.setViews(views);

    }

    public View getRootView() {
        return rootView;
    }
}
