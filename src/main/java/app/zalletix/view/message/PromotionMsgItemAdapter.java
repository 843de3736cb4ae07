/*
 * Binds one MySysmessageInfoBean into a promotion message row: image, title, content and creation
 * time. Rows are recycled, so every branch sets its view's state explicitly. An absent image hides
 * the image view, and an empty text clears its text view, so values from the row's earlier item do
 * not remain. Long text is cut with substring before display.
 */
package app.zalletix.view.message;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class PromotionMsgItemAdapter extends BaseQuickAdapter<MySysmessageInfoBean,BaseViewHolder> {

     /**
      * Package-private, so only classes in this package, such as PromotionMsgActivity, create it.
      * It takes the row layout id.
      */
     PromotionMsgItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySysmessageInfoBean item) {
        TextView tvTitle = helper.getView(R.id.tv_promotion_title);
        TextView tvTime = helper.getView(R.id.tv_promotion_time);
        ImageView iv = helper.getView(R.id.iv_promotion_msg);
        TextView tvCont = helper.getView(R.id.tv_promotion_content);

        // The image view is set to VISIBLE only when there is a URL and to GONE otherwise, so an
        // image-less row takes no image space.
        if (!StringUtils2.isEmpty(item.getImage())) {
            ImageLoader.getInstance().displayImage(item.getImage(), R.drawable.list_loading_goods2, iv);
            iv.setVisibility(View.VISIBLE);
        }else {
            iv.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(item.getTitle())){
            // Titles are capped at 16 characters and content at 80. Created keeps only its first
            // 10, so a "yyyy-MM-dd HH:mm:ss" value shows as "yyyy-MM-dd". An empty field clears
            // its text view.
            if (item.getTitle().length() > 16) {
                // substring counts UTF-16 chars, so a 20-character title shows its first 16.
                StringUtils2.setText(tvTitle, item.getTitle().substring(0, 16));
            } else {
                StringUtils2.setText(tvTitle, item.getTitle());
            }
        }else {
            tvTitle.setText("");
        }
        if (!StringUtils2.isEmpty(item.getContent())){
            if (item.getContent().length() > 80) {
                StringUtils2.setText(tvCont, item.getContent().substring(0, 80));
            } else {
                StringUtils2.setText(tvCont, item.getContent());
            }
        }else {
            tvCont.setText("");
        }
        if (!StringUtils2.isEmpty(item.getCreated())){
            if (item.getCreated().length() > 10) {
                StringUtils2.setText(tvTime, item.getCreated().substring(0, 10));
            } else {
                StringUtils2.setText(tvTime, item.getCreated());
            }
        }else {
            tvTime.setText("");
        }
    }
}
