/*
 * Builds four stacked text rows in code and fills them from one ProDetailBean in setUIData. The
 * main price switches to the group price when the bean carries a group activity id. The
 * member-price and market-price rows are shown or hidden on each call, while the main price and
 * the sold count are rewritten every time. A null bean leaves every row as it was.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * Price line of the goods detail: the price (or the group price for a group-buy goods), the
 * member price with its label, the struck-through market price and the number sold.
 */
public class ProDetailPriceUI extends LinearLayout {

    private TextView tvPrice;
    private TextView tvMemberPrice;
    private TextView tvMarketPrice;
    /** The screen hides it for points exchange. */
    public TextView tvSaleNum;

    public ProDetailPriceUI(Context context) {
        this(context, null);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvPrice = new TextView(context);
        tvPrice.setTextColor(Color.parseColor("#ff5d5b"));
        tvPrice.setTextSize(20);
        addView(tvPrice);
        tvMemberPrice = new TextView(context);
        addView(tvMemberPrice);
        tvMarketPrice = new TextView(context);
        // Setting the flags replaces the paint's existing flags with strike-through plus
        // anti-aliasing, which crosses out the market price.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        addView(tvMarketPrice);
        tvSaleNum = new TextView(context);
        addView(tvSaleNum);
    }

    public void setUIData(ProDetailBean bean) {
        if (bean == null) {
            return;
        }
        // A non-empty group activity id is the only group-buy test: an id of "7" shows the group
        // price, and an empty id shows the normal price.
        boolean group = !StringUtils2.isEmpty(bean.getGroupActivityId());
        tvPrice.setText("¥" + (group ? bean.getGroupPrice() : bean.getPrice()));
        if (!StringUtils2.isEmpty(bean.getMemberPrice())) {
            // Without a label from the server, a fixed default label is used.
            String label = StringUtils2.isEmpty(bean.getMemberPriceLabel()) ? "会员价" : bean.getMemberPriceLabel();
            tvMemberPrice.setText(label + " ¥" + bean.getMemberPrice());
            tvMemberPrice.setVisibility(View.VISIBLE);
        } else {
            tvMemberPrice.setVisibility(View.GONE);
        }
        // The market price is turned into text first, so the row is hidden when that text is empty
        // or exactly "0"; any other text, such as "0.0", still shows.
        if (!StringUtils2.isEmpty(bean.getMarketPrice() + "") && !"0".equals(bean.getMarketPrice() + "")) {
            tvMarketPrice.setText("¥" + bean.getMarketPrice());
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        tvSaleNum.setText("已售" + bean.getSaleNum());
    }
}
