/*
 * Binds each promotion tag to one row of the item_promotion_dialog layout, writing its type name
 * and its content into the row's two text views. The base adapter calls convert for each row it
 * shows.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The goods' promotions in the promotion dialog: the kind and what it gives.
 */
public class PromotionDialogAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean, BaseViewHolder> {

    public PromotionDialogAdapter(Context context) {
        super(R.layout.item_promotion_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        helper.setText(R.id.item_promotion_type_tv, item.getPromotionTypeName());
        helper.setText(R.id.item_promotion_content_tv, item.getPromotionContent());
    }
}
