/*
 * Keeps a header line as its first child and, under it, one label view per promotion, rebuilt on
 * each setPromotionInfoData call. setStockType must be called before the data, because the stock
 * type is read only then; it starts as "0", which lets promotions show. A tap hands the whole tag
 * list to a dialog, whose constructor needs the view's context cast to an Activity.
 */
package app.zalletix.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.PromotionLabelTextView;
import app.zalletix.view.productDetail.ServiceDescriptionDialog;

import com.sylarix.androidframe.common.collection.CollectionUtil;

/**
 * The goods' promotions, each a label with what it gives; a tap lists them in a dialog, where each one leads to its
 * goods. Not shown for next-day or pre-order stock (stock types "1" and "2"), nor without
 * promotions.
 */
public class ProDetailPromotionInfoUI extends LinearLayout {

    private TextView tvPromotion;
    private String stockType = "0";

    public ProDetailPromotionInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvPromotion = new TextView(context);
        addView(tvPromotion);
        setVisibility(View.GONE);
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setPromotionInfoData(ProDetailBean bean, final PromotionTagListBean tagListBean) {
        if (tagListBean == null || CollectionUtil.isEmpty(tagListBean.getPromotionTagList())
                || "1".equals(stockType) || "2".equals(stockType)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvPromotion.setText("促销  >");
        // Drops the labels from the previous call but keeps the header at index 0; when only the
        // header is present the count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        for (PromotionTagListBean.PromotionTagInfoBean tag : tagListBean.getPromotionTagList()) {
            PromotionLabelTextView label = new PromotionLabelTextView(getContext());
            label.setLabelText(tag.getPromotionTypeName());
            label.setContent(tag.getPromotionContent());
            addView(label);
        }
        // Setting the listener again on each call replaces the old one, so the dialog always gets
        // the latest tag list.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDescriptionDialog dialog = new ServiceDescriptionDialog((Activity) getContext());
                dialog.setProDetailBean(tagListBean);
                dialog.show();
            }
        });
    }
}
