/*
 * Builds in code a row of two single-line TextViews that are cut with an ellipsis at the end: a
 * small bordered label and a grey content text after it. Both children are created and added in
 * init, so the setters can be used right after construction. Text is applied through
 * StringUtils2.setText.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class PromotionLabelTextView extends LinearLayout {

    private TextView tv_label;
    private TextView tv_content;

    public PromotionLabelTextView(Context context) {
        this(context, null);
    }

    /**
     * The int and boolean arguments are ignored, and no attributes or default style are applied.
     */
    public PromotionLabelTextView(Context context, int i, boolean z) {
        super(context);
        init(context);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        tv_label = new TextView(context);
        tv_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tv_label.setMaxLines(1);
        tv_label.setEllipsize(TextUtils.TruncateAt.END);
        tv_label.setBackgroundResource(R.drawable.bg_shape_stroke_fd6d6d);
        tv_label.setTextColor(Color.parseColor("#ff3722"));
        // Padding is 4dp on the sides and 1dp at the top and bottom, converted to pixels for the
        // current screen.
        tv_label.setPadding(ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 1f), ScreenUtils.dp2px(context, 4), ScreenUtils.dp2px(context, 1));
        addView(tv_label);
        // addView has already given the label LinearLayout params, so the cast holds and the right
        // margin can be set on them.
        LayoutParams layoutParams = (LayoutParams) tv_label.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.dp2px(context, 5);
        tv_label.setLayoutParams(layoutParams);
        tv_content = new TextView(context);
        tv_content.setTextColor(Color.parseColor("#666666"));
        // Only the content text gets a 10dp bottom padding, so the two texts are not the same
        // height.
        tv_content.setPadding(0, 0, 0, ScreenUtils.dp2px(context, 10f));
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tv_content.setMaxLines(1);
        tv_content.setEllipsize(TextUtils.TruncateAt.END);
        addView(tv_content);
    }

    public void setLabelText(String labelText) {
        StringUtils2.setText(tv_label, labelText);
    }

    public void setContent(String content) {
        StringUtils2.setText(tv_content, content);
    }

    public void setTvContentColor(int color) {
        tv_content.setTextColor(color);
    }

    public void setTvContentVisibility(int visibility) {
        tv_content.setVisibility(visibility);
    }
}
