package app.zalletix.view.message;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.IMUnReadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 对话列表
 */

public class ConversationListAdapter extends BaseQuickAdapter<GuideBean,BaseViewHolder> {

    /**
     * The Context argument is not passed on; the row layout is fixed to
     * item_message_center_guider.
     */
    public ConversationListAdapter(Context context) {
        super(R.layout.item_message_center_guider);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideBean item) {
        EmojiconTextView message = (EmojiconTextView) helper.getView(R.id.tv_item_message_center_message);
        ImageView iv = (ImageView) helper.getView(R.id.iv_item_message_center);
        TextView guiderName = (TextView) helper.getView(R.id.tv_item_message_center_name);
        TextView guiderStoreName = (TextView) helper.getView(R.id.tv_item_message_center_time);
        View dividerV = helper.getView(R.id.view_divider);
        IMUnReadView unReadView = (IMUnReadView) helper.getView(R.id.unReadView);

        message.setUseSystemDefault(false);

        // An empty latest message shows the "暂无消息" placeholder instead of a blank line.
        StringUtils2.setText(message,StringUtils2.isEmpty(item.getLatestContent()) ? "暂无消息" : item.getLatestContent());
        // The divider is hidden only under the last item of the data list, so the final row has no
        // line beneath it.
        dividerV.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        unReadView.setGuiderCount(NumberUtil.toInt(item.getUnreadCount()), false);
        ImageLoader.getInstance().displayImage(item.getGuiderLogo(),R.drawable.img_default_guider,iv);
        // Nicknames longer than 8 characters are cut to 8 plus "...": a 10-character nick shows
        // its first 8 characters followed by "...".
        StringUtils2.setText(guiderName,item.getGuiderNick().length() > 8 && !StringUtils2.isEmpty(item.getGuiderNick()) ? item.getGuiderNick().substring(0, 8) + "..." : item.getGuiderNick());
        if (StringUtils2.isEmpty(item.getStoreName())) {
            guiderStoreName.setVisibility(View.GONE);
        } else {
            StringUtils2.setText(guiderStoreName,item.getStoreName());
            guiderStoreName.setVisibility(View.VISIBLE);
        }
        // Only an exact "[语音]" preview gets the blue colour. Every other text resets to the normal
        // colour, because recycled rows keep the last colour set.
        if (TextUtils.equals(item.getLatestContent(),"[语音]")){
            message.setTextColor(Color.parseColor("#3F67B1"));
        }else {
            message.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        }
        // Taps on the delete view go to the adapter's item-child click listener, not the item
        // click listener.
        helper.addOnClickListener(R.id.tv_item_message_delete);
    }
}
