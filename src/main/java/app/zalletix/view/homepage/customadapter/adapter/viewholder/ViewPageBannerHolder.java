/*
 * Fills a home-page banner carousel from an ad module. Each ad bean is mapped into a BaseModel,
 * and the list is shown in a BannerViewPager whose height is scaled from a 750-wide design size
 * and the given design height. setData does the mapping and then calls setupBanners, which sizes
 * the root and the pager, installs a new BannerAdapter and binds the circle indicator.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.djzhao.indicatorview.CircleIndicatorView;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPageBannerHolder {
    private static final int designWidth = 750;
    @Bind(R.id.ad_banner_pager_rl)
    RelativeLayout mRlRoot;
    @Bind(R.id.ad_head_home_banner_bvp)
    BannerViewPager mViewPage;
    @Bind(R.id.ad_head_home_fragment_indicator)
    CircleIndicatorView mIndicator;
    private Context context;
    /**
     * Reused across setData calls; it is cleared and refilled each time a non-empty ad list
     * arrives.
     */
    private List<BaseModel> bannerModels;

    public ViewPageBannerHolder(View rootView) {
        context = rootView.getContext();
        bannerModels = new ArrayList<>();
        ButterKnife.bind(this, rootView);
    }

    /**
     * 设置数据
     */
    public void setData(BaseDataBean<BannarAd> bannarAdModuleBean, int ratioHeight) {
        if (bannarAdModuleBean == null || bannarAdModuleBean.getData() == null)
            return;

        List<BannerAdBean> bannerAdBeans = bannarAdModuleBean.getData().getModularDateList();
        // A null or empty list returns without touching the current banners, so the holder keeps
        // showing what it last showed.
        if (!CollectionUtil.isEmpty(bannerAdBeans)) {
            bannerModels.clear();
            for (int i = 0, size = bannerAdBeans.size(); i < size; i++) {
                BannerAdBean bannerAdBean = bannerAdBeans.get(i);
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(bannerAdBean.getBannerUrl());
                baseModel.setType(bannerAdBean.getAdvertisementType());
                baseModel.setTitle(bannerAdBean.getTitle());
                baseModel.setContent(bannerAdBean.getContent());
                baseModel.setLinkValue(bannerAdBean.getLinkValue());

                // A link id containing "http" goes into the model's url; any other value,
                // including null or empty, goes into linkId.
                if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
                    baseModel.setUrl(bannerAdBean.getLinkId());
                } else {
                    baseModel.setLinkId(bannerAdBean.getLinkId());
                }
                baseModel.setId(bannerAdBean.getAdvertisementId());

                bannerModels.add(baseModel);
            }
            setupBanners(bannerModels, context, designWidth, ratioHeight);
        }
    }

    private void setupBanners(List<BaseModel> bannerBeens, Context context, int bannerDesignWidth, int bannerDesignHeight) {
        // The same scaled height is applied to both the root layout and the pager.
        int bannerHeight = BannerFactory.getScaledHeight(bannerDesignWidth, bannerDesignHeight);
        mRlRoot.getLayoutParams().height = bannerHeight;
        // A new adapter is built on every call, and the indicator is bound to the pager only after
        // the pager has that new adapter.
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerHeight, mViewPage);
        ViewGroup.LayoutParams bannerParams = mViewPage.getLayoutParams();
        bannerParams.height = bannerHeight;
        mViewPage.setLayoutParams(bannerParams);
        bannerAdapter.setBanners(bannerBeens);
        mViewPage.setAdapter(bannerAdapter);
        mIndicator.setUpWithViewPager(mViewPage);

        // INVISIBLE hides the dots for a single banner but keeps their space, so the carousel
        // layout does not shift.
        if (bannerAdapter.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
