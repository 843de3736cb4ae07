/*
 * Shows a card module as a banner pager with one page per card. bindData turns each card into a
 * BaseModel carrying the card link type, the card id as link id, the picture and the title. The
 * shared BannerAdapter therefore handles cards like any other banner model.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片轮播：每张卡片一页，点击进入卡片详情。
 */
public class MyCardCarouselViewHolder extends RecyclerView.ViewHolder {

    /**
     * Link type NavigationHelper.openLinkByModel opens a card detail with.
     */
    private static final int LINK_TYPE_CARD = 39;
    /**
     * Fixed design height of the pager, scaled against BannerFactory.DESIGN_WIDTH to get the real
     * height.
     */
    private static final int DESIGN_HEIGHT = 300;

    private BannerViewPager mViewPager;

    public MyCardCarouselViewHolder(View itemView) {
        super(itemView);
        mViewPager = (BannerViewPager) itemView.findViewById(R.id.view_pager);
    }

    public void bindData(BaseDataBean<OnceCardBean> data) {
        OnceCardBean bean = data.getData();
        // A null bean or a null card list leaves the pager as it was.
        if (bean == null || bean.getModularDataList() == null) {
            return;
        }
        List<BaseModel> models = new ArrayList<>();
        for (OnceCardBean.ModularDataListBean card : bean.getModularDataList()) {
            BaseModel model = new BaseModel();
            model.setPicUrl(card.getPicUrl());
            model.setTitle(card.getTitle());
            model.setType(LINK_TYPE_CARD);
            model.setLinkId(card.getCardId());
            models.add(model);
        }
        int height = BannerFactory.getScaledHeight(BannerFactory.DESIGN_WIDTH, DESIGN_HEIGHT);
        // The height goes straight into the existing layout params before the new adapter is set.
        mViewPager.getLayoutParams().height = height;
        BannerAdapter adapter = new BannerAdapter(itemView.getContext(), height, mViewPager);
        adapter.setBanners(models);
        mViewPager.setAdapter(adapter);
    }
}
