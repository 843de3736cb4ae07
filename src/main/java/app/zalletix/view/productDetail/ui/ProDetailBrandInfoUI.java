/*
 * Shows one tappable row with the goods' brand name, which opens the brand's goods for the given
 * store, and stays hidden when the bean or the brand name is missing.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The goods' brand; a tap opens the brand's goods in the store. Hidden without a brand.
 */
public class ProDetailBrandInfoUI extends LinearLayout {

    private TextView tvBrand;

    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvBrand = new TextView(context);
        addView(tvBrand);
        // Hidden until setBrandInfo finds a brand.
        setVisibility(View.GONE);
    }

    public void setBrandInfo(final ProDetailBean bean, final String storeId) {
        // A later call without a brand hides the row again, so a reused view shows no stale name.
        if (bean == null || StringUtils2.isEmpty(bean.getBrandName())) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvBrand.setText("品牌：" + bean.getBrandName() + "  >");
        // Replaced on every call; bean and storeId are captured, so a tap uses the values of the
        // latest call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids arrive as strings and NumberUtil.toInt turns them into ints.
                NavigationHelper.openBrandPrefecture(getContext(), NumberUtil.toInt(bean.getBrandId()),
                        NumberUtil.toInt(storeId), bean.getBrandName());
            }
        });
    }
}
