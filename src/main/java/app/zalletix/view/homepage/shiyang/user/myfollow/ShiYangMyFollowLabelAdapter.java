/*
 * Binds each MyFollowLabelBean to one row of the followed-labels list. BaseQuickAdapter calls
 * convert for each displayed row with that row's bean. convert loads the label logo into the image
 * view through the shared ImageLoader and fills in the title, published-content count and fan
 * count texts.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.MyFollowLabelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class ShiYangMyFollowLabelAdapter extends BaseQuickAdapter<MyFollowLabelBean,BaseViewHolder>{

    /**
     * data may be null. The fragment passes its live list and appends to it before calling
     * notifyDataSetChanged.
     */
    public ShiYangMyFollowLabelAdapter(@LayoutRes int layoutResId, @Nullable List<MyFollowLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowLabelBean item) {
        ImageView imageView=helper.getView(R.id.shiyang_my_follow_label_image_iv);
        ImageLoader.getInstance().displayImage(item.getLabelLogo(),imageView);
        helper.setText(R.id.shiyang_my_follow_label_title_tv,item.getLabelTitle());
        helper.setText(R.id.shiyang_my_follow_label_release_number_tv,item.getPublishContentTotail());
        helper.setText(R.id.shiyang_my_follow_label_fan_number_tv,item.getFansTotail());
    }

}
