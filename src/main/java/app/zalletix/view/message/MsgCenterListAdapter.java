package app.zalletix.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 消息中心-系统消息
 */

public class MsgCenterListAdapter extends BaseQuickAdapter<MySysmessageInfoBean,BaseViewHolder> {
    public MsgCenterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySysmessageInfoBean item) {
        ImageView imageMsgTag = (ImageView) helper.getView(R.id.imageMsgTag);
        ImageView imageMsgPic = (ImageView) helper.getView(R.id.imageMsgPic);
        TextView textMsgTitle = (TextView) helper.getView(R.id.textTitle);
        TextView textMsgTime = (TextView) helper.getView(R.id.textDate);
        // Type "1" always shows a fixed feedback-reply title. Type "5" with an empty title clears
        // the text, so a recycled row does not keep the previous title.
        if (item.getType().equals("1")) {
            textMsgTitle.setText("商家回复了您的反馈");
        } else if (item.getType().equals("5")) {
            if (!StringUtils2.isEmpty(item.getTitle())) {
                textMsgTitle.setText(item.getTitle());
            } else {
                textMsgTitle.setText("");
            }
        } else {
            textMsgTitle.setText(item.getTitle());
        }
        textMsgTime.setText(item.getCreated());
        // Types "4" and "1" share the evaluation icon, "5" uses the normal message icon, and every
        // other type uses the news icon.
        if (item.getType().equals("4") || item.getType().equals("1")) {
            imageMsgPic.setImageResource(R.drawable.ic_evaluate);
        } else if (item.getType().equals("5")) {
            imageMsgPic.setImageResource(R.drawable.normalmsg);
        } else {
            imageMsgPic.setImageResource(R.drawable.ic_news1);
        }
        // The unread tag shows for any value other than 1, including 0.
        if (item.getReaded() == 1) {
            imageMsgTag.setVisibility(View.GONE);
        } else {
            imageMsgTag.setVisibility(View.VISIBLE);
        }
    }
}
