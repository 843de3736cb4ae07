/*
 * Binds each followed content item into a grid cell: the avatar as a circle image, the nickname,
 * the content picture and the title. It also registers the avatar and nickname as child click
 * targets. The image view's size from the item layout is captured once and restored on recycled
 * cells, because the cell at position 0 gets a different size.
 */
package app.zalletix.view.homepage.shiyang.attention;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.AttentionContentBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class ShiYangAttentionAdapter extends BaseQuickAdapter<AttentionContentBean, BaseViewHolder> {

    /**
     * Set on the first convert call. The size is read before the override below runs, so it is the
     * inflated layout's own size. The stored width and height are shared by every cell, and all
     * cells come from one layout resource.
     */
    private boolean mDefaultImageSizeKnown;
    private int mDefaultImageWidth;
    private int mDefaultImageHeight;

    public ShiYangAttentionAdapter(int layoutResId, @Nullable List<AttentionContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionContentBean bean) {
        ImageLoader.getInstance().displayCircleImage(bean.getAvatarUrl(), (ImageView) helper.getView(R.id.item_attention_user_avatar_iv));
        helper.setText(R.id.item_tag_detail_username_tv, bean.getContributorNickname());
        ImageView imageIv = (ImageView) helper.getView(R.id.item_attention_image_iv);
        ImageLoader.getInstance().displayImage(bean.getContentPic(), imageIv);
        if (!mDefaultImageSizeKnown) {
            mDefaultImageWidth = imageIv.getLayoutParams().width;
            mDefaultImageHeight = imageIv.getLayoutParams().height;
            mDefaultImageSizeKnown = true;
        }

        // Only the item at adapter position 0 gets a fixed image height of SizeUtils.dp2px(108.0F);
        // other items keep the size from the layout.
        if (helper.getAdapterPosition() == 0) {
            imageIv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(108.0F)));
        } else {
            // Cells are recycled, so a view sized for position 0 can come back at another
            // position. For example, the position-0 view reused at position 5 still has height
            // dp2px(108), which differs from the stored height, so both sizes are restored. A view
            // already at the stored size is left alone.
            ViewGroup.LayoutParams lp = imageIv.getLayoutParams();
            if (lp.width != mDefaultImageWidth || lp.height != mDefaultImageHeight) {
                lp.width = mDefaultImageWidth;
                lp.height = mDefaultImageHeight;
                imageIv.setLayoutParams(lp);
            }
        }
        helper.setText(R.id.item_attention_title_tv, bean.getContentTitle());

        // Registering these ids routes taps on the avatar and nickname to onItemChildClick rather
        // than onItemClick.
        helper.addOnClickListener(R.id.item_attention_user_avatar_iv)
                .addOnClickListener(R.id.item_tag_detail_username_tv);
    }

}
