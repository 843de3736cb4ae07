/*
 * Binds each SubbranchInfoBean to an item_more_subbranch row: a picture, the name, the address, an
 * activity label and an optional distance. The picture comes from the banner if there is one, else
 * from the store logo, else from nothing. The distance shows unless setHasLocation has turned it
 * off.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class SubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {

    /**
     * Defaults to true, so distances show until a caller reports that there is no location.
     */
    private boolean hasLocation = true;
    Context context;
    public SubbranchAdapter(Context context) {
        super(R.layout.item_more_subbranch);
        this.context = context;
    }

    /**
     * Takes effect only for rows bound afterwards, because convert reads the flag at bind time.
     */
    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        ImageView iv_subbranch_image = helper.getView(R.id.iv_subbranch_image);
        TextView tv_subbranch_name = helper.getView(R.id.tv_subbranch_name);
        TextView tv_subbranch_address = helper.getView(R.id.tv_subbranch_address);
        TextView tv_subbranch_distance = helper.getView(R.id.tv_subbranch_distance);
        TextView tv_subbranch_activity = helper.getView(R.id.tv_subbranch_activity);

        // Only the banner URL is resized, to a width of 300. The logo is loaded as given, and when
        // there is neither, the loader gets an empty URL and the placeholder.
        if (!StringUtils2.isEmpty(item.getBannerUrl())) {
            String url = ImageUrlUtils.getResizedUrl(App.getContext(), item.getBannerUrl(), 300);
            ImageLoader.getInstance().displayImage(url,
                    R.drawable.list_loading_goods2,
                    iv_subbranch_image);
        } else if(!StringUtils2.isEmpty(item.getStoreLogo())){
            ImageLoader.getInstance().displayImage(item.getStoreLogo(),
                    R.drawable.list_loading_goods2,
                    iv_subbranch_image);

        }else {
            ImageLoader.getInstance().displayImage("",
                    R.drawable.list_loading_goods2,
                    iv_subbranch_image);
        }
        // The label shows whenever the bean carries a sale activity object, whatever that object
        // contains.
        tv_subbranch_activity.setVisibility(item.getSaleActivity() != null?View.VISIBLE:View.GONE);
        StringUtils2.setText(tv_subbranch_name, item.getStoreName());
        StringUtils2.setText(tv_subbranch_address, item.getAddress());

        // The distance view is hidden instead of left blank when there is no location, and set
        // VISIBLE again otherwise, because rows are recycled.
        if (hasLocation) {
            tv_subbranch_distance.setText(DistanceUtils.formatDistance(item.getDistance()));
            tv_subbranch_distance.setVisibility(View.VISIBLE);
        } else {
            tv_subbranch_distance.setVisibility(View.GONE);
        }
    }
}
