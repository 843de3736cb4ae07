/*
 * A date tab that shows a title and a short date and changes its look with its selected state.
 * When selected it uses white text on a red background with rounded corners of 4 dp; otherwise it
 * uses grey text and no background. The three-argument constructor inflates view_date_tab into
 * this layout and binds the fields, so setData and setSelected depend on that having run.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.screen.ScreenUtils;

/**
 * date tab
 */

public class DateTabView extends LinearLayout {

    @Bind(R.id.date_title_tv)
    TextView dateTitleTv;
    @Bind(R.id.short_date_tv)
    TextView shortDateTv;
    @Bind(R.id.date_llyt)
    LinearLayout dateLlyt;

    private Context mContext;

    public DateTabView(Context context) {
        this(context, null);
    }

    public DateTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_date_tab, this);
        ButterKnife.bind(this);
        // Kept so setSelected can convert the 4 dp corner radius to pixels for the current screen.
        this.mContext = context;
    }

    public void setData(String title, String shortDate) {
        dateTitleTv.setText(title);
        shortDateTv.setText(shortDate);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            dateTitleTv.setTextColor(0xffffffff);
            shortDateTv.setTextColor(0xffffffff);
            BorderStyler.getInstance().setRadiusFill(dateLlyt, 0xffff5252, ScreenUtils.dp2px(mContext, 4.0F));
        } else {
            dateTitleTv.setTextColor(0xff666666);
            shortDateTv.setTextColor(0xff666666);
            // Removing the background drops the rounded fill that the selected state painted.
            dateLlyt.setBackground(null);
        }
    }
}
