/*
 * Binds one points record to a list row: its title, its creation time shortened to minutes, and
 * its amount signed by the point type given at construction.
 */
package app.zalletix.view.integral;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.DetailBean, BaseViewHolder> {

    /**
     * Compared as text. "1" puts "+" before amounts; any other value, null included, puts "-".
     */
    private String mPointType;

    public IntegralDetailAdapter(int layoutResId, String pointType) {
        super(layoutResId);
        mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.DetailBean detail) {
        // An empty value clears the view, so no text from a previously bound record remains.
        if (!StringUtils2.isEmpty(detail.getTitle())) {
            helper.setText(R.id.integral_detail_title, detail.getTitle());
        } else {
            helper.setText(R.id.integral_detail_title, "");
        }
        if (!StringUtils2.isEmpty(detail.getCreated())) {
            // Converts from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm, so a value ending in 08:05:59
            // is shown ending in 08:05.
            helper.setText(R.id.integral_detail_created, StringUtils2.convertDateFormat(detail.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        } else {
            helper.setText(R.id.integral_detail_created, "");
        }
        if (!StringUtils2.isEmpty(detail.getPointNum())) {
            if ("1".equals(mPointType)) {
                // For example, pointNum "20" gives "+20 积分" with type "1" and "-20 积分" with type
                // "0".
                helper.setText(R.id.integral_detail_pointNum, "+" + detail.getPointNum() + " 积分");
            }else {
                helper.setText(R.id.integral_detail_pointNum, "-" + detail.getPointNum() + " 积分");
            }
        } else {
            helper.setText(R.id.integral_detail_pointNum, "");
        }
    }
}
