/*
 * Renders live-show chat rows from CustomMsgBean items, picking a background and text for each
 * message type. A nickname that passes the mobile check is masked first. Ordinary chat then gets a
 * red "nick: " prefix followed by the emoji-rendered content. Arrival, cart, order and share
 * events get a one-line notice instead. The background alpha is lowered last for every non-null
 * item.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;

import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import moncity.aliSDK.bean.CustomMsgBean;
import moncity.aliSDK.util.SmilyUtil;

public class LiveShowChatAdapter extends U1CityAdapter<CustomMsgBean> {

    /**
     * Created once per adapter and reused for every row to turn message text into emoji spans.
     */
    private SmilyUtil smilyUtil;

    public LiveShowChatAdapter(Context context) {
        super(context);
        this.smilyUtil = new SmilyUtil(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so each view below is set again for every
        // position; a null item leaves the recycled row's text and background untouched.
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_real_time_chat, null);
        }

        RelativeLayout msgLayout = (RelativeLayout) ViewFinder.findView(convertView, R.id.item_live_show_real_time_chat_ll);
        EmojiconTextView msgContent = (EmojiconTextView) ViewFinder.findView(convertView, R.id.item_user_msg_tv);
        String nickName = "";
        CustomMsgBean customMsgBean = getModels().get(position);
        if (customMsgBean != null) {
            nickName = customMsgBean.getNick();
            if (!StringUtils2.isEmpty(nickName)) {
                // Mask the middle digits of phone-number nicknames
                if (PhoneValidator.isMobile(nickName)) {
                    // Keeps the first three and last four characters, e.g. 13800001234 becomes
                    // 138****1234.
                    nickName = nickName.substring(0, 3) + "****" + nickName.substring(nickName.length() - 4, nickName.length());
                }
            } else {
                // Anything isEmpty rejects becomes the empty string, so the notices below start
                // with no name rather than with that value.
                nickName = "";
            }

            // Types 6, 7 and 8 match the codes sent by LiveShowManager.onSendMsgEvent. Every row
            // starts with the notice background, and type 0 replaces it with the chat background.
            msgLayout.setBackgroundResource(R.drawable.shape_bg_ffd852);
            switch (customMsgBean.getMessageType()) {
                case 0:
                    msgLayout.setBackgroundResource(R.drawable.shape_msg_content_bg);
                    // The name and colon are colored over their full length. The emoji body is
                    // then appended uncolored, and a null span leaves only the prefix.
                    String titleMsg = nickName + ": ";
                    SpannableString spannableString = smilyUtil.getSmilySpannable(customMsgBean.getContent(), getContext(), 16);
                    msgContent.setText(SpannableUtil.setColorSpan(new SpannableStringBuilder(titleMsg), "#FF5252", 0, titleMsg.length()));
                    if (spannableString != null) {
                        msgContent.append(spannableString);
                    }
                    break;

                case 1:
                    msgLayout.setBackgroundResource(R.drawable.shape_bg_ffd852);
                    // With no nickname the raw content is shown. Otherwise content containing
                    // either of the two cart or purchase phrases is shown as it is, and anything
                    // else becomes an arrival notice built from the nickname.
                    if (StringUtils2.isEmpty(nickName)) {
                        msgContent.setText(customMsgBean.getContent());
                    } else {
                        if (customMsgBean.getContent().contains("购物车") || customMsgBean.getContent().contains("购买")) {
                            msgContent.setText(customMsgBean.getContent());
                        } else {
                            msgContent.setText(nickName + " 来了");
                        }
                    }
                    break;

                case 7:
                    // Types 7 and 6 ignore the message content and rebuild the text locally from
                    // the nickname alone.
                    msgContent.setText(nickName + " 加入商品至购物车");
                    break;

                case 6:
                    msgContent.setText(nickName + " 迫不及待下单了");
                    break;

                case 8:
                    // Type 8 shows the sender's content unchanged.
                    msgContent.setText(customMsgBean.getContent());
                    break;

                default:
                    break;

            }

            // Alpha 70 out of 255 leaves the chosen background about 27% opaque.
            msgLayout.getBackground().setAlpha(70);
        }

        return convertView;
    }
}
