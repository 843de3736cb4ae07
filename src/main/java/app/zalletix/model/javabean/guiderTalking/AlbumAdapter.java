/*
 * Shows image addresses one per row, each in a full-width ImageView built in code.
 */
package app.zalletix.model.javabean.guiderTalking;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 导购相册：每行一张图片
 */
public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumAdapter(NewGuiderTalkingActivity activity) {
        // Layout id 0 is passed because onCreateDefViewHolder below makes the row view itself
        // instead of inflating a layout.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Height is three quarters of the screen width in pixels, e.g. 1080 wide gives 1080 * 3 /
        // 4 = 810.
        int height = parent.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The cast holds only because onCreateDefViewHolder always returns an ImageView as the
        // item view.
        ImageLoader.getInstance().displayImage(item, R.drawable.list_loading_goods2, (ImageView) helper.itemView);
    }
}
