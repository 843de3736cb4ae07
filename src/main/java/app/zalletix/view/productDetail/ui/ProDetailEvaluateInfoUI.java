/*
 * Shows the evaluation count, the good-rate when there is one and the latest evaluation text, and
 * opens the goods' evaluation list on tap.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The goods' evaluations: their number, the good-rate and the latest one; a tap opens the list.
 */
public class ProDetailEvaluateInfoUI extends LinearLayout {

    private TextView tvCount;
    private TextView tvLatest;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvCount = new TextView(context);
        addView(tvCount);
        tvLatest = new TextView(context);
        addView(tvLatest);
    }

    /**
     * bean must be non-null; unlike the other rows, this view never hides itself.
     */
    public void setEvaluateData(ProEvaluationInfoBean bean, final String proId) {
        // The rate part is left out when empty, so the line reads "商品评价(n)  >".
        String rate = StringUtils2.isEmpty(bean.getGoodRate()) ? "" : "  好评率" + bean.getGoodRate();
        tvCount.setText("商品评价(" + bean.getTotal() + ")" + rate + "  >");
        // The latest line is hidden without content and shown again by a later call that has
        // content.
        if (StringUtils2.isEmpty(bean.getEvaluationContent())) {
            tvLatest.setVisibility(View.GONE);
        } else {
            tvLatest.setVisibility(View.VISIBLE);
            tvLatest.setText(bean.getEvaluationContent());
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The proId string is turned into an int for navigation.
                NavigationHelper.openProEvaluationList(getContext(), NumberUtil.toInt(proId));
            }
        });
    }
}
