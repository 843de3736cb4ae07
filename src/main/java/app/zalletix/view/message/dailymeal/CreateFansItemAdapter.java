package app.zalletix.view.message.dailymeal;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.dailymeals.CreateFans;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 新增粉丝Adapter
 * */

public class CreateFansItemAdapter extends BaseQuickAdapter<CreateFans.CreateFansItem, BaseViewHolder> {

    CreateFansItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateFans.CreateFansItem item) {
        // 头像图标
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_header);
        if (!StringUtils2.isEmpty(item.getUserPic())) {
            ImageLoader.getInstance().displayImage(item.getUserPic(), R.drawable.img_default_customer, ivHead);
        }

        //客户名称
        StringUtils2.setText((TextView) helper.getView(R.id.tv_name), item.getUserNickname());

        // 用户等级
        try {
            // Levels starting with "Lv" show the plain level text. Any other value shows the svip
            // tag with the value as its label. A null level throws here and is caught.
            if (!item.getUserVipLevel().startsWith("Lv")) {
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

        // 时间
        StringUtils2.setText((TextView) helper.getView(R.id.tv_timex), item.getCreateTimeDisplay());

        // 未读消息体
        ImageView ivUnreadTips = (ImageView) helper.getView(R.id.iv_unread_tips);
        // Only "1" counts as read. Null or any other value shows the unread mark. INVISIBLE keeps
        // the mark's space in the row.
        if ("1".equals(item.getIsRead())) {
            ivUnreadTips.setVisibility(View.INVISIBLE); // 已读
        } else {
            ivUnreadTips.setVisibility(View.VISIBLE);   // 未读
        }

        // item下划线
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.item_devider, false);
        } else {
            helper.setGone(R.id.item_devider, true);
        }
    }

}
