/*
 * Binds each VisitedStoreBean to a row showing its logo, name, address and a formatted distance.
 * Tapping the row returns that store's id to the hosting activity and then calls its
 * finishAnimation. The flag image is hidden on every row.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.base.BaseActivity;

import java.text.DecimalFormat;

class NearStoreAdapter extends BaseQuickAdapter<VisitedStoreBean, BaseViewHolder> {
    private BaseActivity activity;
    /**
     * Two decimal places for every distance. One instance is shared by all rows of this adapter.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public NearStoreAdapter(BaseActivity activity,int layoutResId) {
        super(layoutResId);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitedStoreBean item) {

        // The whole row area, which gets the selection click.
        RelativeLayout store_ll = (RelativeLayout) helper.getView(R.id.store_ll);

        ImageView logoView = (ImageView) helper.getView(R.id.store_logo);
        ImageLoader.getInstance().displayImage(item.getLogoUrl(), logoView);

        TextView titleView = (TextView) helper.getView(R.id.store_title);
        titleView.setText(item.getStoreName());


        TextView addressView = (TextView) helper.getView(R.id.store_address);
        addressView.setText(item.getAddress());

        ImageView flag = (ImageView) helper.getView(R.id.store_flag);
        // A new object for each bound row holds that row's store id, so every listener returns its
        // own store even when views are recycled.
        SubbranchInfoBean info = new SubbranchInfoBean();

        flag.setVisibility(View.GONE);

        TextView distance = (TextView) helper.getView(R.id.item_distance);

        // The distance is treated as metres. Below 1000 it shows in metres, from 1000 up in
        // kilometres. For example, 850 becomes "850.00米", 2500 becomes 2.5, shown as "2.50公里", and
        // exactly 1000 becomes "1.00公里".
        double mydistance = NumberUtil.toDouble(item.getDistance());
        String distanceStr;
        if (mydistance < 1000) {
            distanceStr = df.format(mydistance) + "米";
        } else {
            distanceStr = df.format(mydistance / 1000) + "公里";
        }
        distance.setText(distanceStr);

        //返回所选门店
        info.setStoreId(item.getStoreId());
        info.setCity("");
        store_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view ) {
                if (info != null) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("storeId", info.getStoreId());
                    // Result code 2, with the store id under the extra "storeId", is what the
                    // caller reads back.
                    activity.setResult(2, intent1);
                    activity.finishAnimation();
                }

            }
        });

        }



}
