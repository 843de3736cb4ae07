/*
 * Renders a centered goods card with no portrait, no bubble and no send progress. Its send button
 * hands the goods message to other code through EventBus; there is no item-click handler here. The
 * createHolder, createView and bindHolder callbacks cast and forward to newViewHolder, inflateView
 * and bindData, like the other providers. The send listener is attached again on every bind and
 * captures that bind's message id and content. The price text is built the same way as in the
 * goods provider, from a US-locale DecimalFormat kept per instance.
 */
package app.zalletix.sdk.rongyun.message;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sdk.rongyun.model.InsertGoodsState;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;
import com.sylarix.rongcloud.message.IViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = CustomizeInsertGoodsMsg.class, showPortrait = false, centerInHorizontal = true, showProgress = false)
public class InsertGoodsMsgItemProvider extends BaseMessageProvider {
    @LayoutRes
    private static final int layoutRes = R.layout.item_customize_insert_goods_msg;

    private static final int imageSize = SizeUtils.dp2px(80f);

    /**
     * US symbols keep the separator a dot, so formatPrice can split on it and always finds two
     * parts for finite prices.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected View createView(Context context, IViewHolder viewHolder) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        return inflateView(context, vh);
    }

    @Override
    protected void bindHolder(View view, IViewHolder viewHolder, MessageContent messageContent, UIMessage uiMessage) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        CustomizeInsertGoodsMsg msg = (CustomizeInsertGoodsMsg) messageContent;
        bindData(view, vh, msg, uiMessage);
    }

    @Override
    protected IViewHolder createHolder() {
        return newViewHolder();
    }

    protected ViewHolder2 newViewHolder() {
        return new ViewHolder2();
    }

    protected View inflateView(Context context, ViewHolder2 viewHolder) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        viewHolder.iconView = view.findViewById(R.id.item_customize_insert_goods_msg_icon_iv);
        viewHolder.titleView = view.findViewById(R.id.item_customize_insert_goods_msg_title_tv);
        viewHolder.priceView = view.findViewById(R.id.item_customize_insert_goods_msg_price_tv);
        viewHolder.sendView = view.findViewById(R.id.item_customize_insert_goods_msg_send_tv);

        return view;
    }

    @Override
    protected boolean shouldShowBubble() {
        return false;
    }

    protected void bindData(View view, ViewHolder2 viewHolder, CustomizeInsertGoodsMsg msg, final UIMessage message) {
        String imageUrl = msg.getPicUrl();
        imageUrl = ImageUrlUtils.getResizedUrl(view.getContext(), imageUrl, imageSize);
        // The resized URL is loaded with -1 as the loader's second argument.
        ImageLoader.getInstance().displayImage(imageUrl, -1, viewHolder.iconView);

        viewHolder.titleView.setText(msg.getTitle());
        viewHolder.priceView.setText(formatPrice(msg.getPrice()));

        // Set again on every bind, so a reused view posts the message it currently shows, not one
        // bound earlier.
        viewHolder.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGoods(message.getMessageId(), msg);
            }
        });
    }

    /**
     * Example: price "8" becomes 8.0 and formats as "8.00", which splits into "8" and "00". The
     * result shows ¥ and "00" at 12 dp, "8" at 17 dp, and the dot with no size of its own.
     */
    private CharSequence formatPrice(String price) {
        String text = priceFormat.format(NumberUtil.toDouble(price));
        String[] split = text.split("\\.");

        return new SpanUtils()
                .append("\u00A5")
                .setFontSize(12, true)
                .append(split[0])
                .setFontSize(17, true)
                .append(".")
                .append(split[1])
                .setFontSize(12, true)
                .create();
    }

    /**
     * The chat message id is stored through setInsertType, and the whole goods message goes with
     * it. Subscribers to InsertGoodsState on the default bus receive the state; this method does
     * not learn whether any did.
     */
    private void sendGoods(int messageId, CustomizeInsertGoodsMsg msg) {
        InsertGoodsState state = new InsertGoodsState();
        state.setInsertType(messageId);
        state.setGoodsMsg(msg);
        EventBus.getDefault().post(state);
    }

    /**
     * Keeps no root layout, unlike the other providers, because inflateView never looks one up.
     */
    protected static class ViewHolder2 implements IViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView priceView;
        TextView sendView;

        private ViewHolder2() {}

        /**
         * This item has no root view reference, so the method always returns null.
         */
        @Override
        public View getRootContainer() {
            return null;
        }
    }
}
