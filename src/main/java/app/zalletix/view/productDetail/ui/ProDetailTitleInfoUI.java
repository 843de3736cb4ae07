package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The goods title, with a pre-sale mark in front when the goods is sold in advance.
 */
public class ProDetailTitleInfoUI extends LinearLayout {

    private TextView tvTitle;
    private TextView tvPreSale;

    public ProDetailTitleInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvPreSale = new TextView(context);
        tvPreSale.setText("预售");
        tvPreSale.setVisibility(View.GONE);
        addView(tvPreSale);
        tvTitle = new TextView(context);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextSize(16);
        addView(tvTitle);
    }

    /**
     * @param type 0 for the goods detail; other screens reuse the view with their own title only
     */
    public void setProDataInfo(ProDetailBean bean, int type) {
        if (bean == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        StringUtils2.setText(tvTitle, bean.getTitle());
        tvPreSale.setVisibility(type == 0 && bean.getIsPreSale() == 1 ? View.VISIBLE : View.GONE);
    }
}
