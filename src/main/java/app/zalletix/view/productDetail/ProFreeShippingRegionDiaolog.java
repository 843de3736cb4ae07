/*
 * Lists the regions a free-shipping promotion covers in one text view, joined by "、", and closes
 * when the done view is tapped.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * The regions a free-shipping promotion applies to.
 */
public class ProFreeShippingRegionDiaolog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvContent;

    public ProFreeShippingRegionDiaolog(Activity context) {
        super(context, R.layout.dialog_free_shipping_region, R.style.dialog_common);
        init();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.free_shipping_region_title_tv);
        tvContent = (TextView) findViewById(R.id.free_shipping_region_content_tv);
    }

    @Override
    public void setListener() {
        findViewById(R.id.free_shipping_region_done_tv).setOnClickListener(this);
    }

    /**
     * Writes to the text view that initView looked up.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setData(List<String> regions) {
        // The separator goes only between regions: "A","B","C" gives "A、B、C". A null or empty list
        // gives empty text.
        StringBuilder sb = new StringBuilder();
        if (regions != null) {
            for (String region : regions) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(region);
            }
        }
        tvContent.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        // The done view is the only one registered in setListener, so it is the only id handled.
        if (v.getId() == R.id.free_shipping_region_done_tv) {
            dismiss();
        }
    }
}
