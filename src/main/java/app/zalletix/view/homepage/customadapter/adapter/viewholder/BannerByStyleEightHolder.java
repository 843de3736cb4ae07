/*
 * Shows a three-banner module with one large image on the left and two small ones stacked on the
 * right, each opening its own advertisement link. setData takes the module's banner list, gives
 * each image a click listener and loads its picture. doBannerAdClickIntent copies a banner's
 * fields into a BaseModel and passes it to NavigationHelper.openLinkByModel.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    private Context mContext;

    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
    }

    /**
     * The list must hold at least three banners: index 0 is the left image, 1 the top right and 2
     * the bottom right. With fewer, get throws IndexOutOfBoundsException when the images load,
     * after the listeners are already set.
     */
    public void setData(BaseDataBean<BannarAd> mValues) {
        final List<BannerAdBean> banners = mValues.getData().getModularDateList();

        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext,banners.get(0));
            }
        });

        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, banners.get(1));
            }
        });

        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerAdClickIntent(mContext, banners.get(2));
            }
        });

        ImageLoader.getInstance().displayImage(banners.get(0).getBannerUrl(),R.drawable.list_loading_goods2,leftBannerView);
        ImageLoader.getInstance().displayImage(banners.get(1).getBannerUrl(),R.drawable.list_loading_goods2,rightTopBannerView);
        ImageLoader.getInstance().displayImage(banners.get(2).getBannerUrl(),R.drawable.list_loading_goods2,rightBottomBannerView);
    }

    /**
     * Builds the link model from one banner and leaves the choice of destination to
     * NavigationHelper.openLinkByModel.
     */
    public static void doBannerAdClickIntent(Context context, BannerAdBean item) {
        BaseModel baseModel = new BaseModel();

        baseModel.setContent(item.getContent());
        // A linkId that contains "http" anywhere is treated as a web address and goes into url;
        // any other value, including an empty one, goes into linkId. Example: linkId "1024" is set
        // with setLinkId and setUrl is not called.
        if (!StringUtils2.isEmpty(item.getLinkId()) && item.getLinkId().contains("http"))
            baseModel.setUrl(item.getLinkId());
        else
            baseModel.setLinkId(item.getLinkId());
        baseModel.setId(item.getAdvertisementId());
        baseModel.setPrice(item.getPrice());
        baseModel.setTitle(item.getTitle());
        baseModel.setType(item.getAdvertisementType());
        baseModel.setPicUrl(item.getBannerUrl());
        baseModel.setLinkValue(item.getLinkValue());
        NavigationHelper.openLinkByModel(context, baseModel);
    }
}
