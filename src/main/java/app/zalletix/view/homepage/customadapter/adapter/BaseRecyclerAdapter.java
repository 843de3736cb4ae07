/*
 * Binds a list of home, discovery or custom-page modules to a RecyclerView, one row per module,
 * and picks each row's layout by the item's type code. The constructor registers a layout per code
 * with addItemType, and convert then switches on the same code to pass the item to the matching
 * CustomViewHolder method, adding the page type, a context or the adapter itself where that method
 * takes them. The adapter also keeps state shared by its rows: countdown timers stored by key, the
 * cache flag for side-sliding promotions, and the most recently attached guider holders. The
 * attach and detach callbacks update those holders and post video play events on EventBus.
 */
package app.zalletix.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.model.event.VideoPlayEvent;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.GuiderInfoHolder;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.GuiderItemHolder;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static app.zalletix.view.homepage.customadapter.CustomModularType.*;

/**
 * A code registered in the constructor but missing from convert, such as 1001, 2001 or
 * UNKNOWN_TYPE, still inflates its own layout but binds through the default branch.
 */
public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {

    /**
     * These values are passed to setPageType. HOMEPAGE (0) is also the value pageType holds when
     * setPageType is never called.
     */
    public final static int HOMEPAGE = 0;///home
    public final static int FOUNDPAGE = HOMEPAGE + 1;//发现
    public final static int CUSTOMPAGE = FOUNDPAGE + 1; //自定义页面
    public final static int PLATFORM = 12;///平台商

    /**
     * 这里用作标记，当homepage和foundpage都使用此adapter时做区分处理
     *
     * @see #setPageType(int)
     */
    private int pageType;
    /**
     * 横向轮播是否 缓存item位置
     */
    private boolean isCache = true;

    /**
     * Rows store timers here by string key. The map lives as long as the adapter, so timers
     * persist across rebinding until clearTimer cancels them.
     */
    private HashMap<String, CountDownTimer> mTimerCache = new HashMap();
    /**
     * Both start as null and hold the holder of the most recently attached row of their type. They
     * are not cleared when that row detaches.
     */
    private GuiderInfoHolder mGuiderInfoHolder;
    private GuiderItemHolder mGuiderItemHolder;
    /**
     * Must be an Activity whenever a row reaches the default branch of convert, because that
     * branch casts it.
     */
    private Context context;

    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        // The cast is unchecked, so the caller's element type is treated as BaseDataBean.
        super((List<BaseDataBean>) data);
        this.context = context;
        addItemType(SINGLE_IMAGE, R.layout.item_singleimg);
        // DIVIDE_TWO and DIVIDE_THREE share one layout. convert tells them apart by passing a
        // column count of 2 or 3.
        addItemType(DIVIDE_TWO, R.layout.item_divide);
        addItemType(DIVIDE_THREE, R.layout.item_divide);
        addItemType(AD_FOUR_PIC_FIRST, R.layout.item_custom_page_smallpic);
        addItemType(AD_FOUR_PIC_SECOND, R.layout.item_custom_page_smallpic);
        addItemType(MULTIPLE_ROW_COLUMN, R.layout.item_multiple_row_column);
        // HORIZONTAL_ITEM and SERVICE_HORIZONTAL share item_recy but bind through different holder
        // methods.
        addItemType(HORIZONTAL_ITEM, R.layout.item_recy);
        addItemType(SINGLE_GOODS_CAROUSEL, R.layout.item_custom_page_single_goods_carousel);
        addItemType(GRID_VIEW, R.layout.item_custom_page_multitude_goods_new);
        addItemType(LIVE_SHOW, R.layout.item_custom_page_live_show);
        addItemType(ALL_BRANCH, R.layout.item_custom_page_all_branch);
        addItemType(ALL_VIDEO, R.layout.item_custom_page_all_video);
        addItemType(DYNAMIC_LAYOUT, R.layout.layout_dymatic_item);
        addItemType(UNKNOWN_TYPE, R.layout.item_modular_unknow);
        addItemType(SPACE_DECORATION, R.layout.modular_space_decoration);
        addItemType(STORE_HOT_NEWS, R.layout.layout_store_news);
        addItemType(AD_BANNER_VIEWPAGER, R.layout.item_ad_banner_viewpage);
        addItemType(STORE_NEWS_WITH_GOODS, R.layout.item_custom_page_info);
        addItemType(STORE_NEWS_WITH_TITLE, R.layout.item_custom_page_info_new);
        addItemType(STORE_NEWS_WITH_SMALL_PIC, R.layout.item_custom_page_info_new);
        addItemType(STORE_NEWS_ONE_BIG_N_SMALL, R.layout.item_custom_page_info_onebig_nsmall);
        addItemType(STORE_NEWS_WITH_BANNER, R.layout.item_custom_page_info_banner);
        addItemType(IMAGES_VIEWPAGER, R.layout.item_banner_images_viewpage);
        addItemType(AD_MULTI_PIC, R.layout.item_ad_multi_pic);
        addItemType(BANNER_FOUR_PIC, R.layout.item_banner_four_pic);
        addItemType(LEFT_RIGHT_BANNER, R.layout.left_and_right_banner);
        addItemType(BANNER_TOP_BOTTOM, R.layout.banner_top_bottom);
        addItemType(PROMOTION_SINGLE_PIC_CAROUSEL, R.layout.item_custom_page_promotion_with_single_pic_carousel);
        addItemType(PROMOTION_LEFT_SLIDE, R.layout.item_custom_page_promotion_with_left_slide);
        addItemType(PROMOTION_BIG_PIC_LEFT_SLIDE, R.layout.item_custom_page_promotion_with_left_slide);

        //**********************服务-TYPE**************************//
        addItemType(SERVICE_HORIZONTAL, R.layout.item_recy);//不规则一行多个 展示.
        addItemType(SERVICE_GRID, R.layout.item_custom_page_multitude_service_new);
        addItemType(SERVICE_FOLDING_CAROUSEL, R.layout.item_custom_page_single_services_carousel);//服务折叠轮播样式
        addItemType(SERVICE_VERTICAL_LIST, R.layout.item_service_single_list);//服务垂直列表

        //**********************服务-TYPE END***********************//

        //**********************新增模块*****************************//
        addItemType(1001, R.layout.layout_news_arrival);//新品上市

        // 1001 above and 2001 here are literals, one more than NEWS_ARRIVAL and MAIN_AD. convert
        // has no case for either, so these rows inflate their layouts and then show the unknown
        // view.
        addItemType(2001, R.layout.item_main_ad);
        //**********************新增模块 END*************************//
        addItemType(GUIDER_ITEM, R.layout.layout_guider_item);
        addItemType(QUICK, R.layout.item_quick);

        //**********************自组装card*************************//
        addItemType(MY_CARD_HOLDER_TYPE.AD_AND_CARD, R.layout.mycard_ad_and_card);/*广告+卡*/
        addItemType(MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP, R.layout.mycard_small_pics_with_slip);/*小卡+轮播*/
        addItemType(MY_CARD_HOLDER_TYPE.TWO_CARDS, R.layout.mycard_2_small_pics);/*2小卡*/
        addItemType(MY_CARD_HOLDER_TYPE.SCROLL_BANNER, R.layout.mycard_slip_and_carousel);/*banner 轮播*/
        //**********************自组装card end*********************//

        //**********************视频模块****************************//
        addItemType(VIDEO_TYPE.DEFAULT, R.layout.video_modular_layout);/*视频模块base layout*/
        //**********************视频模块 end************************//


        addItemType(STORE_LIST_CLASSIFY, R.layout.item_custom_page_storelist_classify);

        // Runs after every layout is registered, and again after each setData. The body is empty
        // here, so any effect comes from an override, which runs before a subclass's own field
        // initializers.
        checkIm();
    }

    public void checkIm() {
    }

    /**
     * Read when rows bind, so rows already on screen keep the old value until they are rebound.
     * For example, FOUNDPAGE reaches the grid holder as the string "1".
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Only the PROMOTION_LEFT_SLIDE binding reads this flag, and it is read at bind time.
     */
    public void setCache(boolean cache) {
        isCache = cache;
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * Appends to the current list rather than replacing it, so calling this twice shows both lists
     * in sequence.
     */
    public void setData(@NonNull List<? extends BaseDataBean> data) {
        addData(data);
        checkIm();
    }

    /**
     * Returns null for a key that was never stored.
     */
    public CountDownTimer getTimer(String key) {
        return mTimerCache.get(key);
    }

    /**
     * Overwrites any timer already stored under the key, and clearTimer can then no longer reach
     * the replaced timer.
     */
    public void putTimer(String key, CountDownTimer value) {
        mTimerCache.put(key, value);
    }

    /**
     * Cancels every non-null timer but leaves the entries in the map, so getTimer still returns
     * the cancelled timers afterwards.
     */
    public void clearTimer() {
        if (null != mTimerCache && mTimerCache.size() > 0) {
            Iterator<Map.Entry<String, CountDownTimer>> iterator = mTimerCache.entrySet().iterator();
            while (iterator.hasNext()) {
                CountDownTimer timer = iterator.next().getValue();
                if (null != timer) {
                    timer.cancel();
                }
            }
        }
    }

    @Override
    protected void convert(CustomViewHolder helper, BaseDataBean item) {
        // Dispatches on the view type code, the same code the constructor used to choose this
        // row's layout.
        switch (helper.getItemViewType()) {
            case SINGLE_IMAGE:
                helper.setSingleView(context, item, helper.getAdapterPosition());
                break;
            case DIVIDE_TWO:
                helper.divideImageHolder(context, item, 2);
                break;
            case DIVIDE_THREE:
                helper.divideImageHolder(context, item, 3);
                break;
            case AD_FOUR_PIC_FIRST:
                helper.setAdStyleFourPicHolder(item);
                break;
            case AD_FOUR_PIC_SECOND:
                helper.setAdStyleFourPicHolder(item);
                break;
            case MULTIPLE_ROW_COLUMN:
                helper.setMultipleRowColumnHolder(item);
                break;
            case HORIZONTAL_ITEM:
                helper.horizontalViewHolder(context, item, pageType);
                break;
            case SINGLE_GOODS_CAROUSEL:
                helper.setSingleGoodCarouseHolder(item, pageType);
                // With this set to false, RecyclerView keeps the holder out of the recycled pool
                // instead of rebinding it to another row.
                helper.setIsRecyclable(false);
                break;
            case GRID_VIEW:
                // The page type is converted to a string here, so HOMEPAGE arrives as "0".
                helper.gridViewHolder(item, pageType + "");
                break;
            case LIVE_SHOW:
                helper.liveShowListViewHolder(item);
                break;
            case ALL_VIDEO:
                helper.allVideoViewHolder(item);
                break;
            case VIDEO_TYPE.DEFAULT:
                helper.setVideoViewHolder(item);
                break;
            case SPACE_DECORATION:
                helper.spaceItemHolder(item);
                break;
            case STORE_HOT_NEWS:
                helper.setStoreHotNewsHolder(item, context);
                break;
            case AD_BANNER_VIEWPAGER:
                helper.setViewPageBannerHolder(item);
                break;
            case STORE_NEWS_WITH_GOODS:
                helper.setStoreNewsWithGoodsHolder(item);
                break;
            case IMAGES_VIEWPAGER:
                // The item supplies its own width and height for the pager.
                helper.imagesViewPageHolder(item, item.getModularWidth(), item.getModularHeight());
                break;
            case AD_MULTI_PIC:
                helper.setMoreAdRecycleViewHolder(item);
                break;
            case BANNER_FOUR_PIC:
                helper.setBannerByStyleFiveHolder(item);
                break;
            case LEFT_RIGHT_BANNER:
                helper.setBannerByStyleEightHolder(item);
                break;
            case BANNER_TOP_BOTTOM:
                // This case and DYNAMIC_LAYOUT pass the base adapter's mContext instead of the
                // context given to the constructor.
                helper.setBannerStyleServenHolder(item, mContext);
                break;
            case STORE_NEWS_WITH_TITLE:
                helper.setStoreNewsWithTitleHolder(item, pageType);
                break;
            case STORE_NEWS_WITH_SMALL_PIC:
                helper.setStoreNewsWithSmallPicHolder(item, pageType);
                break;
            case STORE_NEWS_ONE_BIG_N_SMALL:
                helper.setStoreNewsWithOneBigNSmallPicHolder(item, pageType);
                break;
            case STORE_NEWS_WITH_BANNER:
                helper.setStoreNewsWithBannerHolder(item, context);
                break;
            case PROMOTION_SINGLE_PIC_CAROUSEL:
                helper.setPromotionWithSinglePicCarouselViewHolder(item);/*单图轮播*/
                break;
            case PROMOTION_LEFT_SLIDE:
                // Passes isCache and this adapter, which gives the holder access to the shared
                // timer map.
                helper.setPromotionWithLeftSlideHolder(item, context, isCache, this);/*侧滑图*/
                break;
            case PROMOTION_BIG_PIC_LEFT_SLIDE:
                helper.setPromotionWithBigPicLeftSlideHolder(item, context, this);/*侧滑图*/
                break;
            case ALL_BRANCH:
                helper.allBranceViewHolder(item);
                break;
            //******************************服务**************************************
            case SERVICE_HORIZONTAL:
                helper.serviceHorizontalViewHolder(item);  //不规则一行多个 展示.
                break;
            case SERVICE_GRID:
                helper.serviceGridViewHolder(item);
                break;
            case SERVICE_FOLDING_CAROUSEL:
                helper.serviceFoldingCarouselViewHolder(item); //服务折叠轮播
                break;
            case SERVICE_VERTICAL_LIST:
                helper.serviceVerticalListViewHolder(item); //服务垂直列表，
                break;
            //******************************服务 END***********************************

            case STORE_LIST_CLASSIFY:
                helper.setStoreListClassfiyViewHolder(item);
                break;
            case GUIDER_ITEM:
                helper.guiderItemHolder(item);
                break;
            case QUICK:
                helper.quickHolder(item);
                break;
            case DYNAMIC_LAYOUT:
                helper.guiderInfoHolder(item, mContext);
                break;

            //自定义卡片开始
            case MY_CARD_HOLDER_TYPE.AD_AND_CARD:
                helper.setMyCardAdAndCardViewHolder(item);
                break;
            case MY_CARD_HOLDER_TYPE.SCROLL_BANNER:
                helper.setMyCardCarouselViewHolder(item);
                break;
            case MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP:
                helper.setMyCardSmallPicWithSlipViewHolder(item);
                break;
            case MY_CARD_HOLDER_TYPE.TWO_CARDS:
                helper.setMyCard2SmallPicsViewHolder(item);
                break;
            //自定义卡片结束
            default:
                // Casts context to Activity. This fails for a non-Activity context whenever an
                // unhandled code, such as 0, 1001 or 2001, is bound.
                helper.unKnowView((Activity) context);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(CustomViewHolder holder) {
        // Records the holder before the base class handles the attach, so getGuiderItemHolder and
        // getGuiderInfoHolder reflect the latest attached row.
        if (GUIDER_ITEM == holder.getItemViewType()) {
            mGuiderItemHolder = holder.getGuiderItemHolder();
        }
        if (DYNAMIC_LAYOUT == holder.getItemViewType()) {
            mGuiderInfoHolder = holder.getGuiderInfoHolder();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        if (VIDEO_TYPE.DEFAULT == holder.getItemViewType()) {
            //正在切换到全屏播放时不发送此事件
            if (!holder.getmVideoViewHolder().isSwitch2FullScreenPlay()) {
                VideoPlayEvent playEvent = new VideoPlayEvent(holder.getmVideoViewHolder(), false);
                EventBus.getDefault().post(playEvent);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns null until a DYNAMIC_LAYOUT row has been attached.
     */
    public GuiderInfoHolder getGuiderInfoHolder() {
        return mGuiderInfoHolder;
    }

    public GuiderItemHolder getGuiderItemHolder() {
        return mGuiderItemHolder;
    }
}
