/*
 * Renders a custom voucher chat message as a coupon card whose tip text and background depend on
 * the coupon type. A tap opens either one coupon record or the coupon list. The createHolder,
 * createView and bindHolder callbacks cast and forward to the protected newViewHolder, inflateView
 * and bindData hooks; onItemClick forwards to onVoucherClick. The coupon type is read as a raw
 * string and passed as is into both click intents. For choosing the card's look it is parsed to an
 * int instead.
 */
package app.zalletix.sdk.rongyun.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeVoucherMsg;
import com.sylarix.rongcloud.message.IViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeVoucherMsg.class, showReadState = true)
public class VoucherMsgItemProvider extends BaseMessageProvider {

    @LayoutRes
    private static final int layoutRes = R.layout.item_customize_voucher_msg;

    @Override
    protected View createView(Context context, IViewHolder viewHolder) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        return inflateView(context, vh);
    }

    @Override
    protected void bindHolder(View view, IViewHolder viewHolder, MessageContent messageContent, UIMessage uiMessage) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        CustomizeVoucherMsg msg = (CustomizeVoucherMsg) messageContent;
        bindData(view, vh, msg, uiMessage);
    }

    @Override
    protected IViewHolder createHolder() {
        return newViewHolder();
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        CustomizeVoucherMsg msg = (CustomizeVoucherMsg) messageContent;
        onVoucherClick(view, i, msg, uiMessage);
    }

    protected ViewHolder2 newViewHolder() {
        return new ViewHolder2();
    }

    protected View inflateView(Context context, ViewHolder2 viewHolder) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // Six ids must exist in item_customize_voucher_msg. The background goes on an inner
        // RelativeLayout, which is separate from the LinearLayout root.
        viewHolder.rootLayout = view.findViewById(R.id.item_customize_voucher_root_ll);
        viewHolder.tipView = view.findViewById(R.id.item_customize_voucher_msg_tip_tv);
        viewHolder.valueView = view.findViewById(R.id.item_customize_voucher_value_tv);
        viewHolder.titleView = view.findViewById(R.id.item_customize_voucher_title_tv);
        viewHolder.scopeView = view.findViewById(R.id.item_customize_voucher_scope_tv);
        viewHolder.backgroundLayout = view.findViewById(R.id.item_customize_voucher_bg_rl);

        return view;
    }

    protected void bindData(View view, ViewHolder2 viewHolder, CustomizeVoucherMsg msg, UIMessage uiMessage) {
        String value = msg.getCouponValue();
        // An empty coupon value hides the value view. A non-empty one makes it visible again,
        // which matters when a reused view was hidden by an earlier bind. For example, "50" shows
        // as ¥50.
        if (StringUtils2.isEmpty(value)) {
            viewHolder.valueView.setVisibility(View.GONE);
        } else {
            viewHolder.valueView.setVisibility(View.VISIBLE);
            viewHolder.valueView.setText(formatValue(value));
        }

        // Type 1 sets the isDaijin tip text and background, and type 3 sets the isYouhui ones. Any
        // other value sets neither here.
        int type = NumberUtil.toInt(msg.getCouponType());
        boolean isDaijin = 1 == type;
        boolean isYouhui = 3 == type;

        if (isDaijin) {
            viewHolder.tipView.setText("送您一张代金券，快去看看吧~");
            viewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_customize_voucher_msg_daijin));
        } else if (isYouhui) {
            viewHolder.tipView.setText("送您一张优惠券，快去看看吧~");
            viewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_customize_voucher_msg_youhui));
        }

        // The coupon name goes straight into the title view, with no empty check, unlike the value
        // above.
        String title = msg.getCouponName();
        viewHolder.titleView.setText(title);

        String scope = msg.getUseRangeTips();
        // The scope text goes through StringUtils2.setText rather than setText, unlike the title.
        StringUtils2.setText(viewHolder.scopeView, scope);
    }

    public void onVoucherClick(View view, int position, CustomizeVoucherMsg msg, UIMessage uiMessage) {
        String recordId = msg.getRecordId();
        String couponType = msg.getCouponType();
        // With a record id, VoucherDetailNewActivity gets both the coupon type and the record id
        // as extras. Without one, NewCouponActivity gets only the coupon type. Both receive the
        // raw type string, for example "3", not the parsed int.
        if (!StringUtils2.isEmpty(recordId)) {
            Intent intent = new Intent(view.getContext(), VoucherDetailNewActivity.class);
            intent.putExtra("CouponType", couponType);
            intent.putExtra("recordId", recordId);
            view.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), NewCouponActivity.class);
            intent.putExtra("CouponType", couponType);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * The value is not reformatted: "50" renders as ¥ at 12 dp followed by "50" at 27 dp.
     */
    private CharSequence formatValue(String value) {
        return new SpanUtils().append("\u00A5").setFontSize(12, true).append(value).setFontSize(27, true).create();
    }

    /**
     * The type-dependent background goes on backgroundLayout, while getRootContainer returns the
     * outer rootLayout.
     */
    protected static class ViewHolder2 implements IViewHolder {
        LinearLayout rootLayout;
        RelativeLayout backgroundLayout;
        TextView tipView;
        TextView valueView;
        TextView titleView;
        TextView scopeView;

        private ViewHolder2() {}

        /**
         * Returns null until inflateView assigns rootLayout.
         */
        @Override
        @Nullable
        public View getRootContainer() {
            return rootLayout;
        }
    }
}
