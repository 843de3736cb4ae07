package app.zalletix.view.message.dailymeal;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.dailymeals.LikesAndCollection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 描述：点赞和收藏消息列表适配器
 */

public class LikesAndCollectionItemAdapter extends BaseQuickAdapter<LikesAndCollection.LikesAndCollectionItem, BaseViewHolder> {

    LikesAndCollectionItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikesAndCollection.LikesAndCollectionItem item) {
        ImageView ivHeader = helper.getView(R.id.iv_header);
        // The avatar is only loaded for a non-empty URL. Otherwise a recycled row keeps its
        // previous image.
        if (!StringUtils2.isEmpty(item.getUserPic())){
            ImageLoader.getInstance().displayImage(item.getUserPic(), R.drawable.img_default_customer, ivHeader);
        }
        ImageView ivPicPlaceholder = helper.getView(R.id.iv_pic);
        if (!StringUtils2.isEmpty(item.getContentPic())){
            ImageLoader.getInstance().displayImage(item.getContentPic(), R.drawable.list_loading_goods2, ivPicPlaceholder);
        }
        // Routes iv_pic taps to the activity's item child click listener.
        helper.addOnClickListener(R.id.iv_pic);
        StringUtils2.setText((TextView) helper.getView(R.id.tv_name), item.getUserNickname());

        // Levels starting with "Lv" go in the plain level text. Any other value becomes the SVIP
        // tag label. A null level throws here, and the catch leaves both views unchanged.
        try {
            if (!item.getUserVipLevel().startsWith("Lv")) {
                // setGone's second argument is visibility: true shows the view, false hides it.
                helper.setGone(R.id.item_comment_level_tag_svip, true);
                helper.setGone(R.id.tv_comment_user_level, false);
                helper.setText(R.id.tv_dialog_svip_label, item.getUserVipLevel());
            } else {
                helper.setGone(R.id.item_comment_level_tag_svip, false);
                helper.setGone(R.id.tv_comment_user_level, true);
                helper.setText(R.id.tv_comment_user_level, item.getUserVipLevel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringUtils2.setText((TextView) helper.getView(R.id.tv_tips), item.getUserContent());
        StringUtils2.setText((TextView) helper.getView(R.id.tv_timex), item.getCreateTimeDisplay());
        StringUtils2.setText((TextView) helper.getView(R.id.tv_my_comment), item.getYourContent());
        ImageView ivUnreadTips = (ImageView) helper.getView(R.id.iv_unread_tips);
        // Only "1" counts as read, so null or any other value shows the unread dot. INVISIBLE
        // keeps the dot's space.
        if ("1".equals(item.getIsRead())){
            ivUnreadTips.setVisibility(View.INVISIBLE);
        }else {
            ivUnreadTips.setVisibility(View.VISIBLE);
        }
        // The divider is hidden under the last row only.
        if (helper.getAdapterPosition() == getData().size() - 1){
            helper.setGone(R.id.item_devider, false);
        }else {
            helper.setGone(R.id.item_devider, true);
        }
    }
}
