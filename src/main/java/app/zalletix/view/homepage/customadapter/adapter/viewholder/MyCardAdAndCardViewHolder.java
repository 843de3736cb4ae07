/*
 * Shows a card with an ad image above a horizontal list of items. initView sizes the ad image from
 * the bean's ad height scaled to the screen width. It then loads the picture either at once or
 * from a layout listener after the new size is applied. The layout listener or the no-height
 * branch hides the ad container when there is no picture URL. Clicking the ad either opens the
 * card's more list or hands the ad to AdActionHandler.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.utils.MyCardAdAndCardItemDecoration;
import app.zalletix.view.customizedView.AdActionHandler;

import butterknife.Bind;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 文件描述：首页卡片样式 带广告的卡片
 */

public class MyCardAdAndCardViewHolder extends AbsOnceCardViewHolder {

    @Bind(R.id.mycard_ad_and_mycard_ad_container_rl)
    RelativeLayout mRlAdContainer;//卡片广告容器
    @Bind(R.id.mycard_ad_and_mycard_ad_iv)
    ImageView mIvAd;//卡片广告
    private View.OnLayoutChangeListener mAdLayoutListener;//广告图的布局监听，每次绑定替换

    public MyCardAdAndCardViewHolder(View itemView) {
        super(itemView, 10001);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        // Items scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvCards.setLayoutManager(linearLayoutManager);
        return linearLayoutManager;
    }

    @Override
    void addCustomItemDecoration() {
        // The decoration receives a spacing of 14 and the item total.
        mRvCards.addItemDecoration(new MyCardAdAndCardItemDecoration(14, mItemTotal));
    }

    @Override
    protected void initView() {
        // Reset to visible first, because a recycled holder may have hidden the container for an
        // earlier card.
        mRlAdContainer.setVisibility(View.VISIBLE);
        // Removes the listener from the previous bind so only the current card's listener reacts;
        // on the first bind the field is still null.
        mIvAd.removeOnLayoutChangeListener(mAdLayoutListener);
        // 图片实际高度
        Integer adHeight = mOnceCardBean.getAdvertisementHeight();
        if (adHeight != null && adHeight > 0) {
            // 判断是否需要重置图片高度
            // 图片控件的原高度
            int defaultHeight = mIvAd.getLayoutParams().height;
            // Scales the height from a 750-wide reference to the screen: a height of 300 on a
            // 1080px screen gives 1080 / 750 * 300 = 432px.
            int itemHeight = (int) (ScreenUtils.getScreenWidth(mContext) / 750f * mOnceCardBean.getAdvertisementHeight());
            // The new params replace the old ones, so the width becomes match-parent as well.
            mIvAd.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
            // On each layout change this loads the image, or hides the container when the URL is
            // empty, so the picture is requested after the new height has taken effect.
            mAdLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!StringUtils2.isEmpty(mOnceCardBean.getAdvertisementPicUrl())) {
                        ImageLoader.getInstance().displayImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
                    } else {
                        // 无广告
                        mRlAdContainer.setVisibility(View.GONE);
                    }
                }
            };
            mIvAd.addOnLayoutChangeListener(mAdLayoutListener);
            // When the height is unchanged, the picture is loaded immediately instead of waiting
            // for a layout pass.
            if (defaultHeight == itemHeight) {
                // 图片两高度一样 直接显示图 减少重绘时间
                ImageLoader.getInstance().displayImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
            }
        } else {
            // With no positive height, the image keeps its current layout params and is loaded
            // directly.
            if (!StringUtils2.isEmpty(mOnceCardBean.getAdvertisementPicUrl())) {
                ImageLoader.getInstance().displayImage(mOnceCardBean.getAdvertisementPicUrl(), mIvAd);
            } else {
                // 无广告
                mRlAdContainer.setVisibility(View.GONE);
            }
        }
        // Type 0 ads open the card's more list through the base holder, and any other type goes to
        // AdActionHandler. The click reads mBannerAdBean from the base class, not mOnceCardBean.
        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 广告的处理
                if (mBannerAdBean.getAdvertisementType() == 0) {
                    // 广告跳转过去也是此卡片更多列表 直接跳转
                    jump2CardMore();
                    return;
                }
                AdActionHandler.handleAdAction(mContext, mBannerAdBean);
            }
        });
    }
}
