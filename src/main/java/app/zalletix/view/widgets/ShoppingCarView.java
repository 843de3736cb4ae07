/*
 * Inflates a floating cart button with a count badge. A tap opens the cart for the delivery type
 * given through setData and the store id held in the session. The badge text is filled by whoever
 * takes it from getCarNumText.
 */
package app.zalletix.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;

/**
 * 自定义页右下角的购物车悬浮按钮，带商品数角标；点击进入当前配送方式的购物车。
 */
public class ShoppingCarView extends FrameLayout {

    private TextView carNumText;
    private String deliveryTypeId;

    public ShoppingCarView(Context context) {
        this(context, null);
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shopping_car, this, true);
        carNumText = (TextView) findViewById(R.id.shopping_car_num_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart needs an Activity, so a tap does nothing when the view's
                // context is not an Activity.
                if (getContext() instanceof Activity) {
                    // deliveryTypeId stays null until setData is called, and the store id is read
                    // at tap time, not when the view is built.
                    NavigationHelper.openShopCart((Activity) getContext(), deliveryTypeId, String.valueOf(AppSession.getStoreId()));
                }
            }
        });
    }

    /**
     * The badge NavigationHelper.showBadgeCount writes the cart count into.
     */
    public TextView getCarNumText() {
        return carNumText;
    }

    /**
     * The page's delivery type; the cart opens on it.
     */
    public void setData(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }
}
