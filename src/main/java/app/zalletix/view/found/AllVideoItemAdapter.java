/*
 * Binds each video item into the row layout given to the constructor. That layout must contain a
 * cover image view and a title view with the ids used here.
 */
package app.zalletix.view.found;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.VideoList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * One row per video: its cover and title.
 */
public class AllVideoItemAdapter extends BaseQuickAdapter<VideoList.VideoItem, BaseViewHolder> {

    public AllVideoItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoList.VideoItem item) {
        // The cover URL goes to the shared ImageLoader along with list_loading_goods2 and the
        // row's cover view.
        ImageLoader.getInstance().displayImage(item.getCoverUrl(), R.drawable.list_loading_goods2,
                helper.<ImageView>getView(R.id.iv_more_video_cover));
        helper.setText(R.id.tv_more_video_title, item.getTitle());
    }
}
