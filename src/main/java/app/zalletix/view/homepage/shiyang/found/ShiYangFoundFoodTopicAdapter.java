/*
 * Binds each food topic item to a row showing the contributor's circular avatar and nickname, a
 * follow button styled by the care flag, the cover image, title, view and collection counts, and
 * up to two labels. Taps on the avatar, the follow button and both label views are registered as
 * child clicks, which the adapter's child-click listener handles.
 */
package app.zalletix.view.homepage.shiyang.found;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.FoodTopicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * 发现页 美食话题适配器类
 */
public class ShiYangFoundFoodTopicAdapter extends BaseQuickAdapter<FoodTopicBean, BaseViewHolder> {

    public ShiYangFoundFoodTopicAdapter(int layoutResId, @Nullable List<FoodTopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodTopicBean item) {

        //用户头像
        ImageLoader.getInstance().displayCircleImage(item.getContributorPic(), (ImageView) helper.getView(R.id.item_food_topic_head_image_iv));

        //用户名称
        helper.setText(R.id.item_food_topic_username_tv, item.getContributorNickname());

        //关注按钮状态
        TextView subscribe = helper.getView(R.id.item_food_topic_subscribe);

        // Only the string "1" gives the followed style; null or any other value gets the follow
        // style. Text, colour and background are set in both branches so a recycled row doesn't
        // keep the old state.
        if ("1".equals(item.getIsCare())) {
            subscribe.setText("已关注");
            subscribe.setTextColor(Color.parseColor("#999999"));
            subscribe.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_off);
        } else {
            subscribe.setText("关注");
            subscribe.setTextColor(Color.parseColor("#ffffff"));
            subscribe.setBackgroundResource(R.drawable.bg_shiyang_found_topic_subscribe_on);
        }

        //美食封面图片
        ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) helper.getView(R.id.item_food_topic_image_iv));

        //标题
        helper.setText(R.id.item_food_topic_title_tv, item.getSelectedTitle());

        //浏览量
        helper.setText(R.id.item_food_topic_read_number_tv, item.getBrowseVolumeTotalDisplay());

        //标签
        if (item.getLabelList() != null && item.getLabelList().size() > 0) {

            //标签1
            helper.setGone(R.id.item_food_topic_tag_01_tv, true);
            // Passing true to setGone makes the view visible; a label titled Soup shows as #Soup#.
            helper.setText(R.id.item_food_topic_tag_01_tv, "#" + item.getLabelList().get(0).getLabelTitle() + "#");

            // At most the first two labels are shown, so a list of three or more still shows only
            // indices 0 and 1.
            if (item.getLabelList().size() > 1) {

                //标签2
                helper.setGone(R.id.item_food_topic_tag_02_tv, true);
                helper.setText(R.id.item_food_topic_tag_02_tv, "#" + item.getLabelList().get(1).getLabelTitle() + "#");

            } else {
                helper.setGone(R.id.item_food_topic_tag_02_tv, false);
            }

        } else {
            // A null or empty list hides both tags, undoing any visibility an earlier item left on
            // a reused row.
            helper.setGone(R.id.item_food_topic_tag_01_tv, false);
            helper.setGone(R.id.item_food_topic_tag_02_tv, false);
        }


        //收藏量
        helper.setText(R.id.item_food_topic_star_tv, item.getCollectionVolumeTotalDisplay());

        helper.addOnClickListener(R.id.item_food_topic_head_image_iv)
                .addOnClickListener(R.id.item_food_topic_subscribe)
                .addOnClickListener(R.id.item_food_topic_tag_01_tv)
                .addOnClickListener(R.id.item_food_topic_tag_02_tv);

    }

}
