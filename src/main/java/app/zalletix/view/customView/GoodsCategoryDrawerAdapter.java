/*
 * Binds each brand into a drawer grid cell: its name, its logo loaded through ImageLoader with a
 * loading drawable, and a look that depends on whether the brand is checked.
 */
package app.zalletix.view.customView;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class GoodsCategoryDrawerAdapter extends BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> {

    /**
     * layoutResId is the cell layout, and it must contain the three view ids that convert looks
     * up.
     */
    public GoodsCategoryDrawerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
        TextView brandNameTv = helper.getView(R.id.item_goods_drawer_layout_tv);
        brandNameTv.setText(item.getBrandName());
        ImageView brandLogoIv = helper.getView(R.id.item_goods_drawer_layout_iv);
        ImageLoader.getInstance().displayImage(item.getBrandLogo(), R.drawable.list_loading_goods2, brandLogoIv);

        ImageView selectIv = helper.getView(R.id.item_goods_drawer_layout_select_iv);
        // A checked brand shows the tick, gives the logo the main border without corner radius and
        // colours the name main_color. An unchecked one hides the tick and uses the ordinary
        // border and normal text colour. Both branches set all three properties, so a recycled
        // cell keeps no style from its previous brand.
        if(item.isChecked()){
            selectIv.setVisibility(View.VISIBLE);
            BorderStyler.getInstance().setMainBorderNoRadius(brandLogoIv);
            brandNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        }else{
            selectIv.setVisibility(View.GONE);
            BorderStyler.getInstance().setOrdinaryBorder(brandLogoIv);
            brandNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        }
    }
}
