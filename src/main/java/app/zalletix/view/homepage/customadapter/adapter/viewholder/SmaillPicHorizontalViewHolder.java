/*
 * Binds a home-page row of four or five equal-width ad images. setData picks the ad data, sizes
 * every image slot from the screen width, the image count and the optional spacing, then loads
 * each image from an optimized URL sized by mWidthAd and mHeightAd. Images load in two ways: a
 * per-slot layout-change listener kept in layoutListeners reloads the image after layout, and a
 * direct load runs for slots whose height did not change. Each image carries its slot index as a
 * tag, so a click resolves to the matching list entry and is passed to AdActionHandler.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.AdActionHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;

import java.util.List;

/**
 * 横版小图广告条
 */
public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {
    private BannarAd data;
    /**
     * Read once in the constructor; every width computed in calculateWidthAb divides this value.
     */
    private int mScreenWidth;
    /**
     * Fallback heights used by getAdHeight when the module height is 0: the four-image layout gets
     * 188, any other count gets 150.
     */
    private static final int DEFAULT_BANNER_HEIGHT_4 = 188;
    private static final int DEFAULT_BANNER_HEIGHT_5 = 150;
    private static final int SIZEFIVE = 5;
    private static final int SIZEFOUR = 4;

    /**
     * Gap in pixels placed before every image, and after the last visible one, when spacing is on.
     */
    private static final int ITEM_MARGIN = SizeUtils.dp2px(8f);
    private Context context;

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    /**
     * Entries of the current ad data; index i feeds the image whose indexTag is i, both for
     * loading and for clicks.
     */
    private List<BannerAdBean> list;
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams lastParams;
    private LinearLayout.LayoutParams firstParams;
    /**
     * Target size passed to the image URL optimizer; both are recomputed on each setData call, and
     * the layout listeners read them later, when layout happens.
     */
    private int mWidthAd;
    private int mHeightAd;
    /**
     * One slot per image view, holding the listener currently attached so the next bind can detach
     * it before adding a new one.
     */
    private final View.OnLayoutChangeListener[] layoutListeners = new View.OnLayoutChangeListener[SIZEFIVE];
    public SmaillPicHorizontalViewHolder(View view) {
        super(view);
        context = view.getContext();
        mScreenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        ButterKnife.bind(this, view);
    }

    public void setData(BaseDataBean<BannarAd> dataBean) {
        // Keeps the stored object only when it equals the incoming one; otherwise the incoming
        // data replaces it.
        if (data != null){
            if(!data.equals(dataBean.getData())){
                data = dataBean.getData();
            }
        }else {
            data = dataBean.getData();
        }
        // Entries 0 to 3 are read without a size check, so the list must hold at least four
        // entries; only the counts four and five change the layout.
        list = data.getModularDateList();
        int currentSize = list.size();
        // Slot indexes read back by onViewClicked to pick the list entry for a tapped image.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);

        mHeightAd = getAdHeight(dataBean, currentSize);
        boolean isShowSpace = isShowSpace();
        // Example: with a 1080 px screen, four images, spacing on and ITEM_MARGIN of 24 px, each
        // image is (1080 - 5 * 24) / 4 = 240 px wide; without spacing it is 1080 / 4 = 270 px.
        mWidthAd = calculateWidthAb(isShowSpace, currentSize);

        // All three params share the width and the module height converted from dp; they differ
        // only in the margins set just below.
        params = new LinearLayout.LayoutParams(mWidthAd, ScreenUtils.dp2px(context, dataBean.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(mWidthAd, ScreenUtils.dp2px(context, dataBean.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(mWidthAd, ScreenUtils.dp2px(context, dataBean.getModularHeight()));
        // With spacing, every image has a left gap and the last visible one also has a right gap,
        // which matches the (count + 1) gaps reserved in calculateWidthAb.
        if(isShowSpace) {
            params.leftMargin = ITEM_MARGIN;
            firstParams.leftMargin = ITEM_MARGIN;
            lastParams.leftMargin = ITEM_MARGIN;
            lastParams.rightMargin = ITEM_MARGIN;
        }
        //  获取图片设置前的高度
        int picHeight1 = img1.getLayoutParams().height;
        int picHeight2 = img2.getLayoutParams().height;
        int picHeight3 = img3.getLayoutParams().height;
        int picHeight4 = img4.getLayoutParams().height;
        int picHeight5 = img5.getLayoutParams().height;
        //  对图片控件进行缩放
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // The fourth image takes the right margin only when it is the last one; with five images
        // the fifth takes it instead.
        if (currentSize == SIZEFOUR) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(params);
        }

        if (currentSize == SIZEFIVE) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(params);
        }

        // Each listener reloads its slot image on a layout change of that view, reading list and
        // the size fields at that moment, so it reflects the latest bind.
        replaceLayoutListener(img1, 0, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(0).getBannerUrl()), img1);
            }
        });
        replaceLayoutListener(img2, 1, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(1).getBannerUrl()), img2);
            }
        });
        replaceLayoutListener(img3, 2, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(2).getBannerUrl()), img3);
            }
        });
        replaceLayoutListener(img4, 3, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(3).getBannerUrl()), img4);
            }
        });
        // With fewer than five entries the fifth slot is hidden and its listener removed, so no
        // layout event reads list index 4.
        if (currentSize == SIZEFIVE) {
            img5.setVisibility(View.VISIBLE);
            replaceLayoutListener(img5, 4, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(4).getBannerUrl()), img5);
                }
            });
        } else {
            img5.setVisibility(View.GONE);
            replaceLayoutListener(img5, 4, null);
        }

        // Heights captured before the new params are compared with the new ones; when a slot's
        // height is unchanged, its image is loaded here directly instead of being left only to its
        // layout listener.
        if (picHeight1 == img1.getLayoutParams().height) {
            ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(0).getBannerUrl()), img1);
        }
        if (picHeight2 == img2.getLayoutParams().height) {
            ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(1).getBannerUrl()), img2);
        }
        if (picHeight3 == img3.getLayoutParams().height) {
            ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(2).getBannerUrl()), img3);
        }
        if (picHeight4 == img4.getLayoutParams().height) {
            ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(3).getBannerUrl()), img4);
        }
        if (currentSize == SIZEFIVE){
            if (picHeight5 == img5.getLayoutParams().height) {
                ImageLoader.getInstance().displayImage(getOptBannerUrl(list.get(4).getBannerUrl()), img5);
            }
        }
    }

    private int getAdHeight(BaseDataBean<BannarAd> dataBean, int currentSize) {
        // Example: a module height of 0 with four entries gives 188 and with five gives 150; any
        // nonzero module height is returned unchanged.
        return dataBean.getModularHeight() == 0 ? currentSize == SIZEFOUR ? DEFAULT_BANNER_HEIGHT_4 : DEFAULT_BANNER_HEIGHT_5 : dataBean.getModularHeight();
    }

    private boolean isShowSpace() {
        return data.getIsShowSpace() == 1;
    }

    @CheckResult
    private int  calculateWidthAb(boolean isShowSpace, int currentSize) {
        // A zero count returns width 0 instead of dividing by zero.
        if(currentSize != 0) {
            return  isShowSpace ? (mScreenWidth - (currentSize + 1) * ITEM_MARGIN) / currentSize : mScreenWidth / currentSize;
        }
        return 0;
    }

    private String getOptBannerUrl(String originUrl) {
        // Every slot asks for the same size, mWidthAd by mHeightAd.
        return ImageUrlUtils.getOptimizedUrl(context, originUrl, mWidthAd, mHeightAd, true);
    }

    /**
     * Detaching the stored listener first keeps at most one listener per image across repeated
     * binds; passing null just clears the slot.
     */
    private void replaceLayoutListener(ImageView img, int index, View.OnLayoutChangeListener listener) {
        if (layoutListeners[index] != null) {
            img.removeOnLayoutChangeListener(layoutListeners[index]);
        }
        layoutListeners[index] = listener;
        if (listener != null) {
            img.addOnLayoutChangeListener(listener);
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // The tag set in setData maps the tapped view to its list entry.
        int tag = (int) view.getTag(R.id.indexTag);
        AdActionHandler.handleAdAction(context, list.get(tag));
    }
}
