/*
 * Shows the shop name from the goods bean in one tappable line; a null bean or an empty business
 * name keeps the line hidden, as it is from construction.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The shop selling the goods; a tap opens the store's page.
 */
public class ProDetailShopInfoUI extends LinearLayout {

    private TextView tvShop;

    public ProDetailShopInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvShop = new TextView(context);
        addView(tvShop);
        setVisibility(View.GONE);
    }

    public void setShopInfoData(ProDetailBean bean) {
        if (bean == null || StringUtils2.isEmpty(bean.getBusinessName())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvShop.setText("店铺：" + bean.getBusinessName() + "  >");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is opened from the context alone; nothing from the bean, such as
                // a shop id, is passed to it.
                NavigationHelper.openH5StoreInfo(getContext());
            }
        });
    }
}
