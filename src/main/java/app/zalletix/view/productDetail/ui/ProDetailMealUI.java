/*
 * Shows one line with the package count and opens the package list for one goods on tap. The count
 * comes from setTotalPackNum and the bean from setData, so the count must be set first. With a
 * null bean or a count of zero or less, setData hides the row, which is also its state from
 * construction.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;

/**
 * The discount packages that hold the goods; a tap lists them. Hidden when there are none.
 */
public class ProDetailMealUI extends LinearLayout {

    private TextView tvMeal;
    private int totalPackNum;

    public ProDetailMealUI(Context context) {
        this(context, null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvMeal = new TextView(context);
        addView(tvMeal);
        setVisibility(View.GONE);
    }

    /**
     * Set before setData.
     */
    public void setTotalPackNum(int totalPackNum) {
        this.totalPackNum = totalPackNum;
    }

    public void setData(ProDetailPackageInfoBean bean, final int itemId) {
        if (bean == null || totalPackNum <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvMeal.setText("优惠套餐(" + totalPackNum + ")  >");
        // Each setData call replaces the click listener, so a tap opens the list for the itemId of
        // the latest call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openDiscountPackageByItem(getContext(), itemId);
            }
        });
    }
}
