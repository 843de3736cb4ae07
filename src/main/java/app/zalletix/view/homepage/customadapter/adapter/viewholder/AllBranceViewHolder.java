/*
 * Shows a brand module of the home page: an optional title over a four-column grid of brand logos
 * and names. A tap opens the brand's area for the session's current store. The grid and its
 * adapter are built once in the constructor, and bindData only swaps the title and the brand list.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 品牌模块：模块标题 + 四列品牌 logo，点击进入该品牌在本店的专区。
 */
public class AllBranceViewHolder extends RecyclerView.ViewHolder {

    private static final int COLUMN = 4;

    private TextView titleTv;
    private BrandAdapter adapter;

    public AllBranceViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        // The grid has four columns, so a fifth brand starts a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), COLUMN));
        // With nested scrolling off, the grid moves with the outer home list.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BrandAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                BrandStoreBean.ModularDataListBean brand = adapter.getItem(position);
                if (brand != null) {
                    // The store id is read from the session at tap time, while the brand id and
                    // name come from the tapped cell.
                    NavigationHelper.openBrandPrefecture(view.getContext(), brand.getBrandId(), AppSession.getStoreId(), brand.getBrandName());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void bindData(BaseDataBean<BrandStoreBean> data) {
        BrandStoreBean bean = data.getData();
        if (bean == null) {
            // A module without data keeps what the reused row showed before.
            return;
        }
        // The title collapses when empty, which moves the grid up.
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }

    /**
     * Reuses the goods cell layout with both price views hidden, so only the logo and name show.
     */
    private static class BrandAdapter extends BaseQuickAdapter<BrandStoreBean.ModularDataListBean, BaseViewHolder> {

        BrandAdapter() {
            super(R.layout.item_home_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandStoreBean.ModularDataListBean item) {
            // The logo shows a goods placeholder until the image arrives.
            ImageLoader.getInstance().displayImage(item.getLogoUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_name, item.getBrandName());
            helper.setGone(R.id.tv_price, false);
            helper.setGone(R.id.tv_market_price, false);
        }
    }
}
