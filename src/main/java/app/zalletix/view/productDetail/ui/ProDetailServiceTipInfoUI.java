/*
 * Joins the tip strings into one line, separated by a middle dot, and shows it in a single text
 * view. A null or empty list hides the view, which is also its state from construction.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.List;

/**
 * The service promises of the goods ("正品保障 · 七天退换" ...); hidden when there are none.
 */
public class ProDetailServiceTipInfoUI extends LinearLayout {

    private TextView tvTips;

    public ProDetailServiceTipInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTips = new TextView(context);
        addView(tvTips);
        setVisibility(View.GONE);
    }

    public void setServiceTipInfoData(ProDetailBean bean, List<String> tips) {
        if (CollectionUtil.isEmpty(tips)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        for (String tip : tips) {
            // The separator goes before every tip but the first, so ["a","b","c"] becomes "a · b ·
            // c" and a single tip gets no separator.
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(tip);
        }
        tvTips.setText(sb.toString());
    }
}
