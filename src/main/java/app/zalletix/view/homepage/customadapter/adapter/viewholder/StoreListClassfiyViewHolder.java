/*
 * Shows a three-column grid of store categories, each cell an icon and a title, and opens the
 * category's store list when a cell is tapped. The constructor builds MutAdapter and the grid
 * once. setData swaps the adapter's data and installs the click handler, which reads the same bean
 * the adapter was bound with.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.StoreListClassfiyBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.storeService.storeListClassfiy.StoreListClassfiyActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class StoreListClassfiyViewHolder extends RecyclerView.ViewHolder {

    private StoreListClassfiyBean storeListClassfiyBean;
    @Bind(R.id.recy)
    RecyclerView multitudeGoodsGv;
    private Context mContext;
    MutAdapter mutAdapter;

    public StoreListClassfiyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mutAdapter = new MutAdapter(R.layout.item_storelist_classfit_view);
        multitudeGoodsGv.setAdapter(mutAdapter);
        // Three cells per row. Focus is turned off so the inner grid does not take focus inside
        // the page.
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(mContext, 3));
        multitudeGoodsGv.setFocusable(false);
    }

    public void setData(BaseDataBean<StoreListClassfiyBean> dataBean) {
        this.storeListClassfiyBean = dataBean.getData();
        // The listener is replaced on every bind; it indexes storeListClassfiyBean's list with the
        // adapter position, which lines up because the adapter was given that same list.
        mutAdapter.setNewData(storeListClassfiyBean.getModularDataList());
        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreListClassfiyBean.ModularDataListBean modularDatabean = storeListClassfiyBean.getModularDataList().get(position);
                Intent intent = new Intent(mContext, StoreListClassfiyActivity.class);
                // Both extras are built by string concatenation, so a null id or title arrives as
                // the text "null".
                intent.putExtra("storeClassfiyId", "" + modularDatabean.getStoreCategoryId());
                intent.putExtra("storeName", "" + modularDatabean.getIconTitle());
                mContext.startActivity(intent);
            }
        });
    }

    class MutAdapter extends BaseQuickAdapter<StoreListClassfiyBean.ModularDataListBean, BaseViewHolder> {
        @DrawableRes
        private static final int DEFAULT_GOODS_ICON_RES = R.drawable.list_loading_goods2;

        MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListClassfiyBean.ModularDataListBean item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_name = helper.getView(R.id.tv_name);
            // DEFAULT_GOODS_ICON_RES is passed as the default image for the category icon.
            ImageLoader.getInstance().displayImage(item.getIconUrl(), DEFAULT_GOODS_ICON_RES, iv_pic);
            tv_name.setText("" + item.getIconTitle());
        }
    }
}
