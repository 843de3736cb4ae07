package app.zalletix.view.shopcart.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 结算校验时不能购买的商品：每行一件，商品名和规格
 */
public class GoodsCannotBuyListAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    public GoodsCannotBuyListAdapter(List<ShopCartGoodsBean> data) {
        super(0, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.DKGRAY);
        int padding = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        String text = item.getItemTitle();
        if (!StringUtils2.isEmpty(item.getSkuName())) {
            text = text + "（" + item.getSkuName() + "）";
        }
        ((TextView) helper.itemView).setText(text);
    }
}
