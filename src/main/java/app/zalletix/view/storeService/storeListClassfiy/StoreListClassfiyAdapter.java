/*
 * Binds one store row: the logo image, the name and address, and a formatted distance when the
 * item has one. The distance string is parsed as a double and passed to
 * DistanceUtils.formatDistance. The distance block is hidden when the string is empty.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * decs: 查找店铺
 *
 */
public class StoreListClassfiyAdapter extends BaseQuickAdapter<StoreListClassfiyBean.StoreBean, BaseViewHolder> {


    public StoreListClassfiyAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListClassfiyBean.StoreBean item) {
        ImageView iv_subbranch_image = helper.getView(R.id.iv_subbranch_image);
        TextView tv_subbranch_name = helper.getView(R.id.tv_subbranch_name);
        TextView tv_subbranch_address = helper.getView(R.id.tv_subbranch_address);
        LinearLayout ll_distance = helper.getView(R.id.ll_distance);
        TextView tv_subbranch_activity = helper.getView(R.id.tv_subbranch_activity);

        String storeLogo = item.getStoreLogo();
        ImageLoader.getInstance().displayImage(storeLogo, R.drawable.list_loading_goods2, iv_subbranch_image);

        tv_subbranch_name.setText(item.getStoreName());
        tv_subbranch_address.setText(item.getAddress());

        // If the distance is not a number, parseDouble throws after ll_distance has already been
        // made visible. The catch drops the error, so the row still binds, but without new
        // distance text.
        try {
            //是否存在
            if (!StringUtils2.isEmpty(item.getDistance())) {
                ll_distance.setVisibility(View.VISIBLE);
                // The formatted distance is written into tv_subbranch_activity, which is shown
                // inside the ll_distance block.
                tv_subbranch_activity.setText(DistanceUtils.formatDistance(Double.parseDouble(item.getDistance())));
            } else {
                ll_distance.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
}
