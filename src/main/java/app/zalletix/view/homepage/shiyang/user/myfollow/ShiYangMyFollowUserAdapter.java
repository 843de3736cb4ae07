/*
 * Binds each MyFollowUserBean to one row of the followed-users list, showing the avatar through
 * the shared ImageLoader, the nickname, the published-content count and the fan count. convert
 * also sets the bean's isCare flag to "1" and registers the subscribe button as a child-click
 * target. Taps on that button go to the adapter's item-child click listener instead of the row's
 * item click.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.MyFollowUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class ShiYangMyFollowUserAdapter extends BaseQuickAdapter<MyFollowUserBean,BaseViewHolder> {

    public ShiYangMyFollowUserAdapter(@LayoutRes int layoutResId, @Nullable List<MyFollowUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowUserBean item) {
        // Every user in this list is already followed
        item.setIsCare("1");
        ImageView imageView=helper.getView(R.id.shiyang_my_follow_user_image_iv);
        ImageLoader.getInstance().displayImage(item.getAvatarUrl(),imageView);
        helper.setText(R.id.shiyang_my_follow_user_title_tv,item.getContributorNickname());
        helper.setText(R.id.shiyang_my_follow_user_release_number_tv,item.getPublishContentTotail());
        helper.setText(R.id.shiyang_my_follow_user_fan_number_tv,item.getFansTotail());
        // Child-click callbacks receive the row position, which a handler can use to look up this
        // bean and its isCare value.
        helper.addOnClickListener(R.id.shiyang_my_follow_user_subscribe_btn);
    }
}
