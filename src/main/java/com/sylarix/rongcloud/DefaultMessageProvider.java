package com.sylarix.rongcloud;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.IViewHolder;
import com.sylarix.rongcloud.widget.EmojiParser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

/**
 * 文本消息模板: text messages in the app's bubbles, with emoji codes drawn as emoji.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class DefaultMessageProvider extends BaseMessageProvider<TextMessage, DefaultMessageProvider.TextHolder> {

    @Override
    protected View createView(Context context, TextHolder holder) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        holder.textView = textView;
        return textView;
    }

    @Override
    protected void bindHolder(View view, TextHolder holder, TextMessage textMessage, UIMessage uiMessage) {
        holder.textView.setText(EmojiParser.parse(textMessage.getContent(), holder.textView.getTextSize()));
    }

    @Override
    protected TextHolder createHolder() {
        return new TextHolder();
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        return new SpannableString(EmojiParser.parse(textMessage.getContent(), 0));
    }

    static class TextHolder implements IViewHolder {
        TextView textView;

        @Override
        public View getRootContainer() {
            return textView;
        }
    }
}
