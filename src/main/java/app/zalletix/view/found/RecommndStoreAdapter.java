/*
 * Builds list rows for recommended stores: a name, a logo, either a distance or a city, and one
 * large and two small product images. The image sizes are computed once from the screen width.
 * Each row stores its position as a tag, and the shared click listener reads that tag to find the
 * store, log an analytics event and open the store's page. setHasLocation switches the third line
 * between distance and city for rows bound after the call.
 */
package app.zalletix.view.found;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.RecommendStoreBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {
    private LinearLayout.LayoutParams bigImageLp, firstSmallImageLp, seconSmaLLImageLp;
    private BaseActivity activity;
    /**
     * Defaults to true, so distances are shown unless the caller reports that no location is
     * available.
     */
    private boolean hasLocation = true;


    public RecommndStoreAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initImageParams();
    }


    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    private void initImageParams() {
        // Horizontal margin in dp that is taken off the screen width before the width is split
        // into thirds.
        int maxWidth = 35;
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int margin = ScreenUtils.dp2px(getContext(), maxWidth);
        // For example, a 1080 px screen at density 3 gives a 105 px margin and leaves 975 px. The
        // big image is then 975/3*2 = 650 px square, and each small image is 325 px wide.
        int width = (screenWidth - margin) / 3 * 2;
        int smallW = (screenWidth - margin) / 3 * 1;
        // Each small image loses half of the 5 dp gap from its height, so two stacked small images
        // roughly match the big one. At density 3 this gives 325 - 15/2 = 318 px.
        int smallWWidth = smallW - ScreenUtils.dp2px(getContext(), 5) / 2;
        bigImageLp = new LinearLayout.LayoutParams(width, width);
        firstSmallImageLp = new LinearLayout.LayoutParams(smallW, smallWWidth);
        // Both small images sit 5 dp to the right of the big one, and the second also sits 5 dp
        // below the first.
        firstSmallImageLp.setMargins(ScreenUtils.dp2px(getContext(), 5), 0, 0, 0);
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallW, smallWWidth);
        seconSmaLLImageLp.setMargins(ScreenUtils.dp2px(getContext(), 5), ScreenUtils.dp2px(getContext(), 5), 0, 0);

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_found_favor_shop, null);
        }
        RecommendStoreBean recommendStore = getItem(position);
        // The position is tagged again on every bind because a reused row may have shown a
        // different item before.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        StringUtils2.setText(((TextView) ViewFinder.findView(convertView, R.id.tv_favor_shop_name)),
                recommendStore.getTmallShopName());

        ImageView ivItemImage = (ImageView) ViewFinder.findView(convertView, R.id.riv_favor_shop_pic);
        ImageLoader.getInstance().displayImage(recommendStore.getTmallShopLogo(), R.drawable.list_loading_goods2,
                R.color.white, ivItemImage);
        TextView distanceTv = ViewFinder.findView(convertView, R.id.tv_favor_shop_distance);
        if (hasLocation) {
            distanceTv.setText(DistanceUtils.formatDistance(recommendStore.getDistance()));
        } else {
            StringUtils2.setText(distanceTv, recommendStore.getCity());
        }

        String[] localItemUrl = recommendStore.getLocalItemUrl();
        ImageView iv_favor_store_big_image = ViewFinder.findView(convertView, R.id.iv_favor_store_big_image);
        // The same three params objects are shared by every row and are reassigned on each bind.
        iv_favor_store_big_image.setLayoutParams(bigImageLp);
        ImageView iv_favor_store_first_small_image = ViewFinder.findView(convertView, R.id.iv_favor_store_first_small_image);
        iv_favor_store_first_small_image.setLayoutParams(firstSmallImageLp);
        ImageView iv_favor_store_second_small_image = ViewFinder.findView(convertView, R.id.iv_favor_store_second_small_image);
        iv_favor_store_second_small_image.setLayoutParams(seconSmaLLImageLp);
        // With fewer than three URLs, or none, all three images get an empty URL and the
        // placeholder, so a reused row keeps none of its earlier pictures.
        if (localItemUrl != null && localItemUrl.length >= 3) {
            // The requested sizes follow the 2:1 width ratio between the big and small images.
            String bigImageUrl = ImageUrlUtils.getResizedUrl(App.getContext(), localItemUrl[0], 500);
            String firstSmallImageUrl = ImageUrlUtils.getResizedUrl(App.getContext(), localItemUrl[1], 250);
            String seconSmallImageUrl = ImageUrlUtils.getResizedUrl(App.getContext(), localItemUrl[2], 250);
            ImageLoader.getInstance().displayImage(bigImageUrl, R.drawable.list_loading_goods2, iv_favor_store_big_image);
            ImageLoader.getInstance().displayImage(firstSmallImageUrl, R.drawable.list_loading_goods2, iv_favor_store_first_small_image);
            ImageLoader.getInstance().displayImage(seconSmallImageUrl, R.drawable.list_loading_goods2, iv_favor_store_second_small_image);
        } else {
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_big_image);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_first_small_image);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_second_small_image);
        }
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored in getView. A store with an empty shop id is ignored
            // and logs no event.
            int cause = (int) v.getTag(R.id.tag_position);
            RecommendStoreBean store = getItem(cause);
            if (store != null) {
                String tmallId = store.getTmallShopId();
                if (!StringUtils2.isEmpty(tmallId)) {
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent");
                    NavigationHelper.openH5Location(getContext(), tmallId, "" + store.getStoreId(), false);
                }
            }
        }
    };
}
