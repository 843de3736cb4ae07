/*
 * Fills each grid cell of the publish list with a cover image sized to half the screen width, plus
 * the title, view count and favourite count.
 */
package app.zalletix.view.customer.publish;

import android.support.annotation.LayoutRes;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.MyPublish;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class MyPublishItemAdapter extends BaseQuickAdapter<MyPublish.ContentListBean,BaseViewHolder> {

    MyPublishItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublish.ContentListBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);

        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) ivPic.getLayoutParams(); //取控件当前的布局参数
        // The screen width minus 47dp of spacing is split between two columns, and the height
        // keeps a 170:165 ratio. For example, at 1080 px wide with 47dp as 141 px, the width is
        // 939/2 = 469 and the height is 469*170/165 = 483.
        linearParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 47.0F)) / 2;
        linearParams.height = linearParams.width*170/165;

        ivPic.setLayoutParams(linearParams);

        // With no picture URL, null is passed so that only the placeholder shows.
        if (!StringUtils2.isEmpty(item.getContentPic())) {
            ImageLoader.getInstance().displayImage(item.getContentPic(), R.drawable.list_loading_goods2, ivPic);
        } else {
            ImageLoader.getInstance().displayImage(null, R.drawable.list_loading_goods2, ivPic);
        }
        helper.setText(R.id.tv_foot_title, item.getContentTitle());
        helper.setText(R.id.view_count_tv, item.getBrowseVolumeTotalDisplay());
        helper.setText(R.id.star_count_tv, item.getCollectionVolumeTotalDisplay());
    }
}
