/*
 * Joins the goods' delivery type names, plus the same-city label when the city delivery data has
 * locations, into one "配送：" line, and hides when there is nothing to show.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The ways the goods can be delivered, plus same-city delivery when the screen was opened for a
 * delivery area. Hidden when there is nothing to show.
 */
public class ProDetailDeliveryModeUI extends LinearLayout {

    private TextView tvDeliveryMode;
    /**
     * Read inside setDeliveryModeData, so set it first; null means no same-city entry.
     */
    private CityDeliveryBean cityDelivery;

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvDeliveryMode = new TextView(context);
        addView(tvDeliveryMode);
        setVisibility(View.GONE);
    }

    /**
     * Set before setDeliveryModeData.
     */
    public void setCityDelivery(CityDeliveryBean cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public void setDeliveryModeData(ProDetailBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean != null && !CollectionUtil.isEmpty(bean.getDeliveryTypeList())) {
            for (DeliveryTypeBean type : bean.getDeliveryTypeList()) {
                // Blank names are skipped.
                if (!StringUtils2.isEmpty(type.getDeliveryTypeName())) {
                    sb.append(type.getDeliveryTypeName()).append("  ");
                }
            }
        }
        if (cityDelivery != null && !CollectionUtil.isEmpty(cityDelivery.getDeliveryAreaLocationList())) {
            // Same-city comes last, after the goods' own types.
            sb.append("同城配送");
        }
        // The trim drops the trailing two spaces: types A and B without same-city give "A  B".
        String modes = sb.toString().trim();
        // Hidden when there are no types, all names are empty and there is no same-city area.
        if (modes.length() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        tvDeliveryMode.setText("配送：" + modes);
    }
}
