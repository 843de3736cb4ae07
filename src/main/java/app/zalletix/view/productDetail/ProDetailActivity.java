/*
 * Product detail screen. It reads item, store, stock and region values from the launching intent,
 * asks ProductPresenter for the item detail and ProSkuPresenter2 for SKU data, and fills a square
 * banner pager, a stack of detail section widgets and a bottom action bar from the results. Once
 * the detail arrives, the package, live, promotion-tag, coupon and evaluation loads start, and
 * their callbacks fill the remaining sections; each detail callback reapplies the points-exchange
 * layout when that mode is on. Bottom buttons open one NewProdetailSkuDialog with an operation
 * type, and its addCart/buyNow callbacks go back through ProductPresenter. A banner video can move
 * into a small floating player as the page scrolls or the slide panel opens, EventBus events keep
 * the cart badge, video position and lifecycle in step with other screens, and sharing builds a
 * dated item URL and picks one of three share flows from the saved share configuration.
 */
package app.zalletix.view.productDetail;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.IntDef;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.BorderStyler;
import app.zalletix.center.EventPoster;
import app.zalletix.center.NavigationHelper;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.ImmersionEvent;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.model.event.VideoPageEvent;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter2;
import app.zalletix.presenter.productDetail.ProductDetailContract;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.sdk.IM.CustomerServiceHelper;
import app.zalletix.sdk.IM.IMMessageModel;
import app.zalletix.sdk.IM.IMMessageParser;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.IM.ImMessageEvent;
import app.zalletix.sdk.IM.ImMessageManager;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.sdk.rongyun.model.ImMessageState;
import app.zalletix.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.sdk.udesk.UdeskHelper;
import app.zalletix.sdk.umeng.share.ShareIntegralTracker;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.BannerVideoImageAdapter;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ShareIntegralPopup;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.view.productDetail.ui.ProDetailCouponUI;
import app.zalletix.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.productDetail.widget.TimeCountDownView;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.shopcart.event.CartCountEvent;
import app.zalletix.view.video.MediaController;
import app.zalletix.view.video.OnCoverImageClickListener;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.PLVideoHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.widget.BaseDialog;
import com.sylarix.rongcloud.RongCloudHelper;
import com.sylarix.rongcloud.listener.IUnReadMsgCountListener;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareIntegralDialog;
import moncity.umengcenter.share.view.ShareOneIntegralDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Implements the presenter's package listener (packageItemInfoCallback), the SKU dialog's
 * operation listener (addCart, buyNow) and the web view's page-status interface (onPageStarted,
 * onPageFinished), so all three report straight back into this activity.
 */
public class ProDetailActivity extends LdyBaseActivity implements
        ProductPresenter.PackageListListener,
        NewProdetailSkuDialog.SkuOperationListener,
        TouchWebView.PageStatusInterface {
    /**
     * 商品ID
     */
    private String proId;
    /**
     * Item type sent with collect toggling and with the SKU dialog's request params; it becomes
     * "1" when the intent leaves it empty and is always "1" on the app-indexing launch path.
     */
    private String proType;

    /**
     * When true, refreshViews hides the normal price, share and promotion sections and shows
     * points-exchange pricing instead. It is read from the intent before initView checks it, so
     * dealWithIntentParams must run first.
     */
    private boolean isFromIntegralExchange;
    private String couponId;
    /**
     * Live id and type are forwarded unchanged to the live-info section and to every
     * skuDialog.paramsMap call for add-to-cart and buy.
     */
    private String liveId;
    private String liveType;
    /**
     * Kept as a string: "1" and "2" skip the saved-region lookup in initData and hide the ordinary
     * buy button in changeFooterBtn, while "0" enables the restock check for sold-out items. The
     * intent value replaces this default and falls back to "0" when empty.
     */
    private String stockType = "0";
    /**
     * Latest item detail; stays null until the detail or the "002" error arrives. The pager
     * listener, the group and price-discuss click cases and the price helpers read it directly, so
     * they assume the detail has loaded.
     */
    private ProDetailBean proDetailBean;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_detail_stock_hint)
    TextView tvDetailStockHint;

    @Bind(R.id.btn_catering)
    Button btnCatering;

    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    @Bind(R.id.tv_group_time)
    TimeCountDownView tvGroupTime;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    /**
     * Set the first time the slide panel opens, so the H5 page at detailURL loads into the web
     * view only once.
     */
    private boolean alreadyLoadWebView;


    /**
     * Region code for next-day delivery: taken from the intent, then overwritten in initData by a
     * saved NextDayAddressBean for this item when stock type is neither 1 nor 2. An empty value is
     * sent to the server as an empty string.
     */
    private String regionCode = "";
    /**
     * 1 means collected; changeCollectState treats any other value as not collected, and
     * collect_rl sends the opposite action.
     */
    private int hasCollect = 0;//是否已收藏
    /**
     * Screen width in pixels; because the banner is made square, this is also the banner height
     * used to decide when the video floats.
     */
    private int displayHeight;
    /**
     * One dialog is reused for add-to-cart, buy, group and catering actions; every opener calls
     * setDataAndOperationType before show, and only once SKU data has loaded.
     */
    private NewProdetailSkuDialog skuDialog;
    private ArrayList<BaseModel> banners;
    private BannerAdapter bannerAdapter;
    private BannerVideoImageAdapter bannerVideoAdapter;
    private ProSkuInfoBean proSkuInfoBean;
    private ConfirmDialog confirmDialog;

    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.pro_detail_web_loading)
    ImageView webLoading;

    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;

    /**
     * Records that the floating video came up because the slide panel opened, so that panel
     * changes can hide it again.
     */
    private boolean isSlideShow;
    /**
     * Whether the toolbar is opaque (scrolled past 30 px); ImmersionEvent also uses it to pick the
     * status bar color.
     */
    private boolean isCollapsedState;

    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;

    /**
     * False until initStartFloatVideo has configured the floating player; after that,
     * showFloatVideo only moves the existing texture view.
     */
    private boolean mIsInitedPLVideo;
    private VideoLayout mVideoLayout;

    @Bind(R.id.price_discuss_ll)
    LinearLayout priceDiscussLl;

    @Bind(R.id.price_discuss_tv1)
    TextView priceDisCussTv;
    @Bind(R.id.price_discuss_iv)
    ImageView PriceDiscussIv;

    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;

    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;

    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.cart_tv)
    TextView cartTv;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;


    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;

    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;

    @Bind(R.id.btn_integral_to_exchange)
    Button btnIntegralToExchange;

    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;


    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;

    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    private ShareWithPosterDialog mShareWithPosterDialog;
    private ShareIntegralPopup shareGetIntegralPopupWindow;

    /**
     * Which entry started the current share: the toolbar icon (share) or the group invite path in
     * open_group_btn.
     */
    private static final int TOP_SHARE = 0;
    private static final int INVITE_SHARE = 1;

    @IntDef({TOP_SHARE, INVITE_SHARE})
    @Retention(RetentionPolicy.SOURCE)
    @interface shareWay {
    }

    @shareWay
    private int mCurShareWay;
    /**
     * Built in showProDetailData from the H5 base URL and loaded when the slide panel first opens.
     */
    private String detailURL;
    private CityDeliveryBean cityDelivery;

    @Bind(R.id.ll_pro_detail)
    RelativeLayout llProDetail;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.activity_pro_detail_bottom_actionbar_rl)
    RelativeLayout activityProDetailBottomActionbarRl;
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.id_video_pro_detail)
    ImageView proDetailVideoView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.pro_detail_coupon_view)
    ProDetailCouponUI proDetailCouponView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    /**
     * Package id for SKU requests; the default "0" is sent as an empty string by getSkuInfo.
     */
    private String packageId;

    private ProductPresenter productPresenter;
    private String storeId;

    private ProSkuPresenter2 proSkuPresenter;

    /**
     * Set by changeFooterBtn when a catering item lists delivery type id 2; btn_catering then
     * opens the SKU dialog instead of the catering entrance. Once set it stays true for the life
     * of the activity.
     */
    private boolean isSupportPackage;

    /**
     * Set when open_group_btn is tapped so the next SKU result opens the group flow instead of
     * only refreshing the cart badge; cleared as soon as that result is consumed.
     */
    private boolean isOpenGroupPending;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pro_detail_new;
    }

    @Override
    protected void onCreate() {
        // Views first, then data: initView binds the views and reads the intent, and initData
        // needs the stock type, region and ids that it sets.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guider unread badge only applies to the RongCloud chat, so with Udesk enabled the
        // badge is left untouched. The conversation target is "dg_" plus the session guider id,
        // for example guider 42 gives "dg_42".
        if (!CustomerServiceHelper.isUdeskEnabled()) {
            RongCloudHelper.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + AppSession.userInfo.getGuiderId(), new IUnReadMsgCountListener() {
                @Override
                public void getUnReadMsgCount(int unReadMsgCount) {
                    // The count may come back after onDestroy has unbound the views, hence the
                    // null check.
                    if (productDetailImNoticeTv != null) {
                        productDetailImNoticeTv.setGuiderCount(unReadMsgCount, false);
                    }
                }
            });

        }
    }


    @Override
    public void setImmersion() {
        getImmersion().titleBar(rlTitle).statusBarDarkFont(true);
    }

    public void initView() {
        // Registers for EventBus before binding; the sticky CloseProductDetailEvent subscriber can
        // therefore fire during this call, before the rest of setup.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        dealWithIntentParams();
        setListener();
        initShareView();
        // Label for the contact button: a fixed label with Udesk, otherwise the saved guider alias
        // or a default when none is saved.
        if (CustomerServiceHelper.isUdeskEnabled()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtils2.isEmpty(PrefsUtils.getGuiderAlias(this)) ? "导购" : PrefsUtils.getGuiderAlias(this));
        }
        // Starts in the error state when offline; initData then skips the network loads, so the
        // page stays on the error view.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);
        // Makes the banner square by setting its height to the screen width.
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth((Context) this);
        proDetailBannerRl.setLayoutParams(layoutParams);
        displayHeight = ScreenUtils.getScreenWidth(this);
        // Applies the exchange layout right away; the detail callbacks apply it again because they
        // reshow sections that the exchange mode hides.
        if (isFromIntegralExchange) {
            refreshViews();
        }
    }

    /**
     * Switches the page to points-exchange mode by hiding or showing views and setting price text
     * only, so running it again after each callback gives the same result. Views found by id here
     * may sit inside the section widgets and are not bound by ButterKnife, so each is
     * null-checked.
     */
    private void refreshViews() {
        ivShare.setVisibility(View.GONE);
        if (shareGetIntegralPopupWindow != null)
            shareGetIntegralPopupWindow.hide();
        tvGroupTime.setVisibility(View.GONE);
        proDetailCountDownView.setVisibility(View.GONE);
        proDetailLabelInfoView.setVisibility(View.GONE);
        LinearLayout llSuperMember = (LinearLayout) findViewById(R.id.ll_super_member);
        if (llSuperMember != null) {
            llSuperMember.setVisibility(View.GONE);
        }
        TextView tvNewGroupNum = (TextView) findViewById(R.id.tv_new_group_num);
        if (tvNewGroupNum != null) {
            tvNewGroupNum.setVisibility(View.GONE);
        }
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        if (tvPrice != null) {
            tvPrice.setVisibility(View.GONE);
        }
        LinearLayout llPriceDiscuss = (LinearLayout) findViewById(R.id.ll_price_discuss);
        if (llPriceDiscuss != null) {
            llPriceDiscuss.setVisibility(View.GONE);
        }
        if (proDetailPriceView != null && proDetailPriceView.tvSaleNum != null)
            proDetailPriceView.tvSaleNum.setVisibility(View.GONE);
        TextView tvSaleNum2 = (TextView) findViewById(R.id.tv_sale_num2);
        if (tvSaleNum2 != null) {
            tvSaleNum2.setVisibility(View.GONE);
        }
        TextView tvMemberPriceHigh = (TextView) findViewById(R.id.tv_member_price_high);
        if (tvMemberPriceHigh != null) {
            tvMemberPriceHigh.setVisibility(View.GONE);
        }
        TextView tvLevelName = (TextView) findViewById(R.id.tv_level_name);
        if (tvLevelName != null) {
            tvLevelName.setVisibility(View.GONE);
        }
        LinearLayout llSvipLabel = (LinearLayout) findViewById(R.id.ll_svip_label);
        if (llSvipLabel != null) {
            llSvipLabel.setVisibility(View.GONE);
        }

        TextView tvMemberPriceLow = (TextView) findViewById(R.id.tv_member_price_low);
        if (tvMemberPriceLow != null && proDetailBean != null) {
            tvMemberPriceLow.setVisibility(View.VISIBLE);
            String price = "";
            // Cash part is prefixed only when it is non-null and non-zero: an amount of 10 with
            // 500 points shows "10元 + 500积分", a zero amount shows just "500积分".
            if (proDetailBean.getExchangePayAmount() != null && proDetailBean.getExchangePayAmount().doubleValue() != 0) {
                price = proDetailBean.getExchangePayAmount() + "元" + " + ";
            }
            price += proDetailBean.getExchangePointNum() + "积分";
            tvMemberPriceLow.setText(price);
            tvMemberPriceLow.setTextColor(getResources().getColor(R.color.main_color));
        }
        LinearLayout llPrice = (LinearLayout) findViewById(R.id.ll_price);
        if (llPrice != null) {
            llPrice.setVisibility(View.VISIBLE);
        }
        LinearLayout llOrigionalPrice = (LinearLayout) findViewById(R.id.ll_origional_price);
        if (llOrigionalPrice != null) {
            llOrigionalPrice.setVisibility(View.VISIBLE);
        }
        LinearLayout llMemberPrice = (LinearLayout) findViewById(R.id.ll_member_price);
        if (llMemberPrice != null) {
            llMemberPrice.setVisibility(View.VISIBLE);
        }
        TextView tvMarketPrice = (TextView) findViewById(R.id.tv_market_price);
        if (tvMarketPrice != null && proDetailBean != null) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            StringUtils2.setText(tvMarketPrice, "市场价：¥" + proDetailBean.getMarketPrice());
        }

        proDetailDeliveryModeView.setVisibility(View.GONE);
        proDetailGroupInfoView.setVisibility(View.GONE);
        proDetailCouponView.setVisibility(View.GONE);
        proDetailPromotionInfoView.setVisibility(View.GONE);
        mealView.setVisibility(View.GONE);
        proDetailLiveInfoView.setVisibility(View.GONE);
        proDetailEvaluateInfoView.setVisibility(View.VISIBLE);
        proDetailShopInfoView.setVisibility(View.GONE);

        // The bottom bar appears only when the exchange also needs a cash amount, and then
        // btn_integral_to_exchange is shown; a points-only exchange or a missing detail hides the
        // whole bar.
        if (proDetailBean != null) {
            if (proDetailBean.getExchangePayAmount() != null && proDetailBean.getExchangePayAmount().doubleValue() != 0) {
                activityProDetailBottomActionbarRl.setVisibility(View.VISIBLE);
                btnIntegralToExchange.setVisibility(View.VISIBLE);
            } else {
                activityProDetailBottomActionbarRl.setVisibility(View.GONE);
            }
        } else {
            activityProDetailBottomActionbarRl.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        // Toolbar starts in its transparent state, and the content is padded by status bar plus
        // action bar height so it begins below the overlaid toolbar.
        tvTitle.setText("商品详情");
        setImmersion();
        setExpandedState();
        llProDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
    }

    /**
     * Two launch paths. From app indexing, the customer session is loaded first so the store id
     * can be read from it, and type, stock and package take fixed defaults. Otherwise each extra
     * falls back when empty: storeId (also when "0") to the session store, itemId to "0", type to
     * "1", stock type to "0", package to "0".
     */
    private void dealWithIntentParams() {
        Intent intent = getIntent();
        if (null != intent) {
            isFromIntegralExchange = intent.getBooleanExtra("isFromIntegralExchange", false);
            couponId = intent.getStringExtra("couponId");
            if (App.getContext().getAppIndexingManager().isFromAppIndexing(intent)) {
                AppSession.loadCustomerInfo();
                storeId = AppSession.userInfo.getStoreId();
                proId = intent.getStringExtra("itemId");
                proType = "1";
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                stockType = "0";
                packageId = "0";
                cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
            } else {
                storeId = intent.getStringExtra("storeId");
                if (StringUtils2.isEmpty(storeId) || TextUtils.equals("0", storeId)) {
                    storeId = AppSession.userInfo.getStoreId();
                }
                proId = StringUtils2.isEmpty(intent.getStringExtra("itemId")) ? "0" : intent.getStringExtra("itemId");
                proType = intent.getStringExtra("ItemType");
                if (StringUtils2.isEmpty(proType)) {
                    proType = "1";
                }
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                stockType = intent.getStringExtra("StockType");
                if (StringUtils2.isEmpty(stockType)) {
                    stockType = "0";
                }
                packageId = intent.getStringExtra("packageId");
                if (StringUtils2.isEmpty(packageId)) {
                    packageId = "0";
                }
                regionCode = intent.getStringExtra("RegionCode");

                cityDelivery = (CityDeliveryBean) intent.getSerializableExtra("CityDelivery");
            }
            // Pushed into the promotion and delivery sections before any data arrives so they
            // render with this stock mode and city delivery.
            proDetailPromotionInfoView.setStockType(stockType);
            proDetailDeliveryModeView.setCityDelivery(cityDelivery);
        }
    }

    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        // Icon variant depends on whether sharing an item sends integral, matching the popup shown
        // by initShareGetIntegralTipsPopupWindow.
        if (PrefsUtils.getShareConfig().isOpenShareItemSendIntegral()) {
            ivShare.setBackgroundResource(R.drawable.ic_share_detail_new);
        } else {
            ivShare.setBackgroundResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void setListener() {
        //左上角返回键
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                // The H5 detail is loaded lazily on the first OPEN; the page-status interface is
                // attached just before so the loading image tracks that load.
                if (!alreadyLoadWebView && status == SlideDetailsLayout.Status.OPEN) {
                    alreadyLoadWebView = true;
                    proDetailWebView.setPageStatusInterface(ProDetailActivity.this);
                    proDetailWebView.loadUrl(detailURL);
                }
                // Opening the panel while the banner video plays and no float is shown moves the
                // video into the float and marks it as slide-driven; any other status hides a
                // float that the panel had opened.
                if (mVideoLayout != null) {
                    if (status == SlideDetailsLayout.Status.OPEN && mVideoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        isSlideShow = true;
                        showFloatVideo();
                    } else {
                        if (isSlideShow && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                            hideFloatVideo();
                        }
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Toolbar becomes opaque after 30 px of scroll and transparent again below it.
                if (scrollY >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
                if (mVideoLayout != null) {
                    Log.e("video", "displayHeight" + displayHeight);
                    Log.e("scrollY", "scrollY" + scrollY);
                    // Float threshold is banner height minus a 56dp bar and the status bar.
                    // Example: width 1080 px, density 3 (168 px) and a 72 px status bar give 840;
                    // at scrollY 840 or more with the video playing and no float, the float
                    // appears, and at 840 or less with the float visible it is hidden.
                    if (scrollY >= displayHeight - com.blankj.utilcode.util.SizeUtils.dp2px(56.0F) - ScreenUtils.getStatusBarHeight(ProDetailActivity.this) && mVideoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (scrollY <= displayHeight - com.blankj.utilcode.util.SizeUtils.dp2px(56.0F) - ScreenUtils.getStatusBarHeight(ProDetailActivity.this) && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }
        });
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a video, banner page 0 is the video page.
                if (StringUtils2.isNotEmpty(proDetailBean.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentposition(position);
                    // Returning to page 0 resumes a paused video; the cover, counter and group
                    // timer show only while no player exists or it is idle, otherwise they stay
                    // hidden so the video is unobstructed.
                    if (position == 0) {

                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PAUSED) {
                            mVideoLayout.restartCurVideoView();
                        }
                        if (mVideoLayout == null || mVideoLayout.getPlayerState() == PlayerState.IDLE) {
                            proImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                            proImgPageTv.setVisibility(View.VISIBLE);
                            proDetailVideoView.setVisibility(View.VISIBLE);
                            if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                                if (StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                                    tvGroupTime.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            proImgPageTv.setVisibility(View.GONE);
                            proDetailVideoView.setVisibility(View.GONE);
                            tvGroupTime.setVisibility(View.GONE);
                        }
                    } else {

                        // Leaving the video page hides the play cover and pauses playback; the
                        // group timer returns only for group items without a member price label.
                        proDetailVideoView.setVisibility(View.GONE);
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
                            mVideoLayout.pauseCurVideoView();
                        }
                        proImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                        proImgPageTv.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                            if (StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                                tvGroupTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Without a video the counter alone is updated, for example page index 2 of 5
                    // shows "3/5".
                    proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setExpandedState() {
        // expanded state
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(00, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0.f));
        tvTitle.setAlpha(0.f);
    }

    private void setCollapsedState() {
        //collapsed state
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(00, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1.f));
        tvTitle.setAlpha(1.0f);
    }


    public void initData() {
        // Presenters are created and all contracts registered (getProDetailData) before any load,
        // because every response is delivered through those contracts. Contracts are registered
        // even offline; the loads themselves only run with a network.
        productPresenter = new ProductPresenter(this);
        proSkuPresenter = new ProSkuPresenter2(this);
        productPresenter.setPackageListListener(this);
        // Saved next-day region only applies to stock types other than 1 and 2; the first saved
        // NextDayAddressBean for this proId wins, and none leaves the intent region in place.
        if (NumberUtil.toInt(stockType) != 1 && NumberUtil.toInt(stockType) != 2) {
            List<NextDayAddressBean> mAreaDatas = DataSupport.where("proId = ?", proId).find(NextDayAddressBean.class);
            if (!CollectionUtil.isEmpty(mAreaDatas)) {
                regionCode = mAreaDatas.get(0).getRegionCode();
            }
        }
        getProDetailData();
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadDetailData();
            getSkuInfo();
        }
    }


    private void loadDetailData() {
        if (productPresenter != null) {
            // Detail request uses the customer id, item id, the app's stored location, stock type,
            // region (empty when none), an empty string and the coupon id from the intent.
            productPresenter.loadProductDetail("" + AppSession.getCustomerId(), proId,
                    App.getContext().customerLng,
                    App.getContext().customerLat, stockType,
                    StringUtils2.isEmpty(regionCode) ? "" : regionCode, "", couponId);
        }
    }

    private void getProDetailData() {
        // Only registers callbacks here; nothing is requested until loadDetailData, getModularData
        // or getSkuInfo runs.
        productPresenter.setProductDetailContract(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean proDetailBean) {
                // Detail first fills the views (setting proDetailBean), then the cart badge, then
                // the follow-up loads in getModularData, which read proDetailBean, and finally the
                // share tips popup.
                showProDetailData(proDetailBean, 0);
                setShopCarNum();
                getModularData();
                initShareGetIntegralTipsPopupWindow();
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfoList) {
                if (proDetailLiveInfoView != null) {
                    proDetailLiveInfoView.setLiveInfo(liveId, liveInfoList);
                }
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean) {
                if (evaluationInfoBean != null && proDetailEvaluateInfoView != null) {
                    proDetailEvaluateInfoView.setEvaluateData(evaluationInfoBean, proId);
                }
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> couponList, List<CashCouponBean> storeCouponList) {
                if (proDetailCouponView != null && proDetailPromotionInfoView != null) {
                    proDetailCouponView.setStoreId(storeId);
                    proDetailCouponView.setCouponInfoData(proDetailBean, couponList, storeCouponList);
                    // Promotion section gets 10dp top padding when the coupon list is empty and
                    // none otherwise.
                    proDetailPromotionInfoView.setPadding(0, CollectionUtil.isEmpty(couponList) ? ScreenUtils.dp2px(ProDetailActivity.this, 10f) : 0, 0, 0);
                }
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void itemPromotionTagInfo(PromotionTagListBean promotionTagListBean) {
                if (proDetailPromotionInfoView != null && proDetailServiceTipView != null) {
                    proDetailPromotionInfoView.setPromotionInfoData(proDetailBean, promotionTagListBean);
                    // Service tip section gets the same 10dp top padding when there are no
                    // promotion tags.
                    proDetailServiceTipView.setPadding(0, CollectionUtil.isEmpty(promotionTagListBean.getPromotionTagList()) ? ScreenUtils.dp2px(ProDetailActivity.this, 10f) : 0, 0, 0);
                }
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void joinGroupImmediately(int joinStatus, ContentValues extraParams) {
                dealGroupBuyData(joinStatus, extraParams);
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }

            @Override
            public void error(ApiResponse error) {
                // Error codes choose the screen: "002" carries a full detail in its result and is
                // shown with footer status 1 (delisted), with the same follow-up loads as a
                // success; "003", "006" and unknown codes show the server message; "009" swaps the
                // empty-state image and shows a fixed group-info failure message.
                switch (error.getCode()) {
                    case "002":
                        proDetailBean = GsonProvider.getInstance().fromJson(error.getResult(), ProDetailBean.class);
                        showProDetailData(proDetailBean, 1);
                        setShopCarNum();
                        getModularData();
                        initShareGetIntegralTipsPopupWindow();
                        break;

                    case "003":
                        showErrorInfo(true, error.getMessage());
                        break;

                    case "006":
                        showErrorInfo(true, error.getMessage());
                        break;

                    case "009":
                        ((ImageView) proEmptyLl.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                        showErrorInfo(true, "~获取商品拼团信息失败~");
                        break;
                    default:
                        showErrorInfo(true, error.getMessage());
                        break;
                }
                if (isFromIntegralExchange) {
                    refreshViews();
                }
            }
        });

        productPresenter.setCollectCallbackListener(new ProductPresenter.CollectCallbackListener() {
            @Override
            public void requestSuccess() {
                // The result flips state based on hasCollect at response time; collect_rl sent the
                // opposite action, so 0 becomes 1 and anything else becomes 0.
                if (hasCollect == 0) {
                    changeCollectState(1);
                    ToastUtils.show(ProDetailActivity.this, "成功收藏该商品~");
                } else {
                    changeCollectState(0);
                    ToastUtils.show(ProDetailActivity.this, "取消收藏该商品~");
                }
            }
        });
        productPresenter.setSkuDialogContract(new ProSkuDialogContract() {
            @Override
            public void addCartSuccess(int cartNum) {
                // After adding to cart, posts the cart check and a live add-cart event, then
                // reloads SKU data; the badge is refreshed when that SKU result arrives.
                ToastUtils.show(ProDetailActivity.this, "添加购物车成功");
                EventPoster.getInstance().postCartCheck();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
                getSkuInfo();
            }

            @Override
            public void takeAwayCartResult(String loadState, int failCartNum, int successCartNum) {

            }

            @Override
            public void buyResult(String params) {
                // Records a buy event, opens order confirmation with the params returned by the
                // presenter, and reloads SKU data.
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                NavigationHelper.startOrderConfirm(ProDetailActivity.this, params);
                getSkuInfo();

            }

            @Override
            public void contractError(int operationType, ApiResponse error, String groupId) {
                // Only operation type 1 is handled. Codes "001" and "004" reload the detail and
                // toast the response's Message field; "005" to "008" open GroupTipsDialog with
                // modes 0, 2, 1 and 3 respectively plus the group id and result; other codes toast
                // the message.
                switch (operationType) {
                    case 1:
                        String code = error.getCode();
                        if (code.equals("001") || code.equals("004")) {
                            loadDetailData();
                            ToastUtils.show(ProDetailActivity.this, error.optString2("Message"));
                        } else if (error.getCode().equals("005")) {
                            new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 0, groupId, error.getResult());
                        } else if (error.getCode().equals("006")) {
                            new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 2, groupId, error.getResult());
                        } else if (error.getCode().equals("007")) {
                            new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 1, groupId, error.getResult());
                        } else if (error.getCode().equals("008")) {
                            new GroupTipsDialog(ProDetailActivity.this).setProData(proDetailBean, 3, groupId, error.getResult());
                        } else {
                            showToast(error.getMessage());
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        // Stores the SKU data stamped with this page's item id, region and stock type, then
        // refreshes the cart badge. This contract is replaced the first time open_group_btn is
        // tapped.
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
                proSkuInfoBean = skuInfoBean;
                proSkuInfoBean.setLocalItemId(proId);
                proSkuInfoBean.setRegionCode(regionCode);
                proSkuInfoBean.setStockType(NumberUtil.toInt(stockType));
                setShopCarNum();
            }

            @Override
            public void getAreaListSuccess(String nextDayRegionCode) {
            }

            @Override
            public void getAreaListError() {
            }
        });

    }

    private void getModularData() {
        // Package info loads only when getIsShowPackageItem is 1; the other four loads always run,
        // and their results come back through the contract from getProDetailData, package info
        // through packageItemInfoCallback.
        if (proDetailBean.getIsShowPackageItem() == 1) {
            productPresenter.loadPackageItemInfo(proId);
        }
        productPresenter.loadItemLiveInfo(AppSession.getCustomerId(), proId);
        productPresenter.loadItemPromotionTags(proId);
        productPresenter.loadItemCouponList(AppSession.getCustomerId(), proId);
        productPresenter.loadItemEvaluation("" + AppSession.getCustomerId(), proId);
    }

    private void setShopCarNum() {
        // Needs the detail, because the badge rule below reads its group fields; before the detail
        // arrives nothing is requested.
        if (proDetailBean != null) {
            EasySupportApi.getInstance().getShopCartCount(
                    "",
                    "",
                    "",
                    new ApiRequest(this, true, false) {
                        @Override
                        public void onResult(int state) {

                        }

                        @Override
                        public void onDataParsed(ApiResponse result) throws Exception {
                            // Badge is shown for normal items and for group items whose group
                            // status is not 1; with status 1, changeFooterBtn hides the badge and
                            // relabels the cart button.
                            int num = result.getInt("num");
                            if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) || proDetailBean.getGroupStauts() != 1) {
                                NavigationHelper.showBadgeCount(tvCartProCount, num + "");
                            }
                        }
                    });
        }
    }

    private void getSkuInfo() {
        Map<String, Object> skuParamsMap = new HashMap<>();
        skuParamsMap.put("CustomerId", AppSession.getCustomerId());
        // Empty ids fall back: an empty proId is sent as "0", an empty region as "", and a null or
        // "0" package id as "", so package "0" and no package send the same request.
        skuParamsMap.put("ItemId", StringUtils2.isEmpty(proId) ? "0" : proId);
        skuParamsMap.put("StockType", stockType);
        skuParamsMap.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        skuParamsMap.put("PackageId", packageId == null || packageId.equals("0") ? "" : packageId);
        if (proSkuPresenter != null) {
            proSkuPresenter.loadSkuInfo(skuParamsMap);
        }
    }

    private void initShareGetIntegralTipsPopupWindow() {
        if (ivShare != null) {
            // Waits for the next global layout so ivShare has a size and position before the popup
            // is anchored to it.
            ViewTreeObserver observer = ivShare.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (observer != null && observer.isAlive()) {
                            // Removes itself first, so the popup is created at most once per
                            // registration.
                            observer.removeOnGlobalLayoutListener(this);
                        }
                        // No integral popup in points-exchange mode or when item sharing sends no
                        // integral.
                        if (!isFromIntegralExchange && PrefsUtils.getShareConfig().isOpenShareItemSendIntegral()) {
                            shareGetIntegralPopupWindow = new ShareIntegralPopup();
                            shareGetIntegralPopupWindow.show(ivShare);
                        }
                    }
                });
            }
        }
    }

    private void dealGroupBuyData(int joinStatus, ContentValues contentValues) {
        // Join status chooses the outcome: 1, 2 and 3 only show a toast; 5 shows the
        // waiting-for-group dialog; 4 shows the unpaid-order dialog from the order extras; 0 opens
        // an H5 page with orderParams. Other values do nothing.
        if (joinStatus == 1) {
            showToast("该团已结束，您可直接开团~");
        } else if (joinStatus == 2) {
            showToast("活动已结束~");
        } else if (joinStatus == 5) {
            notifyWaittingComplete();
        } else if (joinStatus == 4) { //有未支付的订单
            notifyHasNotPayOrder(contentValues.getAsString("orderParams"), contentValues.getAsString("proType"), contentValues.getAsString("orderId"), contentValues.getAsString("orderNo"), true);
        } else if (joinStatus == 3) {
            showToast("您已参与该团！");
        } else if (joinStatus == 0) {
            String orderParams = contentValues.getAsString("orderParams");
            contentValues.getAsString("proType");
            NavigationHelper.openH5Activity(this, orderParams);
        }
    }

    private void notifyWaittingComplete() {
        // Single-button dialog; the dialog is its own click listener and dismisses on tv_i_known.
        BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };
        baseDialog.findViewById(R.id.tv_i_known).setOnClickListener(baseDialog);
        baseDialog.show();
    }

    private void notifyHasNotPayOrder(final String orderParams, String proType, final String orderId, final String orderNo, boolean canJoinGroup) {
        // The dialog handles both buttons, but the join-group button and divider are hidden below,
        // so only the pay path can be tapped.
        BaseDialog baseDialog = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_go_join_group:
                        NavigationHelper.openH5Activity(ProDetailActivity.this, orderParams);
                        dismiss();
                        break;

                    case R.id.tv_go_pay://去支付
                        // Payment page receives an OrderBean carrying only the order id and order
                        // number from the join response.
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(orderId);
                        orderBean.setTaobaoTradeId(orderNo);
                        NavigationHelper.openPayPage(ProDetailActivity.this, orderBean);
                        dismiss();
                        break;
                }
            }
        };
        TextView tvGoPay = (TextView) baseDialog.findViewById(R.id.tv_go_pay);
        TextView tvGoJoinGroup = (TextView) baseDialog.findViewById(R.id.tv_go_join_group);
        View vwDiv = baseDialog.findViewById(R.id.vw_v_div);
        tvGoJoinGroup.setVisibility(View.GONE);
        vwDiv.setVisibility(View.GONE);
        tvGoJoinGroup.setOnClickListener(baseDialog);
        tvGoPay.setOnClickListener(baseDialog);
        baseDialog.show();
    }

    /**
     * @param footerStatus 0 正常 1 已下架
     */
    private void showProDetailData(ProDetailBean proDetailBean, int footerStatus) {
        // Field falls back to an empty bean when null, while collect state and detailURL are only
        // taken from a real bean. Example URL: base plus "/pageDetail?itemId=123&itemType=1".
        this.proDetailBean = proDetailBean == null ? new ProDetailBean() : proDetailBean;
        if (proDetailBean != null) {
            hasCollect = proDetailBean.getHasLike();
            detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppSession.getH5BaseUrl(), proDetailBean.getLocalItemId(), proDetailBean.getItemType());
        }
        // Banner first so the counter and video cover exist before the sections and footer that
        // follow.
        showBannerPager();
        proDetailCountDownView.setCountDownData(proDetailBean);
        proDetailPriceView.setUIData(proDetailBean);
        proDetailTitleInfoView.setProDataInfo(proDetailBean, 0);
        proDetailLabelInfoView.setProLabelInfo(proDetailBean.getItemLabelList());
        proDetailDeliveryModeView.setDeliveryModeData(proDetailBean);
        // Group countdown shows only for group items without a member price label; the same rule
        // is repeated in the pager listener and the VideoPageEvent handler.
        if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
            tvGroupTime.setVisibility(View.VISIBLE);
            tvGroupTime.setTvStyle(R.drawable.bg_solid_corner_5d5d5d, Color.parseColor("#5d5d5d"), true);
            tvGroupTime.setTimeData(proDetailBean);
        } else {
            tvGroupTime.setVisibility(View.GONE);
        }
        proDetailServiceTipView.setServiceTipInfoData(proDetailBean, proDetailBean.getItemServiceTipsList());

        proDetailGroupInfoView.setGroupInfoData(proDetailBean, proDetailBean.getGroupList(), 0);
        proDetailBrandInfoView.setBrandInfo(proDetailBean, storeId);
        proDetailShopInfoView.setShopInfoData(proDetailBean);
        // Collect state and footer buttons come last; footerStatus 1 only comes from the "002"
        // error path.
        changeCollectState(hasCollect);
        changeFooterBtn(proDetailBean, footerStatus);
    }

    private void showBannerPager() {
        BorderStyler.getInstance().setRadiusFillColor(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        // Main picture always comes first, followed by the gallery minus copies of it. Example:
        // picUrl A with gallery [A, B, C] gives banners [A, B, C] and the label "1/3".
        String[] subItems = proDetailBean.getPicsPathList();
        banners = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetailBean.getPicUrl());
        banners.add(baseModel);
        if (subItems != null && subItems.length > 0) {
            for (int i = 0; i < subItems.length; i++) {
                if (!StringUtils2.isEqual(subItems[i], proDetailBean.getPicUrl())) {
                    BaseModel baseModel1 = new BaseModel();
                    baseModel1.setPicUrl(subItems[i]);
                    banners.add(baseModel1);
                }

            }
        }
        int screenWidth = ScreenUtils.getScreenWidth((Context) this);
        // Video items get a VideoLayout and the video adapter; both the cover image view and the
        // layout's own cover start playback through coverImageClick.
        if (StringUtils2.isNotEmpty(proDetailBean.getVideoUrl())) {
            mVideoLayout = new VideoLayout(this);
            proDetailVideoView.setVisibility(View.VISIBLE);
            // Counter uses the banner count; the pager listener later uses the adapter count.
            proImgPageTv.setText("1/" + banners.size());

            setVideoViewClick();
            mVideoLayout.setOnCoverImageClickListener(new OnCoverImageClickListener() {
                @Override
                public void onCoverImageClickListener() {
                    coverImageClick();
                }
            });

            bannerVideoAdapter = new BannerVideoImageAdapter(ProDetailActivity.this, banners,
                    screenWidth, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg, proDetailBean.getVideoUrl(), mVideoLayout);
            proDetailImgVp.setAdapter(bannerVideoAdapter);

        } else {
            // Picture-only items use the plain adapter, and the play cover stays hidden.
            proDetailVideoView.setVisibility(View.GONE);
            bannerAdapter = new BannerAdapter(ProDetailActivity.this, banners,
                    screenWidth, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(bannerAdapter);
            proImgPageTv.setText("1/" + bannerAdapter.getCount());
        }
    }

    private void setVideoViewClick() {
        if (proDetailVideoView != null) {
            // Tapping the play cover on the banner starts the video the same way as tapping the
            // layout's cover image.
            proDetailVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coverImageClick();
                }
            });
        }
    }

    private void coverImageClick() {
        // Starts playback and hides the cover, group timer and counter so they do not overlap the
        // video; nothing happens for items without a video.
        if (mVideoLayout != null) {
            mVideoLayout.startCurVideoView();
            proDetailVideoView.setVisibility(View.GONE);
            tvGroupTime.setVisibility(View.GONE);
            proImgPageTv.setVisibility(View.GONE);
        }
    }

    /**
     * 监听音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys also update the banner video's sound state; the event still goes to super,
        // so normal volume handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                changeVoice();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void changeVoice() {
        // No effect when the item has no video.
        if (mVideoLayout != null) {
            mVideoLayout.changeVoice();
        }

    }

    /**
     * 初始化小窗口的播放器
     */
    private void initStartFloatVideo(PLVideoTextureView plVideoTextureView) {
        // A non-null view is detached from the in-page layout and adopted as the floating view; a
        // null view leaves the bound floating view in place. The player is then pointed at the
        // item video, configured, given the floating media controller and set to loop.
        if (plVideoTextureView != null) {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = plVideoTextureView;
        }
        mFloatPLVideoTextureView.setVideoPath(proDetailBean.getVideoUrl());
        PLVideoHelper.apply(mFloatPLVideoTextureView, new PLVideoHelper.Config()
                .setMediaCodec(2));
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);

        // Floating size follows the aspect of the in-page texture view, read before the view is
        // re-added to the float group.
        reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        // Marks setup done so showFloatVideo only moves the view on later calls.
        mIsInitedPLVideo = true;
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoImageActivity();
            }

        });
    }

    public void closeFloatVideo() {
        // Closing from the float's close button hands the texture view back to the in-page layout
        // and pauses it, unlike hideFloatVideo which leaves playback running.
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mVideoLayout.pauseCurVideoView();

        mFloatVideoRlyt.setVisibility(View.GONE);
        // Refits the in-page video group using the float group's last size as the content size.
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }


    public void showFloatVideo() {
        // First show configures the floating player; later shows detach the in-page view, resize,
        // re-add it to the float group with index -1 (append) and make the float visible.
        if (!mIsInitedPLVideo) {
            initStartFloatVideo(mVideoLayout.getPLVideoTextureView());
        } else {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(mVideoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatVideo() {
        // Hands the texture view back to the in-page layout without pausing, then refits it to the
        // float group's size.
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageEvent event) {
        // Handles VideoPageEvent: hides the float, moves the pager and adapter to the event's
        // position, and restores the group timer under the usual rule.
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {

                mFloatVideoRlyt.setVisibility(View.GONE);
            }

            proDetailImgVp.setCurrentItem(event.getPosition());
            bannerVideoAdapter.setCurrentposition(event.getPosition());
            if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                if (StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                    tvGroupTime.setVisibility(View.VISIBLE);
                }
            }
            // Cover and counter return for type 0 or when back on page 0; the counter is reset to
            // "1/" plus the adapter count.
            if (event.getType() == 0 || (event.getPosition() == 0)) {
                proDetailVideoView.setVisibility(View.VISIBLE);
                proImgPageTv.setText("1/" + bannerVideoAdapter.getCount());
                proImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView plVideoTextureView = event.getTextureView();
            // A returned texture view is re-attached to the in-page layout and stopped, so the
            // banner shows the cover again.
            if (plVideoTextureView != null) {
                mVideoLayout.removeVideoView();
                mVideoLayout.onPortraitChanged(plVideoTextureView);
                mVideoLayout.stopCurVideoView();
            }
        }
    }

    public void goVideoImageActivity() {
        // Empties the float group so the texture view can be taken over, then posts a sticky
        // VideoImageEvent with that view, the banners, the video URL, the first banner's picture
        // and the float size; as a sticky event it stays available after VideoImageActivity
        // starts.
        mFloatVideoTextureGroup.removeAllViews();
        VideoImageEvent event = new VideoImageEvent(0, mFloatPLVideoTextureView, false, banners, 0,
                proDetailBean.getVideoUrl(), banners.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        EventBus.getDefault().postSticky(event);
        startActivity(new Intent(this, VideoImageActivity.class));
    }

    private void reSizeFloatVideo(int width, int height) {
        // Float width is fixed at 160dp and height follows the given aspect. Example at density 3:
        // width 480 px, and a 1920 by 1080 source gives 480 * 1080 / 1920 = 270 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFloatPLVideoTextureView.getLayoutParams();
        lp.width = ScreenUtils.dp2px(this, 160f);
        lp.height = lp.width * height / width;
        mFloatPLVideoTextureView.setLayoutParams(lp);
    }

    private void resize(int width, int height) {
        // Fits content of the given size inside the layout, centered. Example: layout 1080 by 1080
        // with content 480 by 270 compares 1080*270 = 291600 with 1080*480 = 518400; since it is
        // smaller, width becomes 1080 and height 1080*270/480 = 607.
        int windowWidth = mVideoLayout.getWidth();
        int windowHeight = mVideoLayout.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoLayout.getVideoTextureGroup().getLayoutParams();

        if (windowWidth * height < windowHeight * width) {
            lp.width = windowWidth;
            lp.height = windowWidth * height / width;
        } else {
            lp.height = windowHeight;
            lp.width = windowHeight * width / height;
        }
        lp.gravity = Gravity.CENTER;
        mVideoLayout.getVideoTextureGroup().setLayoutParams(lp);
    }

    @Override
    public void addCart(final Map<String, Object> actionModule, Button buyNowBtn) {
        // actionModule is not used; the cart request params come from skuDialog.paramsMap with
        // this page's type and live values.
        productPresenter.addCartWithParams(buyNowBtn,
                skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0", "", ""));
    }

    @Override
    public void buyNow(final Map<String, Object> actionModule, Button buyNowBtn) {
        // Operation type 3 with an active group and a non-empty group list submits a group buy
        // with actionModule; type 3 without those, and every other type, goes through submitBuyNow
        // with the dialog's params.
        switch (skuDialog.getmOperationType()) {
            case 3:
                if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && !CollectionUtil.isEmpty(proDetailBean.getGroupList())) {
                    productPresenter.submitGroupBuy(proDetailBean, actionModule);
                } else {
                    productPresenter.submitBuyNow(buyNowBtn, proDetailBean, skuDialog.getmOperationType(),
                            skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0", "", ""));
                }
                break;

            default:
                productPresenter.submitBuyNow(buyNowBtn, proDetailBean, skuDialog.getmOperationType(),
                        skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0", "", ""));
                break;

        }
    }

    private void changeCollectState(int hasCollect) {
        // Stores the state, swaps the icon and label, then posts a goods-collection refresh event;
        // this also happens on the initial display in showProDetailData, not only on user toggles.
        this.hasCollect = hasCollect;
        Drawable drawable;
        if (hasCollect == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }

    /**
     * @param type 类型 0 正常 1 已下架
     */
    private void changeFooterBtn(ProDetailBean proDetailBean, int type) {
        // Status 1 shows a disabled delisted button; status 0 picks between the normal layout (no
        // group activity) and the group layout. Other values change no buttons but still reach the
        // price label code after the switch.
        switch (type) {
            case 1:
                sellOutBtn.setVisibility(View.GONE);
                addCartBuyLl.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.VISIBLE);
                buyNowBtn.setText("已下架");
                buyNowBtn.setEnabled(false);
                buyNowBtn.setBackgroundColor(Color.parseColor("#c9c9c9"));
                break;
            case 0:
                // Normal items with stock show add-to-cart and buy; stock types "1" and "2" hide
                // the ordinary buy button outright.
                if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                    groupBuyLl.setVisibility(View.GONE);
                    if (proDetailBean.getStoreCount() > 0) {
                        addCartBuyLl.setVisibility(View.VISIBLE);
                        switch (stockType) {
                            case "1":
                            case "2":
                                buyBtn.setVisibility(View.GONE);
                                break;
                            default:
                                boolean showOrdinaryBuy = false;
                                // Ordinary buy is offered only if some delivery type has business
                                // type "1" or "3"; an empty or missing list leaves it hidden.
                                if (!CollectionUtil.isEmpty(proDetailBean.getDeliveryTypeList())) {
                                    for (DeliveryTypeBean deliveryTypeBean : proDetailBean.getDeliveryTypeList()) {
                                        String deliverBusinessType = deliveryTypeBean.getDeliveryBusinessType();
                                        if (deliverBusinessType.equalsIgnoreCase("1") || deliverBusinessType.equalsIgnoreCase("3")) {
                                            showOrdinaryBuy = true;
                                            break;
                                        }
                                    }
                                }
                                if (showOrdinaryBuy) {
                                    buyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    buyBtn.setVisibility(View.GONE);
                                }
                                // Pre-sale items hide add-to-cart: status 1 disables buy with a
                                // waiting label, 2 keeps it active, and 3 disables whichever buy
                                // button is in use with an ended label.
                                if (proDetailBean.getIsPreSale() == 1) {
                                    addCartBtn.setVisibility(View.GONE);
                                    switch (proDetailBean.getPreSaleStatus()) {
                                        case 1://预售未开始
                                            buyBtn.setText("敬请期待");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                            break;
                                        case 2://预售中
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                            break;
                                        case 3://预售结束
                                            if (showOrdinaryBuy) {
                                                buyBtn.setText("预售结束");
                                                buyBtn.setEnabled(false);
                                                buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            } else {
                                                buyNowBtn.setText("预售结束");
                                                buyNowBtn.setEnabled(false);
                                                buyNowBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            }
                                            break;
                                    }
                                } else {
                                    addCartBtn.setVisibility(View.VISIBLE);
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                }
                                break;
                        }
                    } else {
                        // No stock shows the sold-out button, except with stock type "0" when a
                        // delivery type id 4 exists and a region code is set, in which case the
                        // buy buttons stay available.
                        addCartBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        if (stockType.equals("0")) {
                            boolean isDeliverNow = false;
                            for (DeliveryTypeBean deliverItem : proDetailBean.getDeliveryTypeList()) {
                                if (deliverItem.getDeliveryTypeId() == 4 && !StringUtils2.isEmpty(regionCode)) {
                                    addCartBuyLl.setVisibility(View.VISIBLE);
                                    buyNowBtn.setVisibility(View.VISIBLE);
                                    sellOutBtn.setVisibility(View.GONE);
                                    isDeliverNow = true;
                                    break;
                                }
                            }
                            if (!isDeliverNow) {
                                sellOutBtn.setText("商品补货中");
                            }
                        } else {
                            // Non-zero stock types show an unsupported label, choosing the text by
                            // whether any delivery type is listed.
                            sellOutBtn.setText(CollectionUtil.isEmpty(proDetailBean.getDeliveryTypeList()) ? "暂不支持线上销售" : "暂不支持购买");
                        }
                        // Returns early, so the price-discuss and catering handling below is
                        // skipped for sold-out normal items.
                        return;
                    }
                } else {
                    // Group items never show add-to-cart; zero stock swaps the group buttons for
                    // the sold-out button.
                    addCartBuyLl.setVisibility(View.GONE);
                    if (proDetailBean.getStoreCount() == 0) {
                        groupBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        sellOutBtn.setText("商品补货中");
                    }

                    // Group status 1 turns the buttons into view-my-group and invite, and relabels
                    // the cart button as original-price buy with a 20dp icon, hiding the cart
                    // badge.
                    if (proDetailBean.getGroupStauts() == 1) {
                        groupBuyNowBtn.setText("查看我的团");
                        openGroupBtn.setText("邀请好友");
                        Drawable originalPrice = getResources().getDrawable(R.drawable.ic_group_buy);
                        originalPrice.setBounds(0, 0, ScreenUtils.dp2px(mContext, 20),
                                ScreenUtils.dp2px(mContext, 20));
                        cartTv.setCompoundDrawables(null, originalPrice, null, null);
                        cartTv.setText("原价购买");
                        tvCartProCount.setVisibility(View.GONE);
                    } else {
                        // Stock below the group size but above zero shows a shortage hint.
                        // Example: stock 2 with group size "3" shows the hint with 3; stock 0 or 3
                        // hides it.
                        if ((proDetailBean.getStoreCount() < NumberUtil.toInt(proDetailBean.getGroupNum())) && proDetailBean.getStoreCount() > 0) {
                            tvDetailStockHint.setVisibility(View.VISIBLE);
                            StringUtils2.setText(tvDetailStockHint, "库存不足" + proDetailBean.getGroupNum() + "件");
                        } else {
                            tvDetailStockHint.setVisibility(View.GONE);
                        }
                        // Range prices show their low end: member price "19.9~29.9" gives "¥19.9"
                        // over the direct-buy label, and the group button does the same with the
                        // group price and size.
                        groupBuyNowBtn.setText((proDetailBean.getMemberPrice().contains("~") ? "¥" + proDetailBean.getMemberPrice().split("~")[0] : "¥" + proDetailBean.getMemberPrice()) + "\n直接购买");

                        // Group stock must be a positive integer to allow opening a group;
                        // otherwise the server hint or a default label is shown on a disabled
                        // button.
                        if (!StringUtils2.isEmpty(proDetailBean.getItemGroupStock()) && Integer.parseInt(proDetailBean.getItemGroupStock()) > 0) {
                            openGroupBtn.setText((proDetailBean.getGroupPrice().contains("~") ? ("¥" + proDetailBean.getGroupPrice().split("~")[0]) : ("¥" + proDetailBean.getGroupPrice())) + "\n" + proDetailBean.getGroupNum() + "人团");
                        } else {
                            if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityHint())) {
                                openGroupBtn.setText(proDetailBean.getGroupActivityHint());
                            } else {
                                openGroupBtn.setText("已被拼完");
                            }
                            openGroupBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                            openGroupBtn.setEnabled(false);
                        }
                    }
                }
                break;
        }
        // A member price label shows the price-discuss row, with a phone icon only when a business
        // phone exists; without the label, catering-industry items ("1" in the industry list) show
        // btn_catering.
        priceDiscussLl.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
            priceDiscussLl.setVisibility(View.VISIBLE);
            priceDisCussTv.setText(proDetailBean.getMemberPriceLabel());
            PriceDiscussIv.setBackgroundResource(StringUtils2.isEmpty(proDetailBean.getBusinessMobile()) ? 0 : R.drawable.ic_mianyi);
        } else {
            if (!CollectionUtil.isEmpty(proDetailBean.getBelongIndustryList())) {
                if (proDetailBean.getBelongIndustryList().contains("1")) {
                    btnCatering.setVisibility(View.VISIBLE);
                    // Delivery type id 2 makes the catering button add to cart instead of sending
                    // the user to the catering entrance.
                    for (DeliveryTypeBean item : proDetailBean.getDeliveryTypeList())
                        if (item.getDeliveryTypeId() == 2) {
                            isSupportPackage = true;
                            break;
                        }
                    btnCatering.setText(isSupportPackage ? "加入购物车" : "前往点餐专区下单>");
                } else {
                    btnCatering.setVisibility(View.GONE);
                }
            }
        }
    }


    private void showErrorInfo(boolean isError, String msg) {
        // Offline always hides the footer; otherwise the error flag decides between the empty view
        // with a message and the full page with footer.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (isError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(msg);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the bottom bar, the float close button and the exchange button; the
     * SKU-based cases do nothing until proSkuInfoBean has loaded.
     */
    @OnClick({R.id.contact_guider_rl, R.id.buy_btn, R.id.collect_rl,
            R.id.cart_rl, R.id.buy_now_btn, R.id.group_buy_now_btn, R.id.open_group_btn,
            R.id.add_cart_btn, R.id.price_discuss_ll, R.id.btn_catering, R.id.iv_video_close,
            R.id.btn_integral_to_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_close:
                closeFloatVideo();
                break;
            case R.id.contact_guider_rl:
                // Builds a product card message and marks the conversation open; Udesk chat starts
                // only when a Udesk token is saved, otherwise the message is posted sticky for the
                // RongCloud chat before the private chat with the guider opens.
                if (proDetailBean != null) {
                    IMMessageModel msgModel = IMMessageParser.buildProductMessage(proDetailBean);
                    ImMessageManager.setCurrentMessage(msgModel);
                    ImMessageManager.setConversationOpened(true);
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    if (CustomerServiceHelper.isUdeskEnabled()) {
                        if (PrefsUtils.isUdeskToken()) {
                            UdeskHelper.getInstance().startProductChat(proDetailBean, storeId, LdyUdeskProDetatl.PRO_DETAIL_NORMAL);
                        }
                    } else {
                        ImMessageState messageState = new ImMessageState();
                        messageState.setMessage(msgModel);
                        messageState.setSelected(true);
                        EventBus.getDefault().postSticky(messageState);

                        RongManager.getInstance().openPrivateChat(this, AppSession.userInfo.getGuiderId() + "");
                    }
                }

                break;
            case R.id.collect_rl:
                // Sends 1 to collect when not collected and 0 to remove; the success callback
                // flips the icon.
                int action = hasCollect == 0 ? 1 : 0;
                productPresenter.toggleCollect(AppSession.getCustomerId(),
                        NumberUtil.toInt(proType), proId, action);

                break;
            case R.id.cart_rl:
                if (proDetailBean != null) {
                    MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                    // Normal items, and group items whose status is not 1, open the cart for this
                    // business and store; group status 1 uses this button for original-price
                    // buying through the SKU dialog with type 4.
                    if (StringUtils2.isEmpty(proDetailBean.getGroupActivityId())) {
                        Intent intent = new Intent();
                        intent.setClass(this, ShopCartActivity.class);
                        intent.putExtra("businessId", String.valueOf(proDetailBean.getBusinessId()));
                        intent.putExtra("storeId", storeId);
                        intent.putExtra("sortType", 0);
                        ProDetailActivity.this.startActivity(intent, false);
                    } else {
                        if (proDetailBean.getGroupStauts() == 1) {
                            if (skuDialog != null && proSkuInfoBean != null) {
                                skuDialog.setDataAndOperationType(proSkuInfoBean, 4);
                                skuDialog.show();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, ShopCartActivity.class);
                            intent.putExtra("businessId", String.valueOf(proDetailBean.getBusinessId()));
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("sortType", 0);
                            ProDetailActivity.this.startActivity(intent, false);
                        }
                    }
                }
                break;
            case R.id.buy_btn:
            case R.id.buy_now_btn:
                // Buy and buy-now both open the dialog with operation type 1.
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
                    skuDialog.show();
                }
                break;
            case R.id.group_buy_now_btn:
                // Group status 1 opens the group detail, preferring the group detail id and
                // falling back to the activity id; otherwise the dialog opens with type 4.
                if (proDetailBean.getGroupStauts() == 1) {
                    NavigationHelper.openGroupOnDetail(ProDetailActivity.this,
                            StringUtils2.isEmpty(proDetailBean.getGroupDetailId()) ? proDetailBean.getGroupActivityId() : proDetailBean.getGroupDetailId(),
                            proDetailBean.getGroupStauts());
                } else {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setDataAndOperationType(proSkuInfoBean, 4);
                        skuDialog.show();
                    }
                }
                break;

            case R.id.open_group_btn:
                // Re-requests SKU data and swaps in a contract that opens the group flow when the
                // result arrives. This contract stays installed afterwards, so later SKU results
                // only update the data and cart badge while the flag is clear.
                isOpenGroupPending = true;
                getSkuInfo();
                proSkuPresenter.setSkuContract(new ProSkuContract() {
                    @Override
                    public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
                        proSkuInfoBean = skuInfoBean;
                        proSkuInfoBean.setLocalItemId(proId);
                        proSkuInfoBean.setRegionCode(regionCode);
                        proSkuInfoBean.setStockType(NumberUtil.toInt(stockType));
                        if (!isOpenGroupPending) {
                            setShopCarNum();
                            return;
                        }
                        isOpenGroupPending = false;
                        if (skuDialog != null && skuInfoBean != null) {
                            skuDialog.setDataAndOperationType(skuInfoBean, 3);
                        }
                        // Status 1 shares a group invite with the remaining member count and the
                        // item's title and picture, reporting through mShareCallback; otherwise
                        // the dialog prepared with type 3 is shown.
                        if (proDetailBean.getGroupStauts() == 1) {//邀请好友
                            mCurShareWay = INVITE_SHARE;

                            NavigationHelper.shareGroupPromotionWithCallback(ProDetailActivity.this,
                                    proDetailBean.getGroupDetailId(),
                                    "" + proDetailBean.getSurplusNum(), "",
                                    AppSession.userInfo.getStoreId(),
                                    proDetailBean.getTitle(), "",
                                    proDetailBean.getPicUrl(),
                                    "", "", mShareCallback);
                        } else {
                            skuDialog.show();
                        }
                    }

                    @Override
                    public void getAreaListSuccess(String nextDayRegionCode) {
                    }

                    @Override
                    public void getAreaListError() {

                    }
                });
                break;
            case R.id.add_cart_btn:
                if (skuDialog != null && proSkuInfoBean != null) {
                    // Add-to-cart opens the dialog with operation type 0.
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
                    skuDialog.show();
                }
                break;

            case R.id.price_discuss_ll:

                // The call dialog needs both a member price label and a business phone, the same
                // conditions that show the phone icon.
                if (!StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel()) && !StringUtils2.isEmpty(proDetailBean.getBusinessMobile())) {
                    showPriceDiscussDialog();
                }
                break;
            case R.id.btn_catering:
                // Catering items with delivery type 2 add through the SKU dialog (type 0); others
                // open the catering entrance.
                if (isSupportPackage) {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
                        skuDialog.show();
                    }
                } else {
                    NavigationHelper.openCateringEntrance(this);
                }
                break;

            case R.id.btn_integral_to_exchange:
                // Opens the H5 guide with the coupon id, but only once SKU data has loaded.
                if (skuDialog != null && proSkuInfoBean != null) {
                    NavigationHelper.openH5Guide(this, couponId, "0");
                }
                break;
        }
    }

    private void showPriceDiscussDialog() {
        // The dialog is created once and reconfigured on each call with the business phone and a
        // call button.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.getTopTittle().setVisibility(View.VISIBLE);
        confirmDialog.getTopTittle().setText("拨打商家客服电话");
        confirmDialog.getTitleView().setText(proDetailBean.getBusinessMobile());
        confirmDialog.getRightButton().setText("呼叫");
        confirmDialog.getRightButton().setTextColor(Color.parseColor("#ff5252"));
        confirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call is placed only after CALL_PHONE is granted; a refusal does nothing.
                requestPermission(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        toCallPhone();
                    }

                    @Override
                    public void onPermissionFailure() {
                    }
                }, new String[]{Manifest.permission.CALL_PHONE});
                // Dismissed right after the request starts, whatever the permission outcome.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @RequiresPermission(Manifest.permission.CALL_PHONE)
    private void toCallPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // permission is requested first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + proDetailBean.getBusinessMobile()));
        startActivity(intent);
    }

    @Override
    public void packageItemInfoCallback(ProDetailPackageInfoBean bean) {
        // Package section receives the total package count and the data, with the item id as an
        // int.
        mealView.setTotalPackNum(bean.getPackageNum());
        mealView.setData(bean, NumberUtil.toInt(proId));
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing needs the detail; taps before it loads are ignored.
                if (proDetailBean != null)
                    share();
                break;
        }
    }


    private void share() {
        // Marks the toolbar as the share source, then requires a non-empty title before building
        // anything.
        mCurShareWay = TOP_SHARE;
        if (proDetailBean != null && !StringUtils2.isEmpty(proDetailBean.getTitle())) {
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");
            String shareTitle = proDetailBean.getTitle();
            String shareContent = proDetailBean.getBusinessName();
            // Today's date (yyyy-MM-dd) is added as the timestamp parameter, so links shared on
            // the same day are identical.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(new Date());
            String shareUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&timestamp=%s", AppSession.getH5BaseUrl(), proDetailBean.getLocalItemId(), proDetailBean.getItemType(), AppSession.getCustomerId(), storeId, dateStr);
            String shareImgUrl = !StringUtils2.isEmpty(proDetailBean.getPicUrl()) ? proDetailBean.getPicUrl() : "";
            ShareContent shareContentObject = new ShareContent();
            shareContentObject.setTitle(shareTitle);
            shareContentObject.setContent(shareContent);
            shareContentObject.setImageUrl(shareImgUrl);
            ShareImageContent shareImageContent = new ShareImageContent();
            shareImageContent.setScanHint("扫码查看更多商品信息");
            shareContentObject.setImageContent(shareImageContent);
            // Items from another business get fromFound=1 added before the share params are
            // appended.
            if (proDetailBean.getBusinessId() == NumberUtil.toInt(AppSession.userInfo.getBusinessId())) {
                shareContentObject.setUrl(ShareUrlUtils.appendShareParams(shareUrl));
            } else {
                shareContentObject.setUrl(ShareUrlUtils.appendShareParams(shareUrl + "&fromFound=1"));
            }
            Platform[] platforms = ShareHelper.getPlatformsByType(4);
            ShareBusinessConfigBean shareBusinessConfigBean = PrefsUtils.getShareConfig();
            // Share mode by config priority: new integral sharing with ShareOneIntegralDialog,
            // else per-item integral sharing with ShareIntegralDialog and ShareIntegralTracker,
            // else a plain share.
            if (shareBusinessConfigBean.isNewOpenShareSendIntegral()) {
                ShareOneIntegralDialog shareIntegralDialog = new ShareOneIntegralDialog(this);
                shareIntegralDialog.setIntegral(shareBusinessConfigBean.getIsNewShareOneIntegralNum(), shareBusinessConfigBean.getIsNewMaxIntegralNum());
                app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(this, shareContentObject, platforms, shareIntegralDialog, mShareCallback);
            } else if (shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
                ShareIntegralTracker shareIntegralTracker = new ShareIntegralTracker(this);
                shareIntegralTracker.setShareType(1);
                shareIntegralTracker.setItemId(proDetailBean.getLocalItemId());
                ShareIntegralDialog shareIntegralDialog = new ShareIntegralDialog(this);
                shareIntegralDialog.setIntegral(shareBusinessConfigBean.getShareItemIntegralNum(), shareBusinessConfigBean.getMaxItemIntegralNum(), 1);
                // In the per-item integral mode the tracker is the share callback, so
                // mShareCallback and the poster flow are not used.
                app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(this, shareContentObject, platforms, shareIntegralDialog, shareIntegralTracker);
            } else {
                app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(this, shareContentObject, platforms, null, mShareCallback);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImMessageEvent imMessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent cartCountEvent) {
        // Only type 0 refreshes the badge and SKU data.
        if (cartCountEvent.getType() == 0) {
            setShopCarNum();
            getSkuInfo();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent closeProductDetailEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmersionEvent immersionEvent) {
        // Reloads the detail, then sets the status bar: black with light text in dark mode,
        // otherwise the toolbar color or transparent depending on isCollapsedState.
        if (immersionEvent != null) {
            loadDetailData();
            if (immersionEvent.isDarkMode()) {
                getImmersion().statusBarColor(R.color.black).statusBarDarkFont(false);
            } else {
                getImmersion().statusBarColor(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents).statusBarDarkFont(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // App indexing decides whether back should just finish this screen; otherwise normal back
        // handling applies.
        if (App.getContext().getAppIndexingManager().handleBackPressed(this, intent)) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is paused; the floating player is not touched here.
        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
            mVideoLayout.pauseCurVideoView();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests for this activity, stops the countdown, unregisters and
        // unbinds, then releases the popup and both players.
        super.onDestroy();
        EasySupportApi.getInstance().cancel(this);
        proDetailCountDownView.cancelCountDown();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (shareGetIntegralPopupWindow != null) {
            shareGetIntegralPopupWindow.release();
        }
        if (mVideoLayout != null) {
            mVideoLayout.onActivityDestroy();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }

    public void showPosterDialog() {
        // Dialog and its callbacks are created once; the saved-file callback asks the media
        // scanner to index the image before closing the dialog.
        if (mShareWithPosterDialog == null) {
            mShareWithPosterDialog = new ShareWithPosterDialog(this);
            mShareWithPosterDialog.setSave2AlbumCallback(new BargainDetailActivity.Save2AlbumCallback() {
                @Override
                public void saveSuccess(String fileName) {
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(FileUtils.getFileByPath(fileName))));
                    closeSharePosterDialogSafely();
                    showToast("保存成功");
                }

                @Override
                public void saveFail() {
                    showToast("图片保存失败");
                }

                @Override
                public void shareCompleted(int state) {
                    handleShareResultByStatusCode(state);
                }
            });
        }

        // Poster values are recomputed on every show from the current detail; price strings that
        // are not numbers make the helpers throw.
        final int promotionType = getPromotionType();
        final double topOri = getTopOri();
        final double bestPrice = getBestPrice(promotionType);
        String shareUrl = getShareUrl();
        mShareWithPosterDialog.showDialog(3,
                proDetailBean.getPicUrl(), proDetailBean.getTitle(), bestPrice, topOri, shareUrl,
                promotionType, proDetailBean.getPromotionTag());
    }

    private String getShareUrl() {
        // Same URL rules as share(): dated, with fromFound=1 for other businesses. Any exception
        // is printed and null is returned.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(new Date());
            String shareUrl = String.format(
                    "%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&timestamp=%s",
                    AppSession.getH5BaseUrl(), proDetailBean.getLocalItemId(), proDetailBean.getItemType(), AppSession.getCustomerId(), storeId, dateStr);
            if (proDetailBean.getBusinessId() == NumberUtil.toInt(AppSession.userInfo.getBusinessId())) {
                shareUrl = ShareUrlUtils.appendShareParams(shareUrl);
            } else {
                shareUrl = ShareUrlUtils.appendShareParams(shareUrl + "&fromFound=1");
            }
            return shareUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @CheckResult
    private int getPromotionType() {
        // Nested ternary: any group activity gives 2; otherwise isPromotion 1 gives 1 and anything
        // else 0.
        return !TextUtils.isEmpty(proDetailBean.getGroupActivityId())
                ? 2 : 1 == proDetailBean.getIsPromotion()
                ? 1 : 0;
    }

    private double getBestPrice(int promotionType) {
        final String pI;
        // Group promotions use the group price, others the member price; a null price gives 0.
        // Range strings take the low end, for example "12.5~30" gives 12.5, and non-numeric text
        // throws NumberFormatException.
        if (promotionType == 2) {
            pI = proDetailBean.getGroupPrice();
        } else {
            pI = proDetailBean.getMemberPrice();
        }

        //避免空指针
        final double bestPrice;
        if (pI == null) {
            bestPrice = 0;
        } else {
            if (pI.contains("~")) {
                bestPrice = Double.parseDouble(pI.split("~")[0]);
            } else {
                bestPrice = Double.parseDouble(pI);
            }
        }
        return bestPrice;
    }

    private double getTopOri() {
        double topOri;
        // Original price with the same rules: null gives 0, "99~199" gives 99, and non-numeric
        // text throws.
        String oI = proDetailBean.getPrice();
        if (oI == null) {
            topOri = 0;
        } else {
            if (oI.contains("~")) {
                topOri = Double.parseDouble(oI.split("~")[0]);
            } else {
                topOri = Double.parseDouble(oI);
            }
        }
        return topOri;
    }

    private void handleShareResultByStatusCode(int state) {
        // Status codes: 0 success and 2 cancel close the poster dialog with a toast, 1 failure and
        // 3 link copied only toast, and 8 opens the poster dialog; others are ignored.
        switch (state) {
            case 0:
                closeSharePosterDialogSafely();
                showToast("分享成功");
                break;
            case 1:
                showToast("分享失败");
                break;
            case 2:
                closeSharePosterDialogSafely();
                showToast("取消分享");
                break;
            case 3:
                showToast("链接已复制");
                break;
            case 8:
                showPosterDialog();
                break;
            default:
                break;
        }
    }

    private void closeSharePosterDialogSafely() {
        // Dismisses only if the dialog has been created.
        if (mShareWithPosterDialog != null) {
            mShareWithPosterDialog.dismiss();
        }
    }

    /**
     * Created with the activity, so it exists before any share; every status goes to
     * handleShareResultByStatusCode, including 8, which opens the poster.
     */
    private ShareCallback mShareCallback
            = new ShareCallback() {
        @Override
        public void onShareComplete(int statusCode, Platform platform) {
            handleShareResultByStatusCode(statusCode);
        }

    };

    @Override
    public void onPageStarted() {
        // Shows the animated loading image while the H5 detail loads.
        Glide.with(this).load(R.drawable.web_loading).into(webLoading);
        webLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageFinished() {
        // Hides the loading image when the page reports it has finished.
        webLoading.setVisibility(View.GONE);
    }
}
