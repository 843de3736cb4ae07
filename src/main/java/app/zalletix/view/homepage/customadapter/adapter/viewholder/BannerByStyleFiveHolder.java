/*
 * Shows a banner module as a grid of images, two per row, with 16 dp between rows and between
 * columns. The constructor configures the grid once. Each setData call builds a new
 * GridBannerViewAdapter with the module's banners, its modular height and style 4, and sets it on
 * the grid. The adapter makes one image per banner, sizes it from the screen width and the module
 * height, loads the banner picture and sends taps to AdActionHandler.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class BannerByStyleFiveHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.gridview)
    ExactlyGridView bannerGridView;
    private Context mContext;

    public BannerByStyleFiveHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        bannerGridView.setGravity(Gravity.CENTER);
        // Replaces the grid's layout params with full width and wrap-content height.
        bannerGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerGridView.setNumColumns(2);
        bannerGridView.setVerticalSpacing(ScreenUtils.dp2px(mContext, 16f));
        bannerGridView.setHorizontalSpacing(ScreenUtils.dp2px(mContext, 16f));

    }

    public void setData(BaseDataBean<BannarAd> mValues) {
        final List<BannerAdBean> data = mValues.getData().getModularDateList();
        // Style 4 is always passed here, so in getView each cell takes half the screen width.
        GridBannerViewAdapter adapter = new GridBannerViewAdapter(mContext, mValues.getModularHeight(), 4);
        adapter.setModels(data);
        bannerGridView.setAdapter(adapter);
    }

    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean> {
        private Context context;
        private int height;
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int height, int modolarStyle) {
            super(context);
            this.context = context;
            this.height = height;
            this.modolarStyle = modolarStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on each call, with an opaque white background. CENTER_INSIDE
            // centers the picture and scales it down only when it is larger than the view.
            final ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(0xFFFFFFFF);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // tempHeight is the WRAP_CONTENT value set just above, not a measured height.
            int tempHeight = params.height;
            // Styles 2 and 4 give half the screen width and any other style gives a third.
            // Example: on a 1080 px wide screen, style 4 gives 540 px per cell and style 3 gives
            // 360 px.
            if (modolarStyle == 2 || modolarStyle == 4) {
                params.width = ScreenUtils.getScreenWidth(context) / 2;
            } else {
                params.width = ScreenUtils.getScreenWidth(context) / 3;
            }
            params.height = BannerFactory.getScaledHeight(750, height);
            imageView.setLayoutParams(params);
            imageView.requestLayout();

            final BannerAdBean bannerAd = getModels().get(position);
            // The picture is requested from this listener each time the image's bounds are laid
            // out again. bannerAd is captured once per getView call.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bannerAd != null) {
                        String path = ImageUrlUtils.getResizedUrl(context, bannerAd.getBannerUrl(), 400);
                        ImageLoader.getInstance().displayImage(path, R.drawable.list_loading_banner, imageView);
                    }
                }
            });
            // This immediate load runs only when getScaledHeight returned the same value as
            // WRAP_CONTENT; otherwise the picture first loads when the layout listener fires.
            if (tempHeight == params.height) {
                // 高度未变化时直接加载图片
                if (bannerAd != null) {
                    String path = ImageUrlUtils.getResizedUrl(context, bannerAd.getBannerUrl(), 400);
                    ImageLoader.getInstance().displayImage(path, R.drawable.list_loading_banner, imageView);
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured banner, which the null checks above allow to be null, is passed
                    // to AdActionHandler.
                    AdActionHandler.handleAdAction(context, bannerAd);
                }
            });
            return imageView;
        }
    }
}
