/*
 * Renders a custom contact-service chat message as a card that shows only its title, and turns a
 * tap on it into a customer-service chat. The chat kit's createHolder, createView and bindHolder
 * callbacks cast the generic holder and content to this file's types. Each callback then forwards
 * to a protected hook (newViewHolder, inflateView or bindData), so a subclass can replace one step
 * without touching the others. onItemClick forwards to onContactClick in the same way.
 */
package app.zalletix.sdk.rongyun.message;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sdk.udesk.UdeskHelper;

import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;
import com.sylarix.rongcloud.message.IViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeContactServiceMsg.class, showReadState = true)
public class ContactServiceMsgItemProvider extends BaseMessageProvider {
    @LayoutRes
    private static final int layoutRes = R.layout.item_customize_contact_service_msg;

    @Override
    protected View createView(Context context, IViewHolder viewHolder) {
        // This cast only succeeds for a holder made by newViewHolder; any other IViewHolder throws
        // ClassCastException.
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        return inflateView(context, vh);
    }

    @Override
    protected void bindHolder(View view, IViewHolder viewHolder, MessageContent messageContent, UIMessage uiMessage) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        CustomizeContactServiceMsg msg = (CustomizeContactServiceMsg) messageContent;
        bindData(view, vh, msg, uiMessage);
    }

    @Override
    protected IViewHolder createHolder() {
        return newViewHolder();
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        CustomizeContactServiceMsg msg = (CustomizeContactServiceMsg) messageContent;
        onContactClick(view, i, msg, uiMessage);
    }

    protected ViewHolder2 newViewHolder() {
        return new ViewHolder2();
    }

    protected View inflateView(Context context, ViewHolder2 viewHolder) {
        // Inflated with no parent. Both ids looked up below must exist in this layout, or the
        // holder fields stay null and bindData fails on the title view.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        viewHolder.rootLayout = view.findViewById(R.id.item_customize_contact_service_msg_root_rl);
        viewHolder.titleView = view.findViewById(R.id.item_customize_contact_service_msg_title_tv);
        return view;
    }

    protected void bindData(View view, ViewHolder2 viewHolder, CustomizeContactServiceMsg msg, UIMessage uiMessage) {
        // The title is set exactly as the message carries it, with no formatting or empty check.
        String title = msg.getTitle();
        viewHolder.titleView.setText(title);
    }

    /**
     * The view, position and message are not used, so every tap opens the same chat through the
     * UdeskHelper singleton.
     */
    public void onContactClick(View view, int position, CustomizeContactServiceMsg msg, UIMessage uiMessage) {
        UdeskHelper.getInstance().startChat();
    }

    /**
     * Holds the views found in inflateView. The private constructor means only this provider,
     * through newViewHolder, creates instances.
     */
    protected static class ViewHolder2 implements IViewHolder {
        RelativeLayout rootLayout;
        TextView titleView;

        private ViewHolder2() {}

        /**
         * Returns null until inflateView has assigned rootLayout.
         */
        @Override
        @Nullable
        public View getRootContainer() {
            return rootLayout;
        }
    }
}
