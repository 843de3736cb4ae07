/*
 * Fills the "my guide" row: round avatar, nickname, the address from the head bean, and an
 * optional formatted distance. A click listener set once in the constructor reads the bound bean
 * at click time and opens the talk page for that guide. setData only updates the bean and the
 * views.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 我的导购：导购头像、昵称、所在门店地址和与门店的距离，点击和导购聊天。
 */
public class GuiderItemHolder {

    private ImageView avatarIv;
    private TextView nameTv;
    private TextView addressTv;
    private TextView distanceTv;
    private HomeHeadBean headBean;

    public GuiderItemHolder(View itemView) {
        avatarIv = (ImageView) itemView.findViewById(R.id.iv_header);
        nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        addressTv = (TextView) itemView.findViewById(R.id.tv_info);
        distanceTv = (TextView) itemView.findViewById(R.id.tv_subbranch_distance);
        // The listener reads headBean when tapped, so it follows the latest setData. With no bean
        // or an empty guider id, a tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headBean != null && !StringUtils2.isEmpty(headBean.getGuiderId())) {
                    // The guide id, store id, nickname, alias and store name all come from the
                    // bean, with false as the last argument.
                    NavigationHelper.openNewGuiderTalking(v.getContext(), headBean.getGuiderId(), headBean.getStoreId(),
                            headBean.getGuiderNick(), headBean.getGuiderAlias(), headBean.getStoreName(), false);
                }
            }
        });
    }

    /**
     * @param distance distance to the store as the home list reports it; empty hides it
     */
    public void setData(BaseDataBean<HomeHeadBean> data, String distance) {
        // The bean is set before the null check, so a bind without data also turns the tap into a
        // no-op.
        headBean = data.getData();
        if (headBean == null) {
            return;
        }
        ImageLoader.getInstance().displayCircleImage(headBean.getGuiderLogo(), R.drawable.list_loading_goods2, avatarIv);
        nameTv.setText(headBean.getGuiderNick());
        addressTv.setText(headBean.getAddress());
        // Both branches set visibility, because a reused row may still be showing a distance from
        // before.
        if (StringUtils2.isEmpty(distance)) {
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            // The distance text is turned into a double before DistanceUtils formats it.
            distanceTv.setText(DistanceUtils.formatDistance(NumberUtil.toDouble(distance)));
        }
    }
}
