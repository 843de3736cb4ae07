package app.zalletix.view.found;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row per sale article of a branch, with its date range and an in-progress or ended status.
 */
public class SubbranchInfoAdapter extends BaseQuickAdapter<NewSubbranchInfoBean.ItemWikipediaModel, BaseViewHolder> {

    /**
     * The pattern holds only the date. It is used when an end time carries no time of day, and such
     * an end time is read as midnight at the start of its day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SubbranchInfoAdapter() {
        super(R.layout.item_subbranch_sale_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSubbranchInfoBean.ItemWikipediaModel item) {
        TextView subbranch_sales_title = helper.getView(R.id.subbranch_sales_title);
        TextView subbranch_date = helper.getView(R.id.subbranch_date);
        TextView subbranch_sales_status = helper.getView(R.id.subbranch_sales_status);
        ImageView iv_sale_image = helper.getView(R.id.iv_sale_image);
        StringUtils2.setText(subbranch_sales_title, item.getItemWikipediaTitle());

        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        ImageLoader.getInstance().displayImage(item.getItemWikipediaUrl(), R.drawable.ic_img_default, iv_sale_image);

        if (!StringUtils2.isEmpty(startTime) && !StringUtils2.isEmpty(endTime)) {
            // Keeps only the part before the first space, which is the date.
            String start = startTime.split(" ")[0];
            String end = endTime.split(" ")[0];
            subbranch_date.setText(start + " 至 " + end);
        } else {
            subbranch_date.setText("");
        }

        // A null or unparseable end time leaves parse null, and the row shows the ended status.
        Date parse = null;
        if (endTime != null) {
            try {
                parse = timeSdf.parse(endTime.trim());
            } catch (ParseException e) {
                try {
                    parse = sdf.parse(endTime.trim());
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
            }
        }

        Date nowDate = new Date();
        // An end time with a time of day is compared at that time; a date-only end time counts as
        // midnight at the start of that day.
        if (parse != null && parse.getTime() > nowDate.getTime()) {
            subbranch_sales_status.setText("活动中");
        } else {
            subbranch_sales_status.setText("已结束");
        }
    }

}
