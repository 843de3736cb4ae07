/*
 * Each page-module row in the home list uses one holder that builds, on demand, a helper object
 * for that row's module kind and forwards the module's data bean to it. Every bind method follows
 * the same pattern: if its helper field is still null it constructs the helper over the shared
 * itemView, then passes the current bean. A recycled row bound again with the same kind reuses the
 * existing helper and its view lookups. Values given only to a helper's constructor are fixed from
 * the first bind on. The getters return null until their matching bind method has run.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannarAd;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class CustomViewHolder extends BaseViewHolder{

    private SparseArray<BaseDataBean> sp = new SparseArray<>();
    /**
     * Each helper field starts null and is set the first time its bind method runs. All of them
     * wrap the same itemView.
     */
    private SingleImageHolder singleImageHolder;

    private Activity activity;
    private UnknowTypeHolder unknowTypeHolder;
    private HorizontalViewHolder horizontalViewHolder;
    private GridViewHolder gridViewHolder;
    private ServiceHorizontalViewHolder serviceHorizontalViewHolder;
    private ServiceGridViewHolder serviceGridViewHolder;
    //首页头部信息
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;
    private AllVideoViewHolder allVideoViewHolder;
    private AllBranceViewHolder allBranceViewHolder;
    private DivideImageHolder divideImageHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private SpaceViewHolder itemHolder;
    private QuickItemHolder quickItemHolder;
    //直播
    private LiveShowListViewHolder liveShowListViewHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionWithSinglePicCarouselViewHolder;
    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private StoreNewsWithOneBigNSmallPicHolder storeNewsWithOneBigNSmallPicHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private ViewPageBannerHolder viewPageBannerHolder;
    private BannerStyleServen styleServen;
    //今日热卖
    private SingleGoodCarouseHolder singleGoodCarouseHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private SmaillPicHorizontalViewHolder fourPicHorizontalViewHolder;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    private PromotionWithBigPicLeftSlideHolder mPromotionWithBigPicLeftSlideHolder;

    private ServiceVerticalListViewHolder serviceVerticalListViewHolder;
    private ServiceFoldingCarouselViewHolder serviceFoldingCarouselViewHolder;
    private MoreAdRecycleViewHolder mMoreAdRecycleViewHolder;

    private StoreNewsWithBannerHolder storeNewsWithBannerHolder;
    private StoreHotNewsHolder storeHotNewsHolder;

    private MyCardAdAndCardViewHolder mMyCardAdAndCardViewHolder;
    private MyCardSmallPicsWithSlipViewHolder mMyCardSmallPicsWithSlipViewHolder;
    private MyCard2SmallPicsViewHolder mMyCard2SmallPicsViewHolder;
    private MyCardCarouselViewHolder mMyCardCarouselViewHolder;

    private VideoViewHolder mVideoViewHolder;

    private StoreListClassfiyViewHolder storeListClassfiyViewHolder;
    private MultipleRowColumnHolder multipleRowColumnHolder;

    public CustomViewHolder(View view) {
        super(view);
    }

    /**
     * The context reaches the constructor only on the first call. Later calls hand their context
     * to setPosition, so a different context affects only the binding step.
     */
    public void setSingleView(Context context, BaseDataBean<BannarAd> ads, int pos){
        if (singleImageHolder == null)
            singleImageHolder = new SingleImageHolder(context,itemView);
        singleImageHolder.setPosition(context,ads,pos);
    }

    /**
     * Only builds the helper, with no data to bind. The activity is kept in the field on every
     * call, but the helper keeps the one it was first given.
     */
    public void unKnowView(Activity activity){
        this.activity = activity;
        if (unknowTypeHolder == null)
            unknowTypeHolder = new UnknowTypeHolder(itemView,activity);
    }

    /**
     * listSize is used only when the helper is first built. If the first bind passes 3 and a later
     * one passes 5, the helper still uses 3.
     */
    public void horizontalViewHolder(Context context,BaseDataBean<HomeGoodsModulesBean> listBaseDataBean,int listSize){
        if (horizontalViewHolder == null)
            horizontalViewHolder = new HorizontalViewHolder(itemView,listSize);
        horizontalViewHolder.bindData(listBaseDataBean);
    }

    /**
     * Unlike the other helpers, this one is given the holder itself rather than itemView. The
     * parameter hides the field of the same name inside this method.
     */
    public void spaceItemHolder(BaseDataBean<SpaceItemBean> sp){
        if (itemHolder==null)
            itemHolder =  new SpaceViewHolder(this);
        itemHolder.bindSpace(sp);
    }

    public void guiderInfoHolder(BaseDataBean<HomeHeadBean> data,Context context){
        if (guiderInfoHolder==null)
            guiderInfoHolder =  new GuiderInfoHolder(itemView,context);
        guiderInfoHolder.setData(data);
    }

    public void guiderItemHolder(BaseDataBean<HomeHeadBean> data){
        if (guiderItemHolder==null)
            guiderItemHolder =  new GuiderItemHolder(itemView);
        // The distance value is read from the app context on every bind, so the helper always gets
        // the current value rather than the one present at construction.
        guiderItemHolder.setData(data, App.getContext().distance);
    }

    public void divideImageHolder(Context context,BaseDataBean listBaseDataBean,int listSize){
        if (divideImageHolder == null)
            divideImageHolder = new DivideImageHolder(context,itemView);
        // The column count is passed on every bind, so it can change between binds.
        // DivideImageHolder rebuilds its grid layout manager each time.
        divideImageHolder.bindData(listBaseDataBean,listSize);
    }

    public void allBranceViewHolder(BaseDataBean listBaseDataBean){
        if (allBranceViewHolder == null)
            allBranceViewHolder = new AllBranceViewHolder(itemView);
        allBranceViewHolder.bindData(listBaseDataBean);
    }

    public void allVideoViewHolder(BaseDataBean listBaseDataBean){
        if (allVideoViewHolder == null)
            allVideoViewHolder = new AllVideoViewHolder(itemView);
        allVideoViewHolder.bindData(listBaseDataBean);
    }

    public void imagesViewPageHolder(BaseDataBean listBaseDataBean,int topHeight,int bottomHeight){
        if (imagesViewPageHolder == null)
            imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        // The top and bottom heights are passed on each bind rather than fixed at construction.
        imagesViewPageHolder.bindData(listBaseDataBean,topHeight,bottomHeight);
    }


    public void gridViewHolder(BaseDataBean listBaseDataBean,String moduleTitle){
        if (gridViewHolder == null)
            gridViewHolder = new GridViewHolder(itemView);
        gridViewHolder.setData(listBaseDataBean,moduleTitle);
    }
    //直播
    public void liveShowListViewHolder(BaseDataBean list){
        // A new helper replaces the previous one on every call, so nothing from an earlier bind of
        // this row is reused.
        liveShowListViewHolder = new LiveShowListViewHolder(itemView);
        liveShowListViewHolder.bindData(list);
    }

    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean data){
        if (promotionWithSinglePicCarouselViewHolder == null)
            promotionWithSinglePicCarouselViewHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        promotionWithSinglePicCarouselViewHolder.bindData(data);
    }

    public void setViewPageBannerHolder(BaseDataBean data){
        if (viewPageBannerHolder == null)
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        // The height comes from the bean itself, so each module sets its own banner height.
        viewPageBannerHolder.setData(data,data.getModularHeight());
    }

    public void setStoreHotNewsHolder(BaseDataBean data,Context context){
        if (storeHotNewsHolder == null)
            storeHotNewsHolder = new StoreHotNewsHolder(itemView,context);
        storeHotNewsHolder.setData(data);
    }

    public void setMoreAdRecycleViewHolder(BaseDataBean data){
        if (mMoreAdRecycleViewHolder==null)
            mMoreAdRecycleViewHolder = new MoreAdRecycleViewHolder(itemView);
        mMoreAdRecycleViewHolder.bindData(data,data.getModularHeight());
    }

    public void setStoreNewsWithSmallPicHolder(BaseDataBean data,int checkGood){
        if (storeNewsWithSmallPicHolder == null)
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView);
        storeNewsWithSmallPicHolder.bindData(data,checkGood);
    }

    public void setStoreNewsWithOneBigNSmallPicHolder(BaseDataBean data,int checkGood){
        if (storeNewsWithOneBigNSmallPicHolder == null)
            storeNewsWithOneBigNSmallPicHolder = new StoreNewsWithOneBigNSmallPicHolder(itemView);
        storeNewsWithOneBigNSmallPicHolder.bindData(data,checkGood);
    }

    public void setStoreNewsWithBannerHolder(BaseDataBean data,Context context){
        if (storeNewsWithBannerHolder == null)
            storeNewsWithBannerHolder = new StoreNewsWithBannerHolder(itemView,context);
        storeNewsWithBannerHolder.setData(data);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean data,int checkGood){
        if (storeNewsWithTitleHolder == null)
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        storeNewsWithTitleHolder.bindData(data,checkGood);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean data){
        if (storeNewsWithGoodsHolder == null)
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        storeNewsWithGoodsHolder.bindData(data);
    }

    public void setSingleGoodCarouseHolder(BaseDataBean data,int checkGood){
        // A new helper is built on every call because checkGood is a constructor argument.
        // Building it anew lets the current value take effect each time.
        singleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView,checkGood);
        singleGoodCarouseHolder.bindData(data);
    }

    public void setBannerByStyleFiveHolder(BaseDataBean dataBaseDataBean){
        if (bannerByStyleFiveHolder == null)
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        bannerByStyleFiveHolder.setData(dataBaseDataBean);
    }

    public void setBannerByStyleEightHolder(BaseDataBean dataBaseDataBean){
        if (bannerByStyleEightHolder == null)
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        bannerByStyleEightHolder.setData(dataBaseDataBean);
    }

    public void setBannerStyleServenHolder(BaseDataBean dataBaseDataBean,Context context){
        if (styleServen == null)
            styleServen = new BannerStyleServen();
        // The helper is created without arguments. It gets this holder and the context on every
        // bind instead.
        styleServen.bindBanners(this,dataBaseDataBean,context);
    }

    public void setAdStyleFourPicHolder(BaseDataBean baseDataBean){
        if (fourPicHorizontalViewHolder == null)
            fourPicHorizontalViewHolder = new SmaillPicHorizontalViewHolder(itemView);
        fourPicHorizontalViewHolder.setData(baseDataBean);
    }
    //左侧固定商位滑动右侧图文或者右侧图组
    public void setPromotionWithLeftSlideHolder(BaseDataBean baseDataBean, Context context, boolean showResize, BaseRecyclerAdapter adapter){
        if (mPromotionWithLeftSlideHolder==null)
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context,itemView,adapter);
        // The row's adapter position is read at bind time. If the position is not currently known,
        // RecyclerView reports NO_POSITION (-1).
        mPromotionWithLeftSlideHolder.bindData(baseDataBean,getAdapterPosition());
    }

    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean baseDataBean,Context context,BaseRecyclerAdapter adapter){
        if (mPromotionWithBigPicLeftSlideHolder == null)
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context,itemView,adapter);
        mPromotionWithBigPicLeftSlideHolder.bindData(baseDataBean);
    }

    public void quickHolder(BaseDataBean<HomeHeadBean> data){
        if (quickItemHolder==null)
            quickItemHolder =  new QuickItemHolder(itemView);
        quickItemHolder.setData(data);
    }
    //服务组件 纵向组列表
    public void serviceVerticalListViewHolder(BaseDataBean<HomeServiceModulesBean> listBaseDataBean){
        if (serviceVerticalListViewHolder == null)
            serviceVerticalListViewHolder = new ServiceVerticalListViewHolder(itemView);
        // Only the inner module data is passed on, not the wrapping bean. Any fields on the
        // wrapper, such as the height, do not reach this helper.
        serviceVerticalListViewHolder.setData(listBaseDataBean.getData());
    }
    //服务组件 纵向滚动
    public void serviceFoldingCarouselViewHolder(BaseDataBean<HomeServiceModulesBean> listBaseDataBean){
        if (serviceFoldingCarouselViewHolder == null)
            serviceFoldingCarouselViewHolder = new ServiceFoldingCarouselViewHolder(itemView);
        serviceFoldingCarouselViewHolder.bindData(listBaseDataBean);
    }
    //服务模块 水平列表
    public void serviceHorizontalViewHolder(BaseDataBean<HomeServiceModulesBean> listBaseDataBean){
        if (serviceHorizontalViewHolder == null)
            serviceHorizontalViewHolder = new ServiceHorizontalViewHolder(itemView);
        serviceHorizontalViewHolder.bindData(listBaseDataBean);
    }
    //服务模块 宫格
    public void serviceGridViewHolder(BaseDataBean<HomeServiceModulesBean> listBaseDataBean){
        if (serviceGridViewHolder == null)
            serviceGridViewHolder = new ServiceGridViewHolder(itemView);
        serviceGridViewHolder.setData(listBaseDataBean);
    }
    //我的卡包广告和卡片
    public void setMyCardAdAndCardViewHolder(BaseDataBean baseDataBean){
        if (mMyCardAdAndCardViewHolder==null){
            mMyCardAdAndCardViewHolder = new MyCardAdAndCardViewHolder(itemView);
        }
        mMyCardAdAndCardViewHolder.setData(baseDataBean, 5);
    }
    //我的卡包小图片加滑动
    public void setMyCardSmallPicWithSlipViewHolder(BaseDataBean baseDataBean){
        if (mMyCardSmallPicsWithSlipViewHolder==null){
            mMyCardSmallPicsWithSlipViewHolder = new MyCardSmallPicsWithSlipViewHolder(itemView);
        }
        mMyCardSmallPicsWithSlipViewHolder.setData(baseDataBean, 5);
    }
    //我的卡包广告+2小图
    public void setMyCard2SmallPicsViewHolder(BaseDataBean baseDataBean){
        if (mMyCard2SmallPicsViewHolder==null){
            mMyCard2SmallPicsViewHolder = new MyCard2SmallPicsViewHolder(itemView);
        }
        mMyCard2SmallPicsViewHolder.setData(baseDataBean, 6);
    }

    //首页轮播广告
    public void setMyCardCarouselViewHolder(BaseDataBean baseDataBean) {
        if (mMyCardCarouselViewHolder==null){
            mMyCardCarouselViewHolder = new MyCardCarouselViewHolder(itemView);
        }
        mMyCardCarouselViewHolder.bindData(baseDataBean);
    }

    //视频
    public void setVideoViewHolder(BaseDataBean baseDataBean) {
        if (mVideoViewHolder==null){
            mVideoViewHolder = new VideoViewHolder(itemView);
        }
        mVideoViewHolder.setData(baseDataBean);
    }

    //门店列表 分类部分
    public void setStoreListClassfiyViewHolder(BaseDataBean baseDataBean) {
        if (storeListClassfiyViewHolder==null){
            storeListClassfiyViewHolder = new StoreListClassfiyViewHolder(itemView);
        }
        storeListClassfiyViewHolder.setData(baseDataBean);
    }
    public void setMultipleRowColumnHolder(BaseDataBean baseDataBean) {
        if (multipleRowColumnHolder==null){
            multipleRowColumnHolder = new MultipleRowColumnHolder(itemView);
        }
        multipleRowColumnHolder.setData(baseDataBean);
    }
    /**
     * Returns null if setVideoViewHolder has not yet run on this holder.
     */
    public VideoViewHolder getmVideoViewHolder() {
        return mVideoViewHolder;
    }

    /**
     * Returns null until guiderItemHolder has been called on this holder.
     */
    public GuiderItemHolder getGuiderItemHolder() {
        return guiderItemHolder;
    }

    /**
     * Returns null until guiderInfoHolder has been called on this holder.
     */
    public GuiderInfoHolder getGuiderInfoHolder() {
        return guiderInfoHolder;
    }
}
