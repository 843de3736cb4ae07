/*
 * Binds one exchange-record row for the list in IntegralRecordActivity. convert maps the record's
 * exchange method, exchange type and status codes onto which views are shown and which drawables
 * they use. It also fills the title, price, code and date texts. The code icon is registered as a
 * child click target, so the activity's item-child listener can open the code dialog.
 */
package app.zalletix.view.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.ExchageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class IntegralRecordAdapter extends BaseQuickAdapter<ExchageRecordBean, BaseViewHolder> {

    public IntegralRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchageRecordBean item) {

        ImageView iv_integral_record_image = helper.getView(R.id.iv_integral_record_image);
        ImageView iv_integral_record_code = helper.getView(R.id.iv_integral_record_code);
        ImageView iv_integral_record_status = helper.getView(R.id.iv_integral_record_status);

        TextView tv_integral_record_point_num = helper.getView(R.id.tv_integral_record_point_num);
        TextView tv_integral_record_date = helper.getView(R.id.tv_integral_record_date);
        TextView tv_integral_record_number = helper.getView(R.id.tv_integral_record_number);
        TextView tv_integral_record_title = helper.getView(R.id.tv_integral_record_title);

        TextView tv_exchage_method = helper.getView(R.id.tv_exchage_method);

        // Method 0 shows the code icon; any other method hides it.
        if (item.getExchageMethod() == 0) {
            iv_integral_record_code.setVisibility(View.VISIBLE);
        } else {
            iv_integral_record_code.setVisibility(View.GONE);
        }

        // Registers the code icon as a child click target, so taps reach the activity's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.iv_integral_record_code);

        // Concatenating an int with an empty string never gives an empty string, so only the
        // equality tests decide these branches. Method 0 shows the code number, and method 1 shows
        // the method label instead.
        if (!StringUtils2.isEmpty("" + item.getExchageMethod()) && item.getExchageMethod() == 0) {
            tv_exchage_method.setVisibility(View.GONE);
            tv_integral_record_number.setVisibility(View.VISIBLE);
        } else if (!StringUtils2.isEmpty("" + item.getExchageMethod()) && item.getExchageMethod() == 1) {
            tv_exchage_method.setVisibility(View.VISIBLE);
            tv_integral_record_number.setVisibility(View.GONE);
        }

        int status = item.getExchageStatus();
        // Type 1 uses a failed-voucher image when status is 3 and the normal voucher image
        // otherwise. Type 3 uses another fixed voucher image, and type 4 loads the record's
        // picture URL with a loading placeholder.
        if (item.getExchangeType() == 1) {
            if (status == 3) {
                iv_integral_record_image.setImageResource(R.drawable.ic_daijingquan_failed);
            } else {
                iv_integral_record_image.setImageResource(R.drawable.img_vouchers2);
            }
        } else if (item.getExchangeType() == 3) {
            iv_integral_record_image.setImageResource(R.drawable.img_vouchers);
        } else if (item.getExchangeType() == 4) {
            ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, iv_integral_record_image);
        }

        StringUtils2.setText(tv_integral_record_title, item.getTitle());
        int point = item.getPointNum();
        // The value starts with the pay amount only when it is non-null and non-zero. Example: pay
        // amount 9.9 with 200 points gives "9.9元 + 200", while a null or 0 amount gives just
        // "200".
        StringUtils2.setLabeledText(tv_integral_record_point_num, "积分", (item.getExchangePayAmount() != null && item.getExchangePayAmount().doubleValue() != 0 ? item.getExchangePayAmount() + "元 + " : "") + point);

        StringUtils2.setPrefixedText(tv_integral_record_number, "券号：", item.getExchageCode(), false);
        // An empty created date still sets the bare prefix, so a recycled row never keeps an
        // earlier record's date.
        if (!StringUtils2.isEmpty(item.getCreated())) {
            tv_integral_record_date.setText("兑换时间：" + item.getCreated());
        }else {
            tv_integral_record_date.setText("兑换时间：");
        }

        // Debug log of each bound row's exchange type and status.
        LogUtil.d("api1", item.getExchangeType() + ":" + status);

        // Status values 0 to 3 each pick a badge drawable; status 3 also switched type-1 images to
        // the failed variant above.
        if (status == 0) {
            iv_integral_record_status.setImageResource(R.drawable.ic_unused);
        } else if (status == 1) {
            iv_integral_record_status.setImageResource(R.drawable.ic_used);
        } else if (status == 2) {
            iv_integral_record_status.setImageResource(R.drawable.ic_overdue);
        } else if (status == 3) {
            iv_integral_record_status.setImageResource(R.drawable.ic_failure);
        }

    }
}
