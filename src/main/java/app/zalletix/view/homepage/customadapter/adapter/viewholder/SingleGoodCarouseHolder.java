/*
 * Binds a goods module into a title and a horizontal list that snaps to one item per swipe, like a
 * pager. The constructor sets up the layout manager, snap helper and HomeGoodsAdapter once, and
 * bindData only swaps the title and items.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 今日热卖：模块标题 + 一次一件、横向翻页的商品轮播。
 */
public class SingleGoodCarouseHolder extends RecyclerView.ViewHolder {

    private TextView titleTv;
    private HomeGoodsAdapter adapter;

    public SingleGoodCarouseHolder(View itemView, int pageType) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        // PagerSnapHelper settles each fling or drag on a single centred item, so the carousel
        // shows one good at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new HomeGoodsAdapter(itemView.getContext(), pageType);
        recyclerView.setAdapter(adapter);
    }

    public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
        HomeGoodsModulesBean bean = data.getData();
        // A module without data returns early, so a recycled holder keeps the goods of its
        // previous module.
        if (bean == null) {
            return;
        }
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }
}
