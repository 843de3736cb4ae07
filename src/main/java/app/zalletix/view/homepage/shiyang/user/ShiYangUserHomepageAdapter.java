/*
 * Fills each grid cell of the user homepage with one content item: its cover image, title, and
 * view and collection counts. The counts are shown as the display strings the bean provides, with
 * no formatting here.
 */
package app.zalletix.view.homepage.shiyang.user;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.UserHomepageContentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class ShiYangUserHomepageAdapter extends BaseQuickAdapter<UserHomepageContentBean, BaseViewHolder> {
    /**
     * The base adapter keeps the given list as its data, so the activity's later changes to that
     * list show after notifyDataSetChanged.
     */
    public ShiYangUserHomepageAdapter(int layoutResId, @Nullable List<UserHomepageContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomepageContentBean item) {
        ImageView contentImageView = helper.getView(R.id.item_user_homepage_image_iv);
        ImageLoader.getInstance().displayImage(item.getContentPic(), contentImageView);
        helper.setText(R.id.item_user_homepage_title_tv, item.getContentTitle());
        helper.setText(R.id.item_user_homepage_read_number_tv, item.getBrowseVolumeTotalDisplay());
        helper.setText(R.id.item_user_homepage_star_number_tv, item.getCollectionVolumeTotalDisplay());
    }
}
