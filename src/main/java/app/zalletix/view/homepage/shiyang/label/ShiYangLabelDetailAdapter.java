/*
 * Fills each row of a label detail list from a LabelDetailBean. BaseQuickAdapter calls convert
 * once per bound row, which loads the picture through the shared ImageLoader and sets the title,
 * browse count and collection count texts from the bean's display getters.
 */
package app.zalletix.view.homepage.shiyang.label;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.LabelDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class ShiYangLabelDetailAdapter extends BaseQuickAdapter<LabelDetailBean, BaseViewHolder> {
    public ShiYangLabelDetailAdapter(int layoutResId, @Nullable List<LabelDetailBean> data) {
        super(layoutResId, data);
    }

    /**
     * Views are looked up in the holder by id, so the layout passed to the constructor needs all
     * four ids.
     */
    @Override
    protected void convert(BaseViewHolder helper, LabelDetailBean labelDetailBean) {
        ImageView imageIv = helper.getView(R.id.item_tag_detail_image_iv);
        ImageLoader.getInstance().displayImage(labelDetailBean.getPicUrl(), imageIv);
        helper.setText(R.id.item_tag_detail_title_tv, labelDetailBean.getContentTile());
        helper.setText(R.id.item_tag_detail_read_number_tv, labelDetailBean.getBrowseVolumeDisplay());
        helper.setText(R.id.item_tag_detail_star_number_tv, labelDetailBean.getCollectionVolumeDisplay());
    }
}
