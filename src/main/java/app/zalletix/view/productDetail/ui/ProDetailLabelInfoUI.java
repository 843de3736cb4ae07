/*
 * Joins the labels with " | " in one text view and hides when there are none.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.List;

/**
 * The goods' labels in one line; hidden when it has none.
 */
public class ProDetailLabelInfoUI extends LinearLayout {

    private TextView tvLabels;

    public ProDetailLabelInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLabelInfoUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvLabels = new TextView(context);
        addView(tvLabels);
        setVisibility(View.GONE);
    }

    public void setProLabelInfo(List<String> labels) {
        // A null or empty list hides the row.
        if (CollectionUtil.isEmpty(labels)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        for (String label : labels) {
            // The separator goes only between labels: "A","B" gives "A | B".
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(label);
        }
        tvLabels.setText(sb.toString());
    }
}
