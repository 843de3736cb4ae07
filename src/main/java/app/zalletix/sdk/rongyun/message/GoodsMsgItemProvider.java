/*
 * Renders a custom goods chat message as a card with a resized picture, a title and a two-size
 * price. A tap opens either the product page or the bargain page. The createHolder, createView and
 * bindHolder callbacks cast the chat kit's generic holder and content, then forward to the
 * protected newViewHolder, inflateView and bindData hooks; onItemClick forwards to onGoodsClick.
 * formatPrice builds the price text from the message's price string, using one DecimalFormat that
 * each provider instance keeps and reuses on every bind.
 */
package app.zalletix.sdk.rongyun.message;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.utils.PrefsUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeGoodsMsg;
import com.sylarix.rongcloud.message.IViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@ProviderTag(messageContent = CustomizeGoodsMsg.class, showReadState = true)
public class GoodsMsgItemProvider extends BaseMessageProvider {
    @LayoutRes
    private static final int layoutRes = R.layout.item_customize_goods_msg;

    /**
     * Computed once when the class loads: 80 dp converted to pixels for the device's density, and
     * used as the requested picture size.
     */
    private static final int imageSize = SizeUtils.dp2px(80f);

    /**
     * Locale.US keeps the decimal separator a dot whatever the device locale, which formatPrice
     * relies on when it splits the text at the dot. The pattern always gives exactly two decimals.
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
        CustomizeGoodsMsg msg = (CustomizeGoodsMsg) messageContent;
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
        viewHolder.rootLayout = view.findViewById(R.id.item_customize_goods_msg_root_rl);
        viewHolder.iconView = view.findViewById(R.id.item_customize_goods_msg_icon_iv);
        viewHolder.titleView = view.findViewById(R.id.item_customize_goods_msg_title_tv);
        viewHolder.priceView = view.findViewById(R.id.item_customize_goods_msg_price_tv);

        return view;
    }

    protected void bindData(View view, ViewHolder2 viewHolder, CustomizeGoodsMsg msg, UIMessage uiMessage) {
        String imageUrl = msg.getPicUrl();
        // The picture URL is first passed through ImageUrlUtils.getResizedUrl with the imageSize
        // pixel value. The returned URL is then loaded with the ic_default_pro_bg drawable as the
        // loader's second argument.
        imageUrl = ImageUrlUtils.getResizedUrl(view.getContext(), imageUrl, imageSize);
        ImageLoader.getInstance().displayImage(imageUrl, R.drawable.ic_default_pro_bg, viewHolder.iconView);

        viewHolder.titleView.setText(msg.getTitle());
        viewHolder.priceView.setText(formatPrice(msg.getPrice()));
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        CustomizeGoodsMsg msg = (CustomizeGoodsMsg) messageContent;
        onGoodsClick(view, i, msg, uiMessage);
    }

    public void onGoodsClick(View view, int position, CustomizeGoodsMsg msg, UIMessage uiMessage) {
        // The store id read from preferences is parsed to an int and turned back into a string for
        // navigation, so "12" goes out as "12".
        int storeId = NumberUtil.toInt(PrefsUtils.getStoreId(view.getContext()));
        String bargainId = msg.getBargainId();
        // An empty bargain id opens the plain product detail with the item id and store id.
        // Otherwise the bargain detail opens with the item id, the bargain id and two empty
        // strings, and the store id is not used.
        if (StringUtils2.isEmpty(bargainId)) {
            NavigationHelper.openProductDetail(view.getContext(), String.valueOf(msg.getItemId()), String.valueOf(storeId));
        } else {
            NavigationHelper.openBarginProDetail(view.getContext(), String.valueOf(msg.getItemId()), bargainId, "", "");
        }
    }

    /**
     * Example: "19.9" parses to 19.9 and formats as "19.90", which splits into "19" and "90". The
     * result is ¥ at 12 dp, "19" at 17 dp, the dot with no size set after it, and "90" at 12 dp.
     * Any finite number formats with exactly one dot, so the split gives two parts.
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
     * Holds the four views found in inflateView. getRootContainer exposes the root layout and
     * returns null before inflateView runs.
     */
    protected static class ViewHolder2 implements IViewHolder {
        RelativeLayout rootLayout;
        ImageView iconView;
        TextView titleView;
        TextView priceView;

        private ViewHolder2() {}

        @Override
        @Nullable
        public View getRootContainer() {
            return rootLayout;
        }
    }
}
