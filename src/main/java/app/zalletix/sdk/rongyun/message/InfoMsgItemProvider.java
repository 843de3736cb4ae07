/*
 * Renders a custom article chat message as a card with a resized cover picture and a title. A tap
 * opens that article's detail page. The chat kit's generic create, bind and click callbacks cast
 * to CustomizeInfoMsg and this file's ViewHolder2, then forward to protected hooks that a subclass
 * can override one at a time. The root view is looked up as a ConstraintLayout, so its type in the
 * layout file must match.
 */
package app.zalletix.sdk.rongyun.message;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.rongcloud.message.BaseMessageProvider;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.sylarix.rongcloud.message.IViewHolder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = CustomizeInfoMsg.class, showReadState = true)
public class InfoMsgItemProvider extends BaseMessageProvider {

    @LayoutRes
    private static final int layoutRes = R.layout.item_customize_infomation_msg;

    /**
     * 80 dp converted to pixels once at class load, and passed as the size wanted for the cover
     * picture.
     */
    private static final int imageSize = SizeUtils.dp2px(80f);

    @Override
    protected View createView(Context context, IViewHolder viewHolder) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        return inflateView(context, vh);
    }

    @Override
    protected void bindHolder(View view, IViewHolder viewHolder, MessageContent messageContent, UIMessage uiMessage) {
        ViewHolder2 vh = (ViewHolder2) viewHolder;
        // Throws ClassCastException if any content other than CustomizeInfoMsg reaches this
        // provider.
        CustomizeInfoMsg msg = (CustomizeInfoMsg) messageContent;
        bindData(view, vh, msg, uiMessage);
    }

    @Override
    protected IViewHolder createHolder() {
        return newViewHolder();
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage uiMessage) {
        CustomizeInfoMsg msg = (CustomizeInfoMsg) messageContent;
        onInfoClick(view, i, msg, uiMessage);
    }

    protected ViewHolder2 newViewHolder() {
        return new ViewHolder2();
    }

    protected View inflateView(Context context, ViewHolder2 viewHolder) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // The three ids must exist in item_customize_infomation_msg, or the matching holder fields
        // stay null.
        viewHolder.rootLayout = view.findViewById(R.id.item_customize_info_msg_root_cl);
        viewHolder.imageView = view.findViewById(R.id.item_customize_info_msg_iv);
        viewHolder.titleView = view.findViewById(R.id.item_customize_info_msg_title_tv);
        return view;
    }

    protected void bindData(View view, ViewHolder2 viewHolder, CustomizeInfoMsg msg, UIMessage uiMessage) {
        String imageUrl = msg.getPicUrl();
        imageUrl = ImageUrlUtils.getResizedUrl(view.getContext(), imageUrl, imageSize);
        // Unlike the goods card, no drawable argument is passed here; the loader gets only the
        // resized URL and the target view.
        ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imageView);

        String title = msg.getTitle();
        viewHolder.titleView.setText(title);
    }

    /**
     * Only the article id from the message is used; the view supplies the context for navigation.
     */
    public void onInfoClick(View view, int position, CustomizeInfoMsg msg, UIMessage uiMessage) {
        NavigationHelper.openArticleDetail(view.getContext(), msg.getArticleId());
    }

    protected static class ViewHolder2 implements IViewHolder {
        ConstraintLayout rootLayout;
        ImageView imageView;
        TextView titleView;

        private ViewHolder2() {}

        @Override
        public View getRootContainer() {
            return rootLayout;
        }
    }
}
