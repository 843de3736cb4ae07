/*
 * Shows a goods module as an optional title over a two-column grid of goods cells. The grid is set
 * up in the constructor, and the goods adapter is made on the first setData, when the page type
 * becomes known.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 商品长列表：模块标题 + 两列商品宫格。
 */
public class GridViewHolder extends RecyclerView.ViewHolder {

    private static final int COLUMN = 2;

    private TextView titleTv;
    private RecyclerView recyclerView;
    private HomeGoodsAdapter adapter;

    public GridViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recy);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), COLUMN));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * @param pageType the page the module is on, as text ("0" home, "1" found, ...)
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> data, String pageType) {
        // The adapter is made only once, so the page type given on later binds does not change it.
        if (adapter == null) {
            adapter = new HomeGoodsAdapter(itemView.getContext(), NumberUtil.toInt(pageType));
            recyclerView.setAdapter(adapter);
        }
        HomeGoodsModulesBean bean = data.getData();
        // When the module has no data, the adapter is already attached and the rows keep their
        // earlier goods.
        if (bean == null) {
            return;
        }
        // The title collapses when empty, so the grid moves up.
        titleTv.setVisibility(StringUtils2.isEmpty(bean.getModularTitle()) ? View.GONE : View.VISIBLE);
        titleTv.setText(bean.getModularTitle());
        adapter.setNewData(bean.getModularDataList());
    }
}
