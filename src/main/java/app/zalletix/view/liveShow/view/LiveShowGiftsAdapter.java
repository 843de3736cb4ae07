/*
 * Fills list rows for gift rewards, showing each reward's picture, name and integral value, and a
 * highlight background on the selected reward.
 */
package app.zalletix.view.liveShow.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.Reward;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

public class LiveShowGiftsAdapter extends BaseQuickAdapter<Reward, BaseViewHolder> {

    public LiveShowGiftsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Reward item) {
        ImageView giftIv = helper.getView(R.id.iv_gift);
        // The image is requested only for a non-empty picture URL, with the placeholder drawable
        // given alongside it.
        if (!StringUtils2.isEmpty(item.getRulePic())){
            ImageLoader.getInstance().displayImage(item.getRulePic(),R.drawable.ic_live_show_gift_place_holder,giftIv);
        }
        StringUtils2.setText((TextView) helper.getView(R.id.tv_gift_name),item.getRuleName());
        // The integral is an int, so it is converted to text before setting.
        StringUtils2.setText((TextView) helper.getView(R.id.tv_inte_num),String.valueOf(item.getIntegral()));
        LinearLayout containerLayout = helper.getView(R.id.container_rl);
        // Both branches set the background, because row views are reused and would otherwise keep
        // an earlier reward's highlight.
        if (item.isSelected()){
            containerLayout.setBackgroundResource(R.drawable.bg_live_bottom_gifts_selected);
        }else {
            containerLayout.setBackground(null);
        }
    }
}
