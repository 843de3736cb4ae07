/*
 * Fills a banner module laid out as one image on top and a horizontally scrolling row below.
 * bindBanners loads the first banner into the top image with Glide and gives the remaining
 * banners, with the module height, to a new RecycleAdViewAdapter. The row's click handlers use the
 * context stored by the latest bindBanners call, so it changes whenever the same instance binds
 * again.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class BannerStyleServen {
    private Context context;

    public void bindBanners(BaseViewHolder baseViewHolder, BaseDataBean<BannarAd> data, Context context) {
        this.context = context;
        // The list must hold at least one banner; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Glide.with(context).load(data.getData().getModularDateList().get(0).getBannerUrl()).crossFade().into((ImageView) baseViewHolder.getView(R.id.banner_top_iv));
        //初始化recycleview
        RecyclerView bannerBootom = (RecyclerView) baseViewHolder.getView(R.id.banner_bottom_rv);
        bannerBootom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // subList(1, size) is a view of the original list without its first entry, so a list of
        // one banner gives an empty row.
        bannerBootom.setAdapter(new RecycleAdViewAdapter(data.getData().getModularDateList().subList(1, data.getData().getModularDateList().size()), data.getModularHeight()));
    }

    private class RecycleAdViewAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> list;
        private int bannerHeight;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerHeight) {
            this.list = list;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated from the application context with no parent, so it gets no
            // layout params from the RecyclerView at inflation.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder holder1 = (BannerRecycleViewHolder) holder;

            // Visibility is set on every bind, so a recycled holder never keeps right_view from an
            // earlier position; only the last item shows it.
            if (position == list.size() - 1) {
                holder1.rightView.setVisibility(View.VISIBLE);
            } else {
                holder1.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = holder1.imageView.getLayoutParams();
            layoutParams.height = BannerFactory.getScaledHeight(750, bannerHeight);
            // The width keeps the ratio advertisementWidth to bannerHeight. Example: with
            // bannerHeight 200, a scaled height of 300 and advertisementWidth 400, the width is
            // 300 * 400 / 200 = 600. Integer division drops any remainder, and a bannerHeight of 0
            // throws ArithmeticException.
            layoutParams.width = layoutParams.height * list.get(position).getAdvertisementWidth() / bannerHeight;
            final BannerAdBean bannerAd = list.get(position);
            if (bannerAd != null) {
                ImageLoader.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.list_loading_goods2, holder1.imageView);
            }
            holder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdActionHandler.handleAdAction(context, bannerAd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;
            private View rightView;

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }
}
