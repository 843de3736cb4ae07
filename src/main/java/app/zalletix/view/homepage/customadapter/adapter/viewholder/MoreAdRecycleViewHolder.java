/*
 * Shows a multi-picture ad module as a horizontal row of ad images, each passed to AdActionHandler
 * on tap. bindData computes one height for the whole module and stores it on the adapter before
 * handing over the list. convert then sizes every image from that height and a fixed share of the
 * screen width.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 多图广告：横向滑动的广告图，每张宽为屏宽的 1/3 再加半张露出，高度按设计稿换算。
 */
public class MoreAdRecycleViewHolder extends RecyclerView.ViewHolder {

    private AdAdapter adapter;

    public MoreAdRecycleViewHolder(View itemView) {
        super(itemView);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AdAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                AdActionHandler.handleAdAction(view.getContext(), adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void bindData(BaseDataBean<BannarAd> data, int modularHeight) {
        if (data.getData() == null) {
            return;
        }
        // The height must be set before setNewData, because setNewData refreshes the list and
        // convert reads height while binding. The module height is scaled against the default
        // design width.
        adapter.height = BannerFactory.getScaledHeight(BannerFactory.DESIGN_WIDTH, modularHeight);
        adapter.setNewData(data.getData().getModularDateList());
    }

    private static class AdAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {
        /**
         * Image height shared by every item and applied in convert; it is 0 until the first
         * bindData.
         */
        int height;

        AdAdapter() {
            super(R.layout.item_home_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannerAdBean item) {
            ImageView imageView = helper.getView(R.id.img);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Each image is two fifths of the screen width, so on a 1080 px screen it is 432 px
            // wide and the row shows two and a half images.
            params.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 2 / 5;
            params.height = height;
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(item.getBannerUrl(), R.drawable.list_loading_banner, imageView);
        }
    }
}
