/*
 * Launches the app's screens and web pages from anywhere in the app, all through static methods on
 * a class that cannot be instantiated. Most methods build an explicit Intent, put the caller's ids
 * into string or serializable extras, and start it on the given Context. Where the Context may not
 * be an Activity, they add FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity. Web
 * pages are handed to a fresh WebPageNavigator. openLinkByModel maps a BaseModel's numeric type
 * onto these launchers, and the share methods build share content and a ShareDialog. Many paths
 * read AppSession.userInfo and PrefsUtils, and switchStoreAndLogin updates that session state and
 * posts EventBus events after a store-switch request succeeds.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import app.zalletix.model.event.PageRefreshEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.CommonUpdateDialog;
import app.zalletix.view.DailyMeals.DailyMealDetailActivity;
import app.zalletix.view.DailyMeals.DailyMealsActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.bargain.BusinessBargainListActivity;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.bargain.productlist.MyBarginListActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.addressmanage.citychoose.CityListActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.PastRecipesActivity;
import app.zalletix.view.found.StoreListDynamicActivity;
import app.zalletix.view.found.StoreSearchActivity;
import app.zalletix.view.found.VisitedStoreActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.view.homepage.CateringEntranceActivity;
import app.zalletix.view.homepage.NYuanOptionalActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.homepage.shiyang.comment.CommentDetailActivity;
import app.zalletix.view.homepage.shiyang.label.ShiYangLabelDetailActivity;
import app.zalletix.view.homepage.shiyang.user.ShiYangUserHomepageActivity;
import app.zalletix.view.homepage.shiyang.user.myfollow.ShiYangMyFollowActivity;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;
import app.zalletix.view.im.IMGoodsSearchActivity;
import app.zalletix.view.im.IMGoodsSelectActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.integral.shareticket.AllShareTicketActivity;
import app.zalletix.view.integral.shareticket.MyShareJobActivity;
import app.zalletix.view.integral.shareticket.ShareTicketActivity;
import app.zalletix.view.integral.shareticket.ShareTicketDetailActivity;
import app.zalletix.view.liveShow.LiveShowPresenter;
import app.zalletix.view.liveShow.LiveTrailerActivity;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;
import app.zalletix.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.vod.AdvertiseVideoPlayActivity;
import app.zalletix.view.liveShow.vod.VODPlayActivity;
import app.zalletix.view.login.DynamicSettingPasswordActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.message.CommentAndAtMeActivity;
import app.zalletix.view.message.dailymeal.CreateFansActivity;
import app.zalletix.view.message.dailymeal.LikesAndCollectionActivity;
import app.zalletix.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.order.refundOrder.RefundCancelDetatilActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.view.pay.PayFailActivity;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.PayVipSuccessActivity;
import app.zalletix.view.pay.ServicePayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.view.product.productArea.SupplierZoneActivity;
import app.zalletix.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.product.productSearch.NewProSearchActivity;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productDetail.GiftProDetailActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.promotion.DiscountPromotionActivity;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.shopcart.event.CartRefreshEvent;
import app.zalletix.view.storeService.MineServiceDetailActivity;
import app.zalletix.view.storeService.ServerModelLookMoreActivity;
import app.zalletix.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.view.storeService.StoreServiceActivity;
import app.zalletix.view.storeService.StoreServiceDetailActivity;
import app.zalletix.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreActivity;
import app.zalletix.view.storeService.myCard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.view.storeService.order.RefundServiceDetailActivity;
import app.zalletix.view.storeService.order.ServiceAfterSaleActivity;
import app.zalletix.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.view.storeService.refund.RefundServiceCodeSelectActivity;
import app.zalletix.view.storeService.refund.ServiceRefundApplyActivity;
import app.zalletix.view.storeService.subscribe.ServiceSubscribeActivity;
import app.zalletix.view.widgets.SvipDialogHelper;
import app.zalletix.presenter.H5.WebPageNavigator;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.dialog.request.IRequestLoad;
import com.sylarix.androidframe.dialog.request.RequestLoadingDialog;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.engine.ShareMiniProgramContent;
import moncity.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Top-level UI navigation utilities.
 * Supports intent pages, H5 pages, and related helpers.
 * <p>
 * MUST NOT
 * BE
 * INSTANTIATED
 */
public final class NavigationHelper {
    /**
     * Private and empty, and the class is final, so nothing can create or extend it; callers use
     * only the static launchers and constants.
     */
    private NavigationHelper() {
    }

    /**
     * Log tag whose text is "UIHelper" rather than the class name, so log filters must match that
     * string.
     */
    public static final String TAG = "UIHelper";

    /**
     * Extra key names shared with the receiving screens. Some launchers below write the same
     * strings as literals, such as "liveType", "packageId" and "storeId", so changing a constant's
     * value does not change those literal keys.
     */
    public static final String PARAMS_KEY = "params";
    public static final String LIVE_ID_KEY = "liveId";
    public static final String LIVE_TYPE_KEY = "liveType";
    public static final String PACKAGE_ID_KEY = "packageId";
    public static final String ITEM_ID_KEY = "itemId";
    public static final String STORE_ID_KEY = "storeId";
    public static final String ITEM_TYPE_KEY = "itemType";
    public static final String STOCK_TYPE_KEY = "stockType";
    public static final String BUSINESS_TYPE_KEY = "businessType";
    public static final String GROUP_ACTIVITY_ID_KEY = "groupActivityId";
    public static final String PICK_STORE_ID_KEY = "pickStoreId";

    /**
     * Reads the current store id from preferences and turns it into text with + "" (a store id of
     * 3 becomes "3"). It then goes through openProductDetail, so it ends up with a null stock
     * type, no integral exchange and an empty coupon id.
     */
    public static void openProductDetailDefault(Context context, String ItemId) {
        openProductDetail(context, ItemId, PrefsUtils.getStoreId(context) + "");
    }

    // 打开商品详情
    public static void openProductDetail(Context context, String ItemId, String storeId) {
        // Forwards to openProductDetailFull with a null stock type, isFromIntegralExchange false
        // and an empty coupon id, so every plain product-detail start uses one Bundle layout.
        openProductDetailFull(context, ItemId, storeId, null, false, "");
    }

    public static void openProductDetailWithCoupon(Context context, String ItemId, String storeId,
                                                   boolean isFromIntegralExchange, String couponId) {
        // Same Bundle layout as openProductDetail, but forwards the integral-exchange flag and
        // coupon id; the stock type stays null.
        openProductDetailFull(context, ItemId, storeId, null, isFromIntegralExchange, couponId);
    }

    /**
     * Builds the Bundle for ProDetailActivity: the item id under ITEM_ID_KEY, a fixed item type
     * "1", and the other values under capitalised literal keys. Bundle keys are case-sensitive, so
     * "ItemType" and "StockType" here are separate entries from ITEM_TYPE_KEY and STOCK_TYPE_KEY,
     * which openProDetWithGroup and openProductDetailWithCityDelivery write.
     */
    public static void openProductDetailFull(Context context, String ItemId, String storeId,
                                             String stockType, boolean isFromIntegralExchange, String couponId) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, ItemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        b.putBoolean("isFromIntegralExchange", isFromIntegralExchange);
        b.putString("couponId", couponId);
        intent.putExtras(b);
        // A BaseActivity starts the page through its own two-argument startActivity with false.
        // Any other Context, including a plain Activity that is not a BaseActivity, takes the else
        // branch and gets FLAG_ACTIVITY_NEW_TASK, which Android needs when a non-Activity context
        // starts an activity.
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // 打开商品详情
    public static void openProductDetailWithDelivery(Context context, String ItemId, String storeId,
                                                     String stockType, CityDeliveryBean info) {
        // Uses the same capitalised keys as openProductDetailFull, with no coupon or exchange
        // flag. It adds the delivery bean as a Serializable under "CityDelivery", so the bean's
        // class must stay serializable for the extra to be written.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, ItemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        b.putSerializable("CityDelivery", info);
        intent.putExtras(b);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    // 打开商品详情
    public static void openProductDetailWithCityDelivery(Context context, String itemId, @Nullable String pickStoreId,
                                                         String stockType, CityDeliveryBean deliverys) {
        // Uses the shared constants (itemType, pickStoreId, stockType) instead of the capitalised
        // literals and writes no store id. A null pickStoreId is stored as a null string under
        // PICK_STORE_ID_KEY rather than left out.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, itemId);
        b.putString(ITEM_TYPE_KEY, "1");
        b.putString(PICK_STORE_ID_KEY, pickStoreId);
        b.putString(STOCK_TYPE_KEY, stockType);
        b.putSerializable("CityDelivery", deliverys);
        intent.putExtras(b);
        // The fully qualified name is the same BaseActivity class that the file imports, so this
        // check behaves like the ones in the other product-detail launchers.
        if (context instanceof com.sylarix.module.base.BaseActivity) {
            ((com.sylarix.module.base.BaseActivity) context).startActivity(intent, false);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The activity id travels as a single "activityId" extra. Start rules match
     * openProductDetailFull: a BaseActivity uses its own start, and any other context gets
     * NEW_TASK.
     */
    public static void openOfflineActivityDetail(Context context, @NonNull String activityId) {
        Intent intent = new Intent();
        intent.setClass(context, OfflineActivityDetailActivity.class);
        intent.putExtra("activityId", activityId);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Capitalised-key layout with "RegionCode" added. Item type is fixed at "1", as in the other
     * product-detail launchers.
     */
    public static void openProductDetailWithRegion(Context context, String ItemId, String storeId,
                                                   String stockType, String regionCode) {

        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, ItemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("StockType", stockType);
        b.putString("RegionCode", regionCode);
        intent.putExtras(b);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);
    }

    // 从直播内打开商品详情
    public static void openLiveProductDetail(Context context, String liveId, String liveType, String ItemId, String storeId) {
        // Carries the live id and type under "liveId" and "liveType", the same strings as
        // LIVE_ID_KEY and LIVE_TYPE_KEY, next to the usual item and store ids.
        Intent intent = new Intent();
        intent.setClass(context, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, ItemId);
        b.putString("ItemType", "1");
        b.putString("storeId", storeId);
        b.putString("liveId", liveId);
        b.putString("liveType", liveType);
        intent.putExtras(b);
        // The CloseProductDetailEvent goes to the default EventBus before the new detail page is
        // started, so subscribers get it ahead of the launch rather than after it.
        EventBus.getDefault().post(new CloseProductDetailEvent());
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(intent, false);
        else
            context.startActivity(intent);
    }


    public static void openShopCartDefault(Activity activity) {
        // Requires a non-null AppSession.userInfo. The store id comes from preferences.
        openShopCart(activity, AppSession.userInfo.getBusinessId(), PrefsUtils.getStoreId(activity) + "");
    }

    /**
     * Both ids travel as string extras. No flags are added because the parameter type already
     * guarantees an Activity.
     */
    public static void openShopCart(Activity activity, String businessId, String storeId) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        activity.startActivity(intent);
    }


    /**
     * The business id comes from AppSession.userInfo, so a logged-in user is required. In the
     * first overload phase Java does no unboxing, so the Boolean arguments match the Serializable
     * overload of putExtra; a null is then stored as null instead of throwing.
     */
    public static void openShopCartWithOptions(Activity activity, Boolean isSelectDefultAddr, Boolean isFastSend, int sortType) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopCartActivity.class);
        intent.putExtra("businessId", AppSession.userInfo.getBusinessId());
        intent.putExtra("storeId", PrefsUtils.getStoreId(activity) + "");
        intent.putExtra("isDefaultAddress", isSelectDefultAddr);
        intent.putExtra("isFromFastSendPage", isFastSend);
        intent.putExtra("sortType", sortType);
        activity.startActivity(intent);
    }


    /**
     * Starts for a result with request code 1, so the calling Activity's onActivityResult sees
     * that code. The parameter named Activity hides the Activity class name inside this method.
     */
    public static void openDynamicDetail(Activity Activity, String dynamicId, int isComment) {
        Intent intent = new Intent(Activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isComment", isComment);
        Activity.startActivityForResult(intent, 1);
    }

    /**
     * 1：H5链接
     * 2：商品ID
     * 3：地址
     * 5：H5商品
     * 6：我的导购
     * 7:店内活动
     * 8：国家馆
     * 9：品牌专区
     * 10：我的导购
     * 11：拼团
     * 12：商品分类一级
     * 13：商品分类二级
     * 14：签到
     * 15：优惠券
     * 16：积分营养金
     * 17：门店资讯
     * 18：满减商品
     * 19：H5退货
     * 20:商品分类三级
     * 21:速配
     * 22:直播频道
     * 23:扫码详情
     * 24:直播秀
     * 25:商品搜索
     * 26:当日达
     * 27:优惠套餐
     *
     * @param context
     * @param baseModel
     */
    public static void openLinkByModel(final Context context, final BaseModel baseModel) {
        // The model's numeric type picks the destination. Branches that need a string id append
        // the int link id to "", so 125 becomes "125".
        int type = baseModel.getType();
        switch (type) {
            // These types are recognised and deliberately start nothing. Without this group they
            // would reach default and show the update dialog.
            case 0:
            case 4:
            case 34:
            case 44:
                break;
            case 1:
                // The int link id is passed as the link key, e.g. 57 becomes "57".
                openH5Link(context, baseModel.getLinkId() + "");
                break;
            case 2:
                openProductDetailDefault(context, String.valueOf(baseModel.getLinkId()));
                break;
            case 3:
                // Locals declared in any case stay in scope for the rest of the switch block,
                // which is why each case below uses its own variable name (intent, mIntent,
                // threeIntent and so on).
                WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
                String url = baseModel.getUrl();
                // Fills the "{memberID}" placeholder with the current customer id, e.g.
                // "/page?m={memberID}" with id 42 becomes "/page?m=42". Empty URLs and URLs
                // without the placeholder pass through unchanged.
                if (!StringUtils2.isEmpty(url) && url.contains("{memberID}")) {
                    url = url.replace("{memberID}", AppSession.getCustomerId() + "");
                }
                WebPageNavigator.openWebPageByPair("", url);
                break;
            case 5:
                openH5Item(context, baseModel.getLinkId() + "");
                break;
            case 6:
                // Types 6 and 10 open the same guide chat with the current user's guide and store,
                // never as a new task. AppSession.userInfo must be non-null.
                openNewGuiderTalking(context, AppSession.userInfo.getGuiderId() + "", AppSession.userInfo.getStoreId(),
                        AppSession.userInfo.getGuiderNick(), AppSession.userInfo.getGuiderAlias(), AppSession.userInfo.getBusinessName(),
                        false);
                break;
            case 7:
                // The store id comes from AppSession.userInfo, so this branch needs a logged-in
                // user.
                openDiscountPromotion(context, baseModel.getLinkId() + "", AppSession.userInfo.getStoreId());
                break;
            case 8:
                // Puts the preference store id and the link id under "CountryId", both as decimal
                // strings.
                Intent intent = new Intent(context, NewNationalPavilionActivity.class);
                intent.putExtra("storeId", String.valueOf(PrefsUtils.getStoreId(context)));
                intent.putExtra("CountryId", String.valueOf(baseModel.getLinkId()));
                context.startActivity(intent);
                break;
            case 9:
                // Integer.parseInt throws NumberFormatException if the session store id is not a
                // plain decimal number. The brand name is passed empty.
                openBrandPrefecture(context, baseModel.getLinkId(), Integer.parseInt(AppSession.userInfo.getStoreId()), "");
                break;
            case 10:
                openNewGuiderTalking(context, AppSession.userInfo.getGuiderId() + "", AppSession.userInfo.getStoreId(),
                        AppSession.userInfo.getGuiderNick(), AppSession.userInfo.getGuiderAlias(), AppSession.userInfo.getBusinessName(),
                        false);
                break;
            case 11:
                // Passes "11" as the advertisement type. Case 40 opens the same list with "40".
                openGroupOnList(context, "11");
                break;
            case 12:
                // A first-level category has no second level, so secondLevelId is an empty string
                // and the title goes in as the first-level name.
                Intent mIntent = new Intent(context, NewGoodsCategoryLevelActivity.class);
                mIntent.putExtra("firstLevelId", baseModel.getLinkIdString());
                mIntent.putExtra("secondLevelId", "");
                mIntent.putExtra("firstLevelName", baseModel.getTitle());
                context.startActivity(mIntent);
                break;
            case 13:
                Intent threeIntent = new Intent(context, NewGoodsCategoryLevelActivity.class);
                // The link id string holds "first,second". For example "12,34" gives firstLevelId
                // "12" and secondLevelId "34". A string without a comma, or one that splits into
                // any count other than two, starts nothing.
                String twoLevelIds = baseModel.getLinkIdString();
                if (twoLevelIds.contains(",")) {
                    String[] categoryId = twoLevelIds.split(",");
                    if (categoryId != null && categoryId.length == 2) {
                        threeIntent.putExtra("firstLevelId", categoryId[0]);
                        threeIntent.putExtra("secondLevelId", categoryId[1]);
                        threeIntent.putExtra("secondLevelName", baseModel.getTitle());
                        context.startActivity(threeIntent);
                    }
                }
                break;
            case 14:
                // setFlags replaces any existing flags with NEW_TASK alone, whatever kind of
                // context is passed.
                Intent mIntent2 = new Intent(context, SignInActivity.class);
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent2);
                break;
            case 15:
                Intent couponIntent = new Intent(context, NewCouponActivity.class);
                context.startActivity(couponIntent);
                break;
            case 16:
                context.startActivity(new Intent(context, IntegralParadiseActivity.class));
                break;
            case 17:
                Intent storeIntent = new Intent(context, StoreHotNewsActivity.class);

                // Sends false under the key "EXTRA_HAS_TO_CALL_REFREASH", spelled exactly as the
                // receiver expects it.
                storeIntent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                context.startActivity(storeIntent);
                break;
            case 18:
                openFullCutProduct(context, baseModel.getLinkId() + "");
                break;
            case 19:
                // The business id for the refund page comes from AppSession.userInfo, so a
                // logged-in user is required.
                openH5Refund(context, AppSession.userInfo.getBusinessId(), baseModel.getLinkId() + "");
                break;
            case 20:
                Intent fourIntent = new Intent(context, NewGoodsCategoryLevelActivity.class);
                // Expects "first,second,third". For example "5,12,40" gives firstLevelId "5",
                // secondLevelId "12" and threeLevelId "40". Any other piece count starts nothing,
                // and unlike case 13 no title is passed.
                String threeLevelIds = baseModel.getLinkIdString();
                if (threeLevelIds.contains(",")) {
                    String[] categoryIds = threeLevelIds.split(",");
                    if (categoryIds != null && categoryIds.length == 3) {
                        fourIntent.putExtra("firstLevelId", categoryIds[0]);
                        fourIntent.putExtra("secondLevelId", categoryIds[1]);
                        fourIntent.putExtra("threeLevelId", categoryIds[2]);
                        context.startActivity(fourIntent);
                    }
                }
                break;
            case 21:
                openSpeediness(context);
                break;
            case 22:
                context.startActivity(new Intent(context, NewLiveShowChannelListViewActivity.class));
                break;
            case 23:
                // The isNewUpos preference picks which code dialog is shown: the SVIP dialog
                // helper, or the member code dialog.
                if (PrefsUtils.isNewUpos()) {
                    SvipDialogHelper.getInstance().show(context);
                } else {
                    // The member code dialog receives the scan-code-pay preference. Its pay
                    // callback opens the scan-pay page on the same context.
                    MemberCodeDialog.getInstance().show(context, PrefsUtils.isOpenScanCodePay(context), new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {
                            openCodeForScanPay(context);
                        }
                    });
                }
                break;
            case 24:
                // A link id of 0 means no specific show, so the trailer page opens with a null
                // LiveBean. Any other id is fetched through LiveShowPresenter, which receives the
                // id as text and true.
                int liveId = baseModel.getLinkId();
                if (liveId == 0) {
                    openLiveTrailer(context, null);
                } else {
                    new LiveShowPresenter(context).fetchLiveInfo(liveId + "", true);
                }
                break;
            case 25:
                // Null or empty keywords start nothing, so the search page never opens without a
                // keyword from this branch.
                String keyWords = baseModel.getKeyWords();
                if (!StringUtils2.isEmpty(keyWords)) {
                    openProductSearch(context, keyWords);
                }
                break;
            case 26:
                openNextDayService(context);
                break;
            case 27:
                openDiscountPackage(context, baseModel.getLinkId());
                break;
            case 28:
                // The int link id becomes the template id, and the model's link value is passed
                // unchanged as linkValues.
                openCustomPage(context, String.valueOf(baseModel.getLinkId()), baseModel.getLinkValue());
                break;
            case 29:
                // The wallet opens only when the preference value is exactly 1. Any other value
                // shows a toast saying the merchant has closed balance payment.
                if (PrefsUtils.getOpenWallet(context) == 1) {
                    Intent walletIntent = new Intent(context, MyWalletActivity.class);
                    context.startActivity(walletIntent);
                } else {
                    ToastUtils.show(context, "商家已关闭余额支付");
                }
                break;
            case 30:
                openOffLineActivitiesList(context);
                break;
            case 31:
                //open offline detail activity
                openOfflineActivityDetail(context, baseModel.getLinkId() + "");
                break;
            case 32:
                openStoreService(context);
                break;
            case 33:
                openStoreServiceDetail(context, baseModel.getLinkId() + "");
                break;
            case 35:
                openScanPage(context);
                break;
            case 36:
                openCateringEntrance(context);
                break;
            case 37:
                openH5StoreInfo(context);
                break;
            case 38:
                openServiceCardArea(context);
                break;
            case 39:
                openCardDetail(context, String.valueOf(baseModel.getLinkId()));
                break;
            case 40:
                openGroupOnList(context, "40");
                break;
            case 41://微信参与常规砍价
                // type + "" gives "41" here and "42" in the next case. Both pass "0" as the
                // excluded bargain id.
                openBusinessBargainList(context, type + "", "0");
                break;
            case 42://微信参与续刀砍价
                openBusinessBargainList(context, type + "", "0");
                break;
            case 43://_N元任选
                openNYuanOptional(context, String.valueOf(baseModel.getLinkId()));
                break;
            case 52://砍价商品详情
                // Argument order matters: the link value is passed as the item id and the link id
                // as the bargain id, with empty stock type and region code.
                openBarginProDetail(context, baseModel.getLinkValue(), String.valueOf(baseModel.getLinkId()), "", "");
                break;
            case 100:
                //1 分店主页 2 频道页
                if (baseModel.getLinkValue().equals("1")) {
                    openMoreSubbranch(context, String.valueOf(baseModel.getLinkId()));
                } else {
                    openStoreListDynamic(context, String.valueOf(baseModel.getLinkId()), 1);
                }
                break;
            case 101:
                //选择该门店进入首页
                switchStoreAndLogin(String.valueOf(baseModel.getLinkId()), context);
                break;
            case 102:
                openVisitedStore(context);
                break;
            default:
                // Unlisted types, e.g. 45 or 99, show the update dialog. showCommonUpdateDialog
                // casts the context to Activity, so on this path the context must be an Activity.
                showCommonUpdateDialog(context);
                break;
        }
    }


    /**
     * 打开 频道店铺
     */
    public static void openStoreListDynamic(Context context, String storeListId, int type) {
        // The channel id goes under "easyChannelId" and the page type as an int. Case 100 of
        // openLinkByModel passes page type 1.
        Intent intent = new Intent(context, StoreListDynamicActivity.class);
        intent.putExtra("easyChannelId", storeListId);
        intent.putExtra("pageType", type);
        context.startActivity(intent);
    }

    /**
     * 打开 频道店铺
     */
    public static void openStoreListDynamicForResult(BaseActivity context, String storeListId, int type) {
        // Same extras as openStoreListDynamic, but started for a result with request code 1 on the
        // given BaseActivity.
        Intent intent = new Intent(context, StoreListDynamicActivity.class);
        intent.putExtra("easyChannelId", storeListId);
        intent.putExtra("pageType", type);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 打开 曾浏览店铺
     */
    public static void openVisitedStore(Context context) {
        // Needs no extras; the visited-store page opens on the caller's context as is.
        context.startActivity(new Intent(context, VisitedStoreActivity.class));
    }

    /**
     * 打开 搜索店铺
     */
    public static void openStoreSearch(Context context, String storeListId) {
        // Passes the channel id under the same "easyChannelId" key that the channel store list
        // uses.
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("easyChannelId", storeListId);
        context.startActivity(intent);
    }

    /**
     * 打开线下活动列表
     *
     * @param context
     */
    public static void openOffLineActivitiesList(Context context) {
        // Starts with no extras and no flags on the given context.
        context.startActivity(new Intent(context, OffLineActivitiesListActivity.class));
    }

    /**
     * 打开当日达页面
     *
     * @param context
     */
    public static void openNextDayService(Context context) {
        // This check is against Activity, so any Activity keeps the current task. Launchers that
        // check BaseActivity, such as openDiscountPackage, add NEW_TASK even for a plain Activity.
        Intent intent = new Intent(context, NextDayServiceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 打开套餐购买页面
     */
    public static void openDiscountPackageByItem(Context context, int itemId) {
        // The int item id is sent as text, e.g. 88 becomes "88", under "itemId".
        // openDiscountPackage uses "packageId" for the same page.
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra("itemId", itemId + "");
        context.startActivity(intent);
    }

    /**
     * 打开套餐购买页面
     */
    public static void openDiscountPackage(Context context, int packageId) {
        // The package id is sent as text under "packageId". NEW_TASK is added for any context that
        // is not a BaseActivity.
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra("packageId", packageId + "");
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开速配列表
     */
    public static void openSpeediness(Context context) {
        // NEW_TASK is added for any context that is not a BaseActivity, matching
        // openDiscountPackage and openCustomPage.
        Intent intent = new Intent(context, SpeedinessActivity.class);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开原生页面
     */
    public static void openCustomPage(Context context, String templateId, String linkValues) {
        // The template id and link values are passed through as strings. The BaseActivity check
        // decides NEW_TASK.
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("linkValues", linkValues);
        if (!(context instanceof BaseActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开商品搜索
     */
    public static void openProductSearch(Context context, String keyWord) {
        Intent intent;
        // The item-list show type from preferences picks the search page: 4 opens the take-away
        // goods search, and every other value, e.g. 0 or 3, opens the general product search.
        switch (PrefsUtils.getItemListShowType()) {
            case 4:
                intent = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                intent = new Intent(context, NewProSearchActivity.class);
                break;
        }
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    /**
     * app 内部打开直播
     *
     * @param activity
     * @param rtmpPlayUrl
     * @param liveCoverPic
     * @param heartBeatIntervals
     * @param liveId
     */
    public static void openLiveShowRealTime(Context activity, String rtmpPlayUrl, String liveCoverPic, int heartBeatIntervals, String liveId) {
        // An existing real-time live page is finished first, so the task holds at most the one new
        // instance for the given live id rather than stacking several players.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(LiveShowRealTimeActivity.class)) {
            //将原先的页面结束
            com.blankj.utilcode.util.ActivityUtils.finishActivity(LiveShowRealTimeActivity.class);
        }
        // The live id goes under LIVE_ID_KEY, next to the stream URL, the cover picture and an int
        // heartbeat interval.
        Intent intent = new Intent(activity, LiveShowRealTimeActivity.class);
        intent.putExtra(LIVE_ID_KEY, liveId);
        intent.putExtra("rtmpPlayUrl", rtmpPlayUrl);
        intent.putExtra("liveCoverPic", liveCoverPic);
        intent.putExtra("heartBeatIntervals", heartBeatIntervals);
        activity.startActivity(intent);
    }


    /**
     * 打开直播预告
     */
    public static void openLiveTrailer(Context context, LiveBean liveBean) {
        // Always adds NEW_TASK, so it can be started from any context. The LiveBean may be null,
        // as it is from openLinkByModel type 24.
        context.startActivity(new Intent(context, LiveTrailerActivity.class)
                .putExtra("LiveBean", liveBean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 打开h5退货页面
     *
     * @param context
     * @param bId
     * @param refundId
     */
    public static void openH5Refund(Context context, String bId, String refundId) {
        // Every H5 launcher creates a fresh WebPageNavigator on the given context and hands it the
        // ids, so none of them keeps navigator state between calls.
        WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
        WebPageNavigator.openRefund(bId, refundId);
    }

    /**
     * 打开h5订单详情
     *
     * @param context
     * @param bId
     * @param orderId
     */
    public static void openH5Order(Context context, String bId, String orderId) {
        // Passes the business id and order id to the navigator's order page in that order.
        WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
        WebPageNavigator.openOrder(bId, orderId);
    }

    /**
     * 打开调取领券中心h5
     *
     * @param context
     * @param bId
     */
    public static void openH5Coupon(Context context, String bId) {
        // Only the business id is needed to open the coupon-center page.
        WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
        WebPageNavigator.openCoupon(bId);
    }

    public static void openH5Home(Context context) {
        // Opens the navigator's home page; no ids are passed from here.
        WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
        WebPageNavigator.openHome();
    }

    /**
     * 打开满减商品
     *
     * @param context
     * @param id
     */
    public static void openFullCutProduct(Context context, String id) {
        // The store id comes from preferences as a decimal string, and the full-reduction id from
        // the caller. NEW_TASK is added only for a non-Activity context.
        Intent fullCutIntent = new Intent(context, ProFullCutActivity.class);
        fullCutIntent.putExtra("storeId", String.valueOf(PrefsUtils.getStoreId(context)));
        fullCutIntent.putExtra("fullReduceId", id);
        if (!(context instanceof Activity)) {
            fullCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(fullCutIntent);
    }

    // 打开任意地址
    public static void openH5Link(Context mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        // The bId string is passed as the link key, which openLinkByModel type 1 fills with the
        // model's link id.
        WebPageNavigator.openLink(bId);
    }

    /**
     * 根据商品跳转商品详情
     *
     * @param mContext
     * @param itemId
     */
    public static void openH5Item(Context mContext, String itemId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        // The navigator resolves the item page from the item id alone; no store id is passed from
        // here.
        WebPageNavigator.openItem(itemId);
    }

    // 打开任意地址
    public static void openH5Location(Context mContext, String bId, String url,
                                      boolean isAppend) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);

        // The last stored location is read from preferences key "CurrentLocation". When nothing is
        // stored, "0,0" is sent, so the page always receives a coordinate pair.
        WebPageNavigator.openLocation(bId, url, PreferencesUtils.getString(mContext, "CurrentLocation", "0,0"),
                isAppend);
    }

    // 打开活动列表
    public static void openH5Activity(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        // The Activity parameter is handed to the navigator as its context; only the business id
        // travels.
        WebPageNavigator.openActivityList(bId);
    }

    // 打开消息列表
    public static void openH5Message(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openMessage(bId);
    }

    // 打开签到
    public static void openH5Sign(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openSign(bId);
    }

    // 打开分享得积分
    public static void openH5Share(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openActivityList(bId);
    }

    // 打开收货地址
    public static void openH5Address(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openAddress(bId);
    }

    // 打开发票
    public static void openH5Invoice(Activity mContext, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openInvoice(bId);
    }

    // 打开活动
    public static void openH5Promotion(Context mContext, String promotionId, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openPromotion(bId, promotionId);
    }

    // 打开专题
    public static void openH5Subject(Context mContext, String subjectId, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openSubject(bId, subjectId);
    }

    // 打开主题
    public static void openH5Topic(Context mContext, String subjectId, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openTopic(bId, subjectId);
    }

    // 打开导购
    public static void openH5Guide(Context mContext, String guideId, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(mContext);
        WebPageNavigator.openGuide(guideId, bId);
    }

    public static void openPayPage(Activity activity, OrderBean orderBean) {
        // The order bean goes under "model_order", the same key that the refund and pay-order
        // launchers use.
        Intent intent = new Intent(activity, PayNewActivity.class);
        intent.putExtra("model_order", orderBean);
        activity.startActivity(intent);
    }

    public static void openPayPageWithType(Activity activity, OrderBean orderBean, int type) {
        Intent intent = new Intent(activity, PayNewActivity.class);
        intent.putExtra("model_order", orderBean);
        // Adds an int type under "H5_ORDER"; otherwise it is the same Intent as openPayPage.
        intent.putExtra("H5_ORDER", type);
        activity.startActivity(intent);
    }

    /**
     * 进入售后订单详情
     */
    public static void openRefundOrderDetail(Context mContext, String moneyId) {
        Intent intent = new Intent();
        // For a non-Activity context NEW_TASK is set before the extras; the order of these steps
        // does not change the Intent.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        intent.setClass(mContext, RefundOrderDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 进入售后订单详情
     */
    public static void openRefundOrderDetailList(Context mContext, String moneyId, boolean openOrderList) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("money_id", moneyId);
        // Same as openRefundOrderDetail plus the boolean "OPEN_REFUND_LIST" flag.
        intent.putExtra("OPEN_REFUND_LIST", openOrderList);
        intent.setClass(mContext, RefundOrderDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 进入订单详情
     */
    public static void openOrderDetail(Context mContext, String orderId) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The order id goes under "order_id". NEW_TASK is added only when the context is not an
        // Activity.
        intent.putExtra("order_id", orderId);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 进入订单详情
     */
    public static void openOrderDetailFromRefund(Context mContext, String orderId, boolean isFromRefund) {
        Intent intent = new Intent();
        // Unlike openOrderDetail, no flag is added here, so the caller's context must be able to
        // start activities without NEW_TASK.
        intent.putExtra("order_id", orderId);
        intent.putExtra("IS_FROM_REFUND_ORDER", isFromRefund);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }

    public static void openOrderDetailWithList(Context mContext, String orderId, boolean isClearAllActivity, boolean isOpenOrderList) {
        Intent intent = new Intent();
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isClearAllActivity) {
            // With CLEAR_TOP, if an OrderDetailNewActivity is already in the task, the activities
            // above it are finished and that instance receives the Intent, instead of a new page
            // stacking on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("order_id", orderId);
        intent.putExtra("ACTION_OPEN_ORDER_LIST", isOpenOrderList);
        intent.setClass(mContext, OrderDetailNewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * 进入支付成功页面
     */

    public static void openPaySucceed(Context mContext, String orderId, int isWeiXinShare) {
        Intent intent = new Intent();
        // The order number goes under "ORDER_PAY_SUCCEED_PARAM_ORDERNO", and the int isWeiXinShare
        // under "pageType".
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderId);
        intent.putExtra("pageType", isWeiXinShare);
        intent.setClass(mContext, PaySucceedActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 进入支付成功页面
     */

    public static void openPaySucceedFromH5(Context mContext, String orderId, int isWeiXinShare, boolean isFromH5) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderId);
        intent.putExtra("pageType", isWeiXinShare);
        // Same extras as openPaySucceed plus the boolean "EXTRA_FROM_H5".
        intent.putExtra("EXTRA_FROM_H5", isFromH5);
        intent.setClass(mContext, PaySucceedActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 进入去支付页面
     */
    public static void openPayOrder(Context mContext, OrderBean orderBean) {
        Intent intent = new Intent();
        intent.putExtra("model_order", orderBean);
        // Fixed markers: "ORDER_PAY_PARAM_PAGETYPE" is 1 and "IS_ORDERLIST_INTO_PAY" is 0 for
        // every order paid from this launcher.
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
        intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
        intent.setClass(mContext, PayNewActivity.class);
        mContext.startActivity(intent);
    }

    //商品售后
    public static void openRefundApply(Activity activity, int type, String refundId, boolean isFromPayFail, boolean isNewFlag) {
        Intent intent = new Intent(activity, RefundOrderApplyNewActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", type);
        intent.putExtra("money_id", refundId);
        intent.putExtra("FROM_PAY_FAIL", isFromPayFail);
        // isNewFlag is honoured only through BaseActivity's two-argument start. Any other Activity
        // starts normally, whatever the flag says.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(intent, isNewFlag);
        } else {
            activity.startActivity(intent);
        }
    }

    //商品售后
    public static void openRefundApplyDefault(Activity activity, int type, String refundId, boolean isNewFlag) {
        // Passes isFromPayFail as false; everything else goes through openRefundApply unchanged.
        openRefundApply(activity, type, refundId, false, isNewFlag);
    }

    //商品售后
    public static void openRefundApplyForOrder(Activity activity, int type, OrderBean orderBean) {
        Intent intent = new Intent();
        // Carries the whole order bean under "model_order" instead of a refund id, with the
        // caller's apply type.
        intent.putExtra("REFUND_APPLY_TYPE", type);
        intent.putExtra("model_order", orderBean);
        intent.setClass(activity, RefundOrderApplyNewActivity.class);
        activity.startActivity(intent);
    }

    //商品售后
    public static void openRefundGoodsSelection(Activity activity, RefundGoodsSelectionBean selection, OrderBean orderBean) {
        Intent intent = new Intent();
        // The apply type is fixed at 0 here, and the goods selection and order bean go along as
        // extras.
        intent.putExtra("REFUND_APPLY_TYPE", 0);
        intent.putExtra("EXTRA_REFUND_GOODS_SELECTION", selection);
        intent.putExtra("model_order", orderBean);
        intent.setClass(activity, RefundOrderApplyNewActivity.class);
        activity.startActivity(intent);
    }

    //商品售后
    public static void openRefundCancelApply(Activity activity, int fromPageType, OrderBean orderBean) {
        Intent intent = new Intent();
        // The int page type says where the cancel request came from; the order bean travels under
        // "model_order".
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", fromPageType);
        intent.putExtra("model_order", orderBean);
        intent.setClass(activity, RefundCancelApplyActivity.class);
        activity.startActivity(intent);
    }

    public static void openH5Help(Activity context, String bitmapUrl) {
        Intent intent = new Intent();
        intent.putExtra("money_id", bitmapUrl);
        intent.setClass(context, RefundCancelDetatilActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入品牌专区
     */
    public static void openBrandPrefecture(Context mContext, int brandId, int storeId, String brandName) {
        Intent intent = new Intent();
        // Brand id and store id go in as ints, not strings, under the "CURRENT_BRAND_" keys.
        // openLinkByModel type 9 passes an empty brand name.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.putExtra("CURRENT_BRAND_NAME", brandName);
        intent.setClass(mContext, BrandPrefectureRcyActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }


    /**
     * 进入订单列表页
     */
    public static void openOrdersList(Activity activity, int TabId) {
        // The int tab id goes under "EXTRA_ORDER_TAB_ID" so the list opens on that tab.
        Intent intent = new Intent(activity, OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", TabId);
        activity.startActivity(intent);
    }

    /**
     * 进入商品评价
     */
    public static void openProEvaluationList(Context activity, int proId) {
        Intent intent = new Intent(activity, ProEvalutionListActivity.class);
        // The product id is an int extra under "EXTRA_PRO_ID".
        intent.putExtra("EXTRA_PRO_ID", proId);
        activity.startActivity(intent);
    }

    /**
     * 进入店内活动
     */
    public static void openDiscountPromotion(Context activity, String promotionId, String storeId) {
        Intent intent = new Intent(activity, DiscountPromotionActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId", storeId);
        // Promotion and store ids are strings. NEW_TASK is added only for a non-Activity context,
        // so this works from openLinkByModel type 7 with any context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }


    /**
     * 打开拼团详情
     *
     * @param context
     * @param itemId
     */
    public static void openGroupOnDetail(Context context, String itemId, int buynum) {
        // Forwards with isNotice false, isTemple true and isComeFromPay false.
        openGroupOnDetailFull(context, itemId, false, true, false);
    }

    public static void openGroupOnDetailMine(Context context, String itemId, boolean isNotice) {
        // isTemple is true, so the caller's isNotice reaches the page unchanged.
        openGroupOnDetailFull(context, itemId, isNotice, true, false);
    }

    public static void openGroupOnDetailFull(Context context, String itemId, boolean isNotice, boolean isTemple, boolean isComeFromPay) {
        // The invitation flag survives only for the user's own group. For example isNotice true
        // with isTemple false sends isInvitation false, while true with true sends true.
        isNotice = isTemple ? isNotice : false;//非本人时不打开邀请
        Intent intent = new Intent(context, GroupOnDetailNewActivity.class);
        intent.putExtra("groupOnItemId", itemId);
        intent.putExtra("isInvitation", isNotice);
        intent.putExtra("isMyself", isTemple);
        intent.putExtra("isFromPaySuccess", isComeFromPay);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 打开供应商专区
     *
     * @param Activity
     * @param brandId
     * @param storeId
     */
    public static void openSupplierZone(Context Activity, String brandId, String storeId) {
        Intent intent = new Intent(Activity, SupplierZoneActivity.class);
        // Both ids are converted with NumberUtil.toInt and sent as int extras under "SUPPLIER_ID"
        // and "CURRENT_STORE_ID".
        intent.putExtra("SUPPLIER_ID", NumberUtil.toInt(brandId));
        intent.putExtra("CURRENT_STORE_ID", NumberUtil.toInt(storeId));
        Activity.startActivity(intent);
    }


    public static void shareGroupPromotion(final Context context, final String pormotionId, final String title,
                                           final String content, final String storeId, final String icon, final String image,
                                           final String miniProgram, final String miniPath) {
        // Passes an empty inTitle, so the default business-name text is used, and a null callback;
        // the returned URL is dropped.
        shareGroupPromotionWithCallback(context, pormotionId, title, content, storeId, icon, "", image, miniProgram, miniPath, null);
    }

    /**
     * 分享拼团
     */
    public static String shareGroupPromotionWithCallback(final Context context, final String pormotionId, final String title,
                                                         final String content, final String storeId, final String icon, final String inTitle,
                                                         final String image, final String miniProgram, final String miniPath, final ShareCallback shareCallback) {
        // AppSession.userInfo must be non-null here, ahead of the null check further down. The
        // ids are inserted without URL encoding. For example, base BASE, business B1, promotion 9
        // and store 3 give
        // "BASE/easyPromotionGroupDetail?tmallShopId=B1&groupBuyingSponDetailId=9&storeId=3".
        final String url = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s&storeId=%s",
                AppSession.getH5BaseUrl(), AppSession.userInfo.getBusinessId(), pormotionId, storeId);
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(icon);
        shareContent.setImageUrl(image);
        // A non-empty inTitle is used as the content as is. Otherwise the business name comes
        // first, e.g. "Shop A" plus the fixed promotion text. With no user or an empty name, only
        // the fixed text is used.
        shareContent.setContent(StringUtils2.isEmpty(inTitle) ?
                (AppSession.userInfo == null || StringUtils2.isEmpty(AppSession.userInfo.getBusinessName()) ? "" : AppSession.userInfo.getBusinessName()) + "拼团活动火热进行中，赶快来看看吧~" : inTitle);
        // ShareUrlUtils adds the share parameters. This exact string is both set on the content
        // and returned, so callers see the URL that was shared.
        final String shareUrl = ShareUrlUtils.appendShareParams(url);
        shareContent.setUrl(shareUrl);
        ShareImageContent shareImageContent = new ShareImageContent();
        // The scan hint goes on the image content, which is attached to the share content.
        shareImageContent.setScanHint("扫码查看更多商品信息");
        shareContent.setImageContent(shareImageContent);
        Platform[] platforms;
        // Mini-program sharing needs both the program name and the path. With both present,
        // platform set 3 is used and mini-program content is attached; if either is empty, set 4
        // is used without it.
        if (!StringUtils2.isEmpty(miniProgram) && !StringUtils2.isEmpty(miniPath)) {
            // The platform list comes from the ShareHelper in this package, written fully
            // qualified because the imported ShareHelper is the utils.share class that runs the
            // share.
            platforms = app.zalletix.center.ShareHelper.getPlatformsByType(3);
            ShareMiniProgramContent miniContent = new ShareMiniProgramContent();
            miniContent.setUserName(miniProgram);
            miniContent.setPath(miniPath);
            shareContent.setMiniProgramContent(miniContent);
        } else {
            platforms = app.zalletix.center.ShareHelper.getPlatformsByType(4);
        }
        // The dialog shows its own title and content text, separate from the ShareContent sent to
        // the platforms.
        ShareDialog shareUiPanel = new ShareDialog(context);
        shareUiPanel.setShareInfo(title, content);
        ShareHelper.shareWithCustomEngines(context, shareContent, platforms, shareUiPanel, shareCallback);
        // Returns right after the share starts. The outcome of the share arrives only through the
        // callback.
        return shareUrl;
    }

    /**
     * 分享拼团
     */
    public static String shareGroupPromotionSimple(final Context context, final String pormotionId, final String title,
                                                   final String content, final String storeId, final String goodName, final String image,
                                                   final String miniProgram, final String miniPath, final ShareCallback shareCallback) {
        // The share title is the fixed prefix plus the goods name, e.g. goodName "Rice" gives
        // "我在拼团优惠购 Rice".
        final String icon = "我在拼团优惠购 " + goodName;
        // Same URL format as shareGroupPromotionWithCallback, and AppSession.userInfo is
        // dereferenced here, so a logged-in user is required.
        final String url = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s&storeId=%s",
                AppSession.getH5BaseUrl(), AppSession.userInfo.getBusinessId(), pormotionId, storeId);
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(icon);
        shareContent.setImageUrl(image);
        shareContent.setContent((AppSession.userInfo == null || StringUtils2.isEmpty(AppSession.userInfo.getBusinessName()) ? "" : AppSession.userInfo.getBusinessName()) + "拼团活动火热进行中，赶快来看看吧~");
        final String shareUrl = ShareUrlUtils.appendShareParams(url);
        shareContent.setUrl(shareUrl);
        ShareImageContent shareImageContent = new ShareImageContent();
        shareImageContent.setScanHint("扫码查看更多商品信息");
        shareContent.setImageContent(shareImageContent);
        // Uses platform set 0 and attaches no mini-program content, even though the mini-program
        // arguments are accepted.
        Platform[] platforms = app.zalletix.center.ShareHelper.getPlatformsByType(0);
        ShareDialog shareUiPanel = new ShareDialog(context);
        shareUiPanel.setShareInfo(title, content);
        ShareHelper.shareWithCustomEngines(context, shareContent, platforms, shareUiPanel, shareCallback);
        return shareUrl;
    }

    static void showCommonUpdateDialog(Context context) {
        // The cast means the context must be an Activity, or a ClassCastException is thrown before
        // any dialog appears.
        new CommonUpdateDialog((Activity) context).show();
    }

    /**
     * 设置角标
     *
     * @param textView
     */
    public static void showBadgeCount(final TextView textView, String shopNum) {
        // A null view is ignored, so callers can pass a view that is not yet bound.
        if (textView == null) {
            return;
        }
        // The count text becomes a number first; formatBadgeCount returns "" for zero or less,
        // which hides the badge.
        int num = NumberUtil.toInt(shopNum);
        final String newShopNum = formatBadgeCount(num);
        if (!StringUtils2.isEmpty(newShopNum)) {
            textView.setVisibility(View.VISIBLE);
            // Visibility changes at once, but the background and text are set in a Runnable posted
            // to the view's queue, so they are applied on a later pass of the view's message loop.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    textView.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                    textView.setText(newShopNum);
                }
            });
        } else {
            // INVISIBLE, not GONE, so the badge keeps its layout space and nearby views do not
            // shift when the count drops to zero.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caps the badge text at two digits: -2 or 0 give "", 7 gives "7", 99 gives "99", and 150
     * gives "99" as well.
     */
    private static String formatBadgeCount(int count) {
        if (count <= 0) {
            return "";
        }
        if (count > 0 && count <= 99) {
            return count + "";
        } else {
            return "99";
        }
    }

    /**
     * 打开收银台E码通页面
     *
     * @param context
     */
    public static void openCodeForScanPay(Context context) {
        // Starts the scan-pay page with no extras; openLinkByModel type 23 calls this from the
        // member code dialog's pay callback.
        context.startActivity(new Intent(context, CodeForScanPayActivity.class));
    }

    /**
     * 打开服务预约
     */
    public static void openServiceSubscribe(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceSubscribeActivity.class);
        // The service id is the only extra; the reservation page works from it.
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    /**
     * 打开服务去支付
     */
    public static void openServicePay(Context context, String orderId, String payPrice) {
        Intent intent = new Intent(context, ServicePayNewActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("PayMode", payPrice);
        context.startActivity(intent);
    }

    /**
     * 打开服务详情
     */
    public static void openStoreServiceDetail(Context context, String serverId) {
        Intent intent = new Intent(context, StoreServiceDetailActivity.class);
        // The id goes under "serverId", spelled as the detail page reads it.
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    /**
     * 打开我的服务详情
     */
    public static void openMineServiceDetail(Context context, String serviceOderDetailId) {
        Intent intent = new Intent(context, MineServiceDetailActivity.class);
        // The detail id goes under "ServiceOrderDetailId" with a capital S.
        intent.putExtra("ServiceOrderDetailId", serviceOderDetailId);
        context.startActivity(intent);
    }

    /**
     * 打开服务预约更多页面
     */
    public static void openServiceModelLookMore(Context context, String serviceModularId, String serviceModularTitle) {
        Intent intent = new Intent(context, ServerModelLookMoreActivity.class);
        // Passes both the module id and its title, so the page can show the heading along with its
        // list.
        intent.putExtra("serviceModularId", serviceModularId);
        intent.putExtra("serviceModularTitle", serviceModularTitle);
        context.startActivity(intent);
    }

    /**
     * 服务预约成功
     */
    public static void openServiceSubscribeSuccess(Context context, String reservationPhone) {
        Intent intent = new Intent(context, ServiceSubscribeSuccessActivity.class);
        intent.putExtra("OrderId", reservationPhone);
        context.startActivity(intent);
    }

    /**
     * 扫码购
     */
    public static void openScanPage(Context context) {
        Intent intent = new Intent();
        // The scan-purchase preference picks the page: the scan-buy page when it is on, otherwise
        // the plain scanner camera page.
        if (PrefsUtils.isOpenScanPurchase(context))
            intent.setClass(context, ScanBuyActivity.class);
        else
            intent.setClass(context, ScannerCameraActivity.class);
        context.startActivity(intent);
    }

    /**
     * 服务预约
     */
    public static void openStoreService(Context context) {
        Intent intent = new Intent(context, StoreServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的服务
     */
    public static void openServiceOrderList(Context context) {
        Intent intent = new Intent(context, ServiceOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 服务售后
     */
    public static void openServiceRefundApply(Context context, String orderId, String jsonServiceCode, String refundId) {
        Intent intent = new Intent(context, ServiceRefundApplyActivity.class);
        // The JSON service-code string is passed as is under "jsonServiceCodeId", and the refund
        // id under "moneyId".
        intent.putExtra("orderId", orderId);
        intent.putExtra("jsonServiceCodeId", jsonServiceCode);
        intent.putExtra("moneyId", refundId);
        context.startActivity(intent);
    }

    /**
     * 服务售后去选择
     */
    public static void openRefundServiceCodeSelect(Context context, String orderId) {
        Intent intent = new Intent(context, RefundServiceCodeSelectActivity.class);
        // Only the order id is needed for the service-code selection page.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 服务售后
     */
    public static void openServiceAfterSale(Context context, String orderId) {
        Intent intent = new Intent(context, ServiceAfterSaleActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 服务售后详情
     */
    public static void openRefundServiceDetail(Context context, String orderId) {
        Intent intent = new Intent(context, RefundServiceDetailActivity.class);
        // The argument goes under "money_id", the same key the goods refund detail uses.
        intent.putExtra("money_id", orderId);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     *
     * @param context
     * @param bId
     */
    public static void openH5Document(Context context, String bId) {
        WebPageNavigator WebPageNavigator = new WebPageNavigator(context);
        // Passes an empty first value and bId as the second value to openWebPageByPair, the same
        // call type 3 makes with a full URL.
        WebPageNavigator.openWebPageByPair("", bId);
    }

    /**
     * 打开物流详情
     *
     * @param activity
     * @param orderId
     */
    public static void openLogisticsDetail(Context activity, String orderId) {
        // The analytics event "memberWatchLogisticsEvent" is recorded before the page starts, so
        // it counts attempts even if the start fails.
        MobclickAgent.onEvent(activity, "memberWatchLogisticsEvent");
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        intent.putExtra("key_order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * 打开多包裹物流页面
     *
     * @param activity
     * @param ids      物流id
     */
    public static void openMultiLogisticsDetail(Context activity, String[] ids, String orderId) {
        Intent intent = new Intent(activity, MultiLogisticsDetailActivity.class);
        // The logistics ids go as a String array under "key_logistic_ids", and the order id under
        // the same "key_order_id" key used by the single-package page.
        intent.putExtra("key_logistic_ids", ids);
        intent.putExtra("key_order_id", orderId);
        activity.startActivity(intent);
    }

    /**
     * 打开订单详情
     *
     * @param activity
     * @param orderBean
     */
    public static void openOffLineOrderDetail(Context activity, OrderOffLineBean orderBean) {
        Intent intent = new Intent(activity, OrderOffLineDetailActivity.class);
        // The offline order bean travels whole under "store_order".
        intent.putExtra("store_order", orderBean);
        activity.startActivity(intent);
    }


    /**
     * 打开扫码点餐
     *
     * @param activity
     * @param storeId
     * @param storeName
     */
    public static void openScanEat(Context activity, String storeId, String storeName) {
        Intent intent = new Intent(activity, ScanEatActivity.class);
        // Store id and name go as strings; no flags are added.
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storeName);
        activity.startActivity(intent);
    }

    public static void openCateringEntrance(Context activity) {
        activity.startActivity(new Intent(activity, CateringEntranceActivity.class));
    }


    public static void openH5Service(@NonNull Context context, @NonNull String url, @Nullable String title, String user, String activityImg, String activityName, String activitShareUrl, String image) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        // Every argument is forwarded unchanged; url and context are marked non-null, and title
        // may be null.
        navigator.openService(url, title, user,activityImg,activityName,activitShareUrl,image);
    }

    public static void openH5StoreInfo(@NonNull Context context) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        // With no logged-in user an empty store id is sent, so this H5 page opens without a
        // session.
        navigator.openStoreInfo(AppSession.userInfo == null ? "" : AppSession.userInfo.getStoreId());
    }

    public static void openH5StoreList(@NonNull Context context) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        navigator.openStoreList(AppSession.userInfo == null ? "" : AppSession.userInfo.getStoreId());
    }


    public static void openH5Pay(@NonNull Context context, String orderId, String payMode) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        // The order id and pay mode are forwarded unchanged to the navigator's pay page.
        navigator.openPay(orderId, payMode);
    }

    public static void openH5Member(@NonNull Context context, String memberId) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        navigator.openMember(memberId);
    }

    public static void openH5Points(@NonNull Context context, String detailId) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        navigator.openPoints(detailId);
    }

    /**
     * 会员卡支付成功界面
     */
    public static void openPayVipSuccess(Context activity, String no) {
        Intent intent = new Intent(activity, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", no);
        // REORDER_TO_FRONT brings an existing PayVipSuccessActivity in the task to the front
        // instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 服务卡
     */
    public static void openMyServiceCard(Context activity) {
        Intent intent = new Intent(activity, MyServiceCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 开通服务卡
     */
    public static void openServiceCardArea(Context activity) {
        Intent intent = new Intent(activity, ServiceCardAreaActivity.class);
        activity.startActivity(intent);
    }

    public static void openCardDetail(Context activity, String id) {
        Intent intent = new Intent(activity, CardDetailActivity.class);
        // The card id goes under "cardId"; the other card launchers use the upper-case keys
        // "CARD_ID" and "CARD_NO".
        intent.putExtra("cardId", id);
        activity.startActivity(intent);
    }

    public static void openMyOnceCardDetail(Context activity, String id) {
        Intent intent = new Intent(activity, MyOnceCardDetailActivity.class);
        intent.putExtra("CARD_NO", id);
        activity.startActivity(intent);
    }

    public static void openCardApplyStore(Context activity, String cardId, String serviceId, String serviceName) {
        // Card, service id and service name go under upper-case keys for the store picker.
        Intent intent = new Intent(activity, CardApplyStoreActivity.class);
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("SERVICE_ID", serviceId);
        intent.putExtra("SERVICE_NAME", serviceName);
        activity.startActivity(intent);
    }

    /**
     * 计次卡适用范围
     */
    public static void openH5Card(@NonNull Context context, String cardId) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        navigator.openCard(cardId);
    }

    /**
     * 可参与砍价商品列表
     */
    public static void openBusinessBargainList(Context Activity, String advertisementType, String excludeBargainId) {
        // The advertisement type and excluded bargain id are strings. openLinkByModel passes "41"
        // or "42" with "0".
        Intent intent = new Intent(Activity, BusinessBargainListActivity.class);
        intent.putExtra("advertisementType", advertisementType);
        intent.putExtra("excludeBargainId", excludeBargainId);
        Activity.startActivity(intent);
    }

    public static void openBargainDetail(Context Activity, String bargainDetailId) {
        // A single "bargainDetailId" extra identifies the bargain.
        Intent intent = new Intent(Activity, BargainDetailActivity.class);
        intent.putExtra("bargainDetailId", bargainDetailId);
        Activity.startActivity(intent);
    }

    /**
     * 计次卡详情
     */
    public static void openCardContentList(Context context, String cardId) {
        Intent intent = new Intent(context, CardContentListActivity.class);
        intent.putExtra("CARD_ID", cardId);
        context.startActivity(intent);
    }

    /**
     * 砍价商品详情
     */
    public static void openBarginProDetail(Context context, String itemId, String bargainItemBargainId, String stockType, String regionCode) {
        Intent intent = new Intent(context, BarginProDetailActivity.class);
        // The bargain id goes under "barginId", spelled as the detail page expects it, next to the
        // capitalised stock and region keys.
        intent.putExtra("itemId", itemId);
        intent.putExtra("barginId", bargainItemBargainId);
        intent.putExtra("StockType", stockType);
        intent.putExtra("RegionCode", regionCode);
        context.startActivity(intent);
    }

    /**
     * 砍价页进入h5
     */
    public static void openH5Bargain(@NonNull Context context, String bId) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        navigator.openBargain(bId);
    }

    /**
     * 我的砍价列表
     */
    public static void openMyBargainList(@NonNull Context context) {
        context.startActivity(new Intent(context, MyBarginListActivity.class));
    }

    public static void openGroupOnList(Context activity, String activityValue) {
        Intent intent = new Intent(activity, GroupOnActivity.class);
        // The activity value is sent under "advertisementType", e.g. "11" or "40" from
        // openLinkByModel.
        intent.putExtra("advertisementType", activityValue);
        activity.startActivity(intent);
    }

    /**
     * n元任选
     */
    public static void openNYuanOptional(Context context, String promotionId) {
        Intent intent = new Intent(context, NYuanOptionalActivity.class);
        // The promotion id is the only extra; openLinkByModel type 43 fills it from the link id.
        intent.putExtra("promotionId", promotionId);
        context.startActivity(intent);
    }

    /**
     * 动态设置密码
     */
    public static void openDynamicSettingPassword(Context context, JSONObject customerResponse, String loginPhoneNumber, String loginPhoneAreaCode, String loginVerifyCode) {
        Intent dynamicSetPasswordIntent = new Intent(context, DynamicSettingPasswordActivity.class);
        // The JSON response is sent as its string form under "cuastomerResponse" (spelled as it
        // stands), since the Intent carries text. A null customerResponse throws here.
        dynamicSetPasswordIntent.putExtra("cuastomerResponse", customerResponse.toString());
        dynamicSetPasswordIntent.putExtra("phone", loginPhoneNumber);
        dynamicSetPasswordIntent.putExtra("phoneAreaCode", loginPhoneAreaCode);
        dynamicSetPasswordIntent.putExtra("verifyCode", loginVerifyCode);
        context.startActivity(dynamicSetPasswordIntent);
    }

    /**
     * 用户绑定门店
     */
    public static void openGuiderCode(Context context, String loginVerifyCode) {
        Intent guidercodeIntent = new Intent(context, GuiderCodeActivity.class);
        // Only the verification code is passed on to the guide-code binding page.
        guidercodeIntent.putExtra("verifyCode", loginVerifyCode);
        context.startActivity(guidercodeIntent);
    }

    /**
     * 打开主页
     *
     * @param activity
     */
    public static void openMainActivity(Context activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Starts MainActivity with no flags, unlike startMainTab, which clears the stack above it.
        activity.startActivity(intent);
    }

    /**
     * 支付失败
     */
    public static void openPayFail(Context mContext, int payOkType, String orderId, String moneyId, String checkMoney) {
        Intent fail = new Intent();

        // The order id, refund id and amount go as strings, and the pay result type as an int
        // under "type".
        fail.putExtra("order_id", orderId);
        fail.putExtra("money_id", moneyId);
        fail.putExtra("payment", checkMoney);

        fail.putExtra("type", payOkType);
        fail.setClass(mContext, PayFailActivity.class);
        mContext.startActivity(fail);
    }

    /**
     * 打开分店列表
     */
    public static void openMoreSubbranch(Context context, String easyChannelId) {
        Intent moreSubbranchIntent = new Intent();
        // The channel id goes under "easyChannelId"; openLinkByModel type 100 uses this when the
        // link value is "1".
        moreSubbranchIntent.putExtra("easyChannelId", easyChannelId);
        moreSubbranchIntent.setClass(context, MoreSubbranchActivity.class);
        context.startActivity(moreSubbranchIntent);
    }

    /**
     * 选择该门店进入首页
     */
    public static void switchStoreAndLogin(final String storeId, final Context context) {
        // The loading dialog is shown before the request is sent and closed in either callback.
        final IRequestLoad requestLoad = new RequestLoadingDialog(context);
        if (requestLoad != null) {
            requestLoad.show();

        }
        // The store id is sent to submitSwitchStore; the response arrives in the anonymous
        // ApiRequest callbacks below.
        EasySupportApi.getInstance().submitSwitchStore(storeId, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The dialog is dismissed in both onDataParsed and onResult, so it closes on
                // whichever callback the request delivers.
                if (requestLoad != null) {
                    requestLoad.dismiss();
                }
                // A response that is not successful leaves preferences, the session user and the
                // caches untouched, so the app stays on the old store.
                if (response.isSuccess()) {
                    try {
                        // The cart refresh is posted first, then the service store preference is
                        // set, before the user bean changes.
                        EventBus.getDefault().post(new CartRefreshEvent());
                        PrefsUtils.setCurrentServiceStoreId(storeId);
                        // The current user is updated with the new store and guide fields and saved,
                        // so its business and city data stay. The selected city code and coordinates
                        // below are read from this same bean. The + "" turns a null into the text "null".
                        UserBean tempUser = AppSession.userInfo != null ? AppSession.userInfo : new UserBean();
                        tempUser.setStoreId(storeId);
                        tempUser.setStoreName(response.getString("storeName"));
                        tempUser.setGuiderId(response.getString("guiderId"));
                        tempUser.setGuiderNick(response.getString("guiderNick"));
                        // The user is saved before the PageRefreshEvent is built, so subscribers
                        // that read AppSession already see the new store and guide.
                        AppSession.saveUser(tempUser);
                        //更新MineInfoCache的storeId
                        MineInfoCache.getInstance().setStoreId(storeId);
                        // The event carries the new store id and name plus the selected city phone
                        // code and coordinates from the same bean, each turned to text with + "".
                        PageRefreshEvent event = new PageRefreshEvent();
                        event.setStoreId(storeId);
                        event.setStoreName(tempUser.getStoreName() + "");
                        event.setCityPhoneCode(tempUser.getSelectedCityPhoneCode() + "");
                        event.setLongitude(tempUser.getSelectedLongitude() + "");
                        event.setLatitude(tempUser.getSelectedLatitude() + "");
                        EventBus.getDefault().post(event);
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TOP finishes the screens above an existing MainActivity, so the
                        // user lands on the home page of the newly chosen store.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult(int resultCode) {
                // onResult only closes the dialog; the resultCode is not checked here.
                if (requestLoad != null) {
                    requestLoad.dismiss();
                }
            }
        });
    }


    /**
     * 打开新版导购聊天页面
     *
     * @param activity
     * @param guiderId
     */
    public static void openNewGuiderTalking(Context activity, String guiderId, String storeId, String guiderNick, String guiderAlias, String storeName, boolean isNewTask) {
        Intent intent = new Intent(activity, NewGuiderTalkingActivity.class);
        // The five guide and store values go under snake_case keys such as "guide_id" and
        // "business_name"; storeName fills "business_name".
        intent.putExtra("guide_id", guiderId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("guide_nick", guiderNick);
        intent.putExtra("guide_alias", guiderAlias);
        intent.putExtra("business_name", storeName);
        // setFlags replaces every flag with NEW_TASK alone. When isNewTask is false, no flag is
        // added, so a non-Activity context cannot start this page.
        if (isNewTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * 进入城市列表页
     *
     * @param context
     */
    public static void openCityList(Context context, @Nullable String curCityName) {
        Intent intent = new Intent(context, CityListActivity.class);
        // A null city name is stored as a null extra; the key is still written.
        intent.putExtra("curCityName", curCityName);
        context.startActivity(intent);
    }

    /**
     * 从首页直接跳转到商品选择页面
     */
    public static void openIMGoodsSelect(Context context) {
        Intent intent = new Intent(context, IMGoodsSelectActivity.class);
        // NEW_TASK is always added, so any context can start the goods selection page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openGiftProDetail(Context context, String itemId) {
        Intent intent = new Intent(context, GiftProDetailActivity.class);
        // The item id is the only extra for the gift detail page.
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }

    /**
     * 打开商品详情
     *
     * @param activity
     * @param itemId
     * @param storeId
     * @param stockType
     * @param businessType
     */
    public static void openProDetailWithEmptyType(Context activity, String itemId, String storeId, String stockType, String businessType) {
        // Forwards with an empty group activity id, and through openProDetWithEmptyStock with an
        // empty pick-store id as well.
        openProDetWithEmptyStock(activity, itemId, storeId, stockType, businessType, "");
    }

    /**
     * 打开商品详情
     *
     * @param activity
     * @param itemId
     * @param storeId
     * @param stockType
     * @param businessType
     * @param groupActivtyId
     */
    public static void openProDetWithEmptyStock(Context activity, String itemId, String storeId, String stockType, String businessType, String groupActivtyId) {
        // Adds an empty pick-store id and forwards to openProDetWithGroup, which writes every key.
        openProDetWithGroup(activity, itemId, storeId, stockType, businessType, groupActivtyId, "");
    }

    /**
     * im标签_商品搜索页
     *
     * @param activity
     */
    public static void openIMGoodsSearch(Context activity, int dataType) {
        Intent intent = new Intent(activity, IMGoodsSearchActivity.class);
        // The int data type goes under "dataType".
        intent.putExtra("dataType", dataType);
        activity.startActivity(intent);
    }


    /**
     * Writes every product-detail value under the shared key constants (item type fixed at "1").
     * This is the layout with lowercase keys, unlike openProductDetailFull.
     */
    public static void openProDetWithGroup(Context activity, String itemId, String storeId, String stockType, String businessType, String groupActivtyId, String intentPickStoreId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(ITEM_ID_KEY, itemId);
        b.putString(ITEM_TYPE_KEY, "1");
        b.putString(STORE_ID_KEY, storeId);
        b.putString(STOCK_TYPE_KEY, stockType);
        b.putString(BUSINESS_TYPE_KEY, businessType);
        b.putString(GROUP_ACTIVITY_ID_KEY, groupActivtyId);
        b.putString(PICK_STORE_ID_KEY, intentPickStoreId);
        intent.putExtras(b);
        // Checked against the base activity of the screens. Anything else gets NEW_TASK.
        if (activity instanceof com.sylarix.module.base.BaseActivity) {
            ((com.sylarix.module.base.BaseActivity) activity).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }


    public static void showNotImplementedToast(@NonNull Context context, String message) {
        ToastUtils.show(context, "暂未实现该功能");
    }

    /**
     * 点播视频
     *
     * @param activity
     * @param videoId
     */
    public static void openVODPlay(Context activity, String videoId) {
        Intent intent = new Intent(activity, VODPlayActivity.class);
        // NEW_TASK is always added, and the video id travels under LIVE_ID_KEY ("liveId"), not a
        // video key.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(LIVE_ID_KEY, videoId);
        activity.startActivity(intent);
    }

    /**
     * 广告视频（直播回放，无互动）
     *
     * @param activity
     * @param videoId
     */
    public static void openAdvertiseVideoPlay(Context activity, String videoId) {
        Intent intent = new Intent(activity, AdvertiseVideoPlayActivity.class);
        // NEW_TASK is always added; here the id goes under "videoId", unlike openVODPlay.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoId", videoId);
        activity.startActivity(intent);
    }

    /**
     * 我要看看页面
     *
     * @param activity
     */
    public static void openMainAndGoodsTab(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // MainActivity is started first, then "ACTION_TO_GOODS_FRAGMENT" is broadcast, so the
        // goods tab can be chosen by a receiver that is registered at that point.
        activity.startActivity(intent);

        Intent broadcast = new Intent();
        broadcast.setAction("ACTION_TO_GOODS_FRAGMENT");
        activity.sendBroadcast(broadcast);
    }

    /**
     * 士尝
     */

    /**
     * 话题
     *
     * @param activity
     * @param labelId
     */
    public static void openShiYangLabelDetail(Context activity, String labelId) {
        Intent intent = new Intent(activity, ShiYangLabelDetailActivity.class);
        // The topic label id is the only extra.
        intent.putExtra("labelId", labelId);
        activity.startActivity(intent);
    }

    /**
     * 士尝用户个人中心
     *
     * @param activity
     */
    public static void openShiYangUserHomepage(Context activity, String isCare, String contributorId,
                                               String contributorName, String contributorPic) {
        Intent intent = new Intent(activity, ShiYangUserHomepageActivity.class);
        // The follow state, contributor id, name and picture are all passed as strings.
        intent.putExtra("isCare", isCare);
        intent.putExtra("contributorId", contributorId);
        intent.putExtra("contributorName", contributorName);
        intent.putExtra("contributorPic", contributorPic);

        activity.startActivity(intent);
    }

    /**
     * 士尝关注用户页面
     *
     * @param activity
     */
    public static void openShiYangMyFollow(Context activity) {

        // Starts the follow list with no extras.
        activity.startActivity(new Intent(activity, ShiYangMyFollowActivity.class));

    }

    /**
     * 士尝日食记列表
     *
     * @param activity
     * @param daysId
     */
    public static void openDailyMeals(Context activity, String daysId, String fromPage, int refreshPosition) {
        Intent intent = new Intent();
        intent.setClass(activity, DailyMealsActivity.class);
        intent.putExtra("daysId", daysId);
        intent.putExtra("fromPage", fromPage);
        // The int position is sent as text, e.g. 4 becomes "4", so the receiver must read it as a
        // string.
        intent.putExtra("refreshPosition", refreshPosition + "");
        activity.startActivity(intent);
    }

    /**
     * 士尝日食记详情
     *
     * @param activity
     * @param selectedId
     */
    public static void openDailyMealDetail(Context activity, String selectedId, String fromPage, int refreshPosition) {
        Intent intent = new Intent();
        intent.setClass(activity, DailyMealDetailActivity.class);
        intent.putExtra("selectedId", selectedId);
        intent.putExtra("fromPage", fromPage);
        // Same extras as openDailyMeals, with the selected id instead of the days id; the position
        // is again sent as text.
        intent.putExtra("refreshPosition", refreshPosition + "");
        activity.startActivity(intent);
    }

    /**
     * 往期食谱
     *
     * @param activity
     */
    public static void openPastRecipes(Context activity) {
        Intent intent = new Intent();
        // Starts the past-recipes page with no extras.
        intent.setClass(activity, PastRecipesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 用户中心点赞，收藏列表
     *
     * @param activity
     */
    public static void openLikesAndCollection(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LikesAndCollectionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 用户为创达人页面
     *
     * @param activity
     */
    public static void openCreateFans(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CreateFansActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 用户中评论@我列表
     *
     * @param activity
     */
    public static void openCommentAndAtMe(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentAndAtMeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 士尝评论详情
     *
     * @param activity
     * @param contentId
     * @param contentType
     */
    public static void openCommentDetail(Context activity, String contentId, String contentType) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentDetailActivity.class);
        // The content id and content type are both strings.
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentType", contentType);
        activity.startActivity(intent);
    }

    /**
     * 分享有赚首页
     *
     * @param activity
     */
    public static void openShareTicket(Context activity) {
        Intent intent = new Intent();
        // Starts the share-ticket home page with no extras.
        intent.setClass(activity, ShareTicketActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 分享有赚我的待分享任务
     *
     * @param activity
     */
    public static void openMyShareJob(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyShareJobActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 分享有赚全部订单列表
     *
     * @param activity
     */
    public static void openAllShareTicket(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AllShareTicketActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 分享有赚订单详情
     *
     * @param activity
     */
    public static void openShareTicketDetail(Context activity) {
        Intent intent = new Intent();
        // Opens the detail page without any id extra.
        intent.setClass(activity, ShareTicketDetailActivity.class);
        activity.startActivity(intent);
    }

    public static void openH5Recommend(@NonNull Context context) {
        WebPageNavigator navigator = new WebPageNavigator(context);
        // The navigator's recommend page takes no ids.
        navigator.openRecommend();
    }

    /**
     * 打开资讯文章详情（H5）
     */
    public static void openArticleDetail(Context context, String articleId) {
        // A null or empty article id returns without opening anything.
        if (StringUtils2.isEmpty(articleId)) {
            return;
        }
        // With no logged-in user the store id is "", and it is passed to the article URL builder
        // together with the id.
        String storeId = AppSession.userInfo == null ? "" : AppSession.userInfo.getStoreId();
        new WebPageNavigator(context).startWebPageActivity(WebPageUrls.articleDetailPage(articleId, storeId));
    }

    /**
     * 打开H5订单确认页（购物车结算、礼包订单）
     *
     * @param params 下单参数 key=value&...
     */
    public static void startOrderConfirm(Activity activity, String params) {
        // The params string, e.g. "a=1&b=2", is handed to WebPageUrls.tradeCheckPage as given and
        // is not encoded here.
        new WebPageNavigator(activity).startWebPageActivity(WebPageUrls.tradeCheckPage(params));
    }

    /**
     * 付费会员（SVIP）开通、续费、权益页
     */
    public static void openPaidMember(Context context) {
        // The store id is "" when there is no session user; the business id comes from
        // AppSession.getBusinessId.
        String storeId = AppSession.userInfo == null ? "" : AppSession.userInfo.getStoreId();
        new WebPageNavigator(context).startWebPageActivity(WebPageUrls.memberPrivilegePage(AppSession.getBusinessId(), storeId));
    }

    /**
     * 邀请好友开通付费会员
     */
    public static void openPaidMemberInvite(Context context, String storeId, String guiderId) {
        WebPageBean pageBean = WebPageUrls.inviteMemberPage(AppSession.getBusinessId(), storeId);
        if (!StringUtils2.isEmpty(guiderId)) {
            // A non-empty guide id is added as "&guideId=" plus the value passed through
            // StringUtils2.toUrlParam. With a null or empty id the URL is left as built.
            pageBean.setWebPageUrl(pageBean.getWebPageUrl() + "&guideId=" + StringUtils2.toUrlParam(guiderId));
        }
        new WebPageNavigator(context).startWebPageActivity(pageBean);
    }

    /**
     * 回到主页并切换到指定tab：0 首页，1 分类，2 发现
     */
    public static void startMainTab(Activity activity, int tabIndex) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and finishes the
        // screens above it, instead of stacking a new home page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

        Intent broadcast = new Intent();
        // The tab index picks the broadcast action: 1 gives the goods tab, 2 gives the found tab,
        // and any other value, e.g. 0 or 7, gives the home tab.
        switch (tabIndex) {
            case 1:
                broadcast.setAction("ACTION_TO_GOODS_FRAGMENT");
                break;
            case 2:
                broadcast.setAction("ACTION_TO_FOUND_FRAGMENT");
                break;
            default:
                broadcast.setAction("ACTION_TO_HOME_FRAGMENT");
                break;
        }
        // The broadcast goes out after startActivity returns, so it depends on a receiver that is
        // already registered.
        activity.sendBroadcast(broadcast);
    }
}
