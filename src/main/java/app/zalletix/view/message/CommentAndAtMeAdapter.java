/*
 * Adapter that binds each comment or mention to one row. A row shows an avatar, an unread badge,
 * the nickname with a level tag, the content picture, the other user's text and the user's own
 * text, an action label, the time and a divider. Reply and content child clicks are registered
 * only when the record allows replies; the activity turns those clicks into the reply dialog.
 */
package app.zalletix.view.message;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.message.CommentAndAtBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class CommentAndAtMeAdapter extends BaseQuickAdapter<CommentAndAtBean, BaseViewHolder> {

    public CommentAndAtMeAdapter(@Nullable List<CommentAndAtBean> data) {
        super(R.layout.item_message_comment_and_at_me, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentAndAtBean item) {
        ImageLoader.getInstance().displayCircleImage(item.getUserPic(),helper.<ImageView>getView(R.id.item_message_comment_and_at_avatar));
        // In this adapter library setGone(id, true) makes the view visible and false hides it. So
        // isRead "0" shows the unread badge, and any other value hides it.
        if ("0".equals(item.getIsRead())) {
            helper.setGone(R.id.item_message_comment_and_at_unread_notification, true);
        } else {
            helper.setGone(R.id.item_message_comment_and_at_unread_notification, false);
        }
        helper.setText(R.id.item_message_comment_and_at_nickname, item.getUserNickname());
        // Only this level string gets the special tag. Every other level, null included, hides it
        // and shows the level text in the normal tag.
        if ("黑金会员".equals(item.getUserVipLevel())) {
            helper.setGone(R.id.item_comment_level_tag_svip, true);
            helper.setGone(R.id.item_comment_user_level_tag_normal, false);
        } else {
            helper.setGone(R.id.item_comment_level_tag_svip, false);
            helper.setGone(R.id.item_comment_user_level_tag_normal, true);
            helper.setText(R.id.item_comment_user_level_tag_normal, item.getUserVipLevel());
        }
        ImageLoader.getInstance().displayImage(item.getContentPic(),helper.<ImageView>getView(R.id.item_message_comment_and_at_content_pic));
        helper.setText(R.id.item_message_comment_and_at_content, item.getUserContent());
        helper.setText(R.id.item_message_comment_and_at_my_content, item.getYourContent());
        // isContent "1" is labelled as a comment on the user's work. Any other value is labelled
        // as a reply to a comment.
        if ("1".equals(item.getIsContent())) {
            helper.setText(R.id.item_message_comment_and_at_operate_info, "评论了你的作品");
        } else {
            helper.setText(R.id.item_message_comment_and_at_operate_info, "回复了评论");
        }
        helper.setText(R.id.item_message_comment_and_at_operate_time, item.getCreateTimeDisplay());
        if ("1".equals(item.getIsAllowReply())) {
            // addOnClickListener sends taps on these children to the activity's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.item_message_comment_and_at_operate_reply);
            helper.addOnClickListener(R.id.item_message_comment_and_at_content);
        } else {
            // Clearing a listener leaves the view clickable, so taps would no longer reach the row.
            helper.getView(R.id.item_message_comment_and_at_operate_reply).setOnClickListener(null);
            helper.getView(R.id.item_message_comment_and_at_operate_reply).setClickable(false);
            helper.getView(R.id.item_message_comment_and_at_content).setOnClickListener(null);
            helper.getView(R.id.item_message_comment_and_at_content).setClickable(false);
        }
        //若为最后一条数据，则隐藏分割线
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.item_message_comment_and_at_divider, false);
        } else {
            helper.setGone(R.id.item_message_comment_and_at_divider, true);
        }
    }
}
