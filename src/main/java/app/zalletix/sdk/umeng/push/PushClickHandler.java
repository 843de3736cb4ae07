/*
 * Turns a clicked Umeng push notification into an in-app screen. dealWithCustomAction reads the
 * payload's "extra" object and walks one long if/else chain of payload keys. For the first key
 * that matches, it starts an Activity or calls the NavigationHelper, WebPageNavigator, RongManager
 * or UdeskHelper route. It opens MainActivity when nothing matches or a JSONException is thrown.
 * Coupon-detail and goods-category jumps go through the two private helpers, which start their
 * Activities from the Context given to the constructor rather than the one passed with the click.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;

import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.sdk.udesk.UdeskHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.integral.IntegralDetailActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;
import app.zalletix.view.login.SplashActivity;
import app.zalletix.view.message.MyMsgDetailActivity;
import app.zalletix.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.storeService.MyServiceActivity;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.UdeskConst;

/**
 * 消息点击处理
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * Set once by the constructor and read only by openVoucherDetail and openGoodsCategory.
     * dealWithCustomAction's own context parameter shadows it, so the two helpers start Activities
     * from this Context, not from the one the click arrived with.
     */
    private Context context;


    /**
     * The Context passed here is kept for the handler's lifetime, because every later coupon or
     * category jump started from a click uses it.
     */
    public PushClickHandler(Context context) {
        this.context = context;
    }

    /**
     * Branch order is the routing rule: the first matching test wins. A payload carrying several
     * keys goes only to the earliest one, and moving a test above another changes where such
     * payloads land. Tests come in two kinds. The isEmpty test on optString needs a non-empty
     * value, since optString gives "" for a missing key. The contains test on the serialized extra
     * fires whenever the key text appears, even with an empty value.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {

        JSONObject jsonObjectRaw = uMessage.getRaw();
        // Logs the whole raw payload before any parsing, so payloads that later fail still appear
        // in the debug log.
        LogUtil.d("消息推送2",jsonObjectRaw.toString());
        try {
            // getJSONObject throws JSONException when "extra" is missing or is not an object; the
            // catch at the bottom then opens MainActivity.
            JSONObject jsonObjectExtra = jsonObjectRaw.getJSONObject("extra");
            // optString yields "" instead of throwing when noti_type is absent, so such payloads
            // fall through to the key-based tests below.
            String messageType = jsonObjectExtra.optString("noti_type");

            if (null != messageType && "sendCoupon".equals(messageType)) {// 赠送优惠券，跳转到首页

                Intent mIntent1 = new Intent();
                // Every Intent in this chain carries FLAG_ACTIVITY_NEW_TASK because Android
                // requires it when an Activity is started from a Context that is not itself an
                // Activity.
                mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent1.setClass(context, MainActivity.class);
                context.startActivity(mIntent1);

            } else if (null != messageType && "couponExipre".equals(messageType)) {// 优惠券到期，跳转到优惠券列表

                Intent mIntent1 = new Intent();
                mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent1.setClass(context, NewCouponActivity.class);
                context.startActivity(mIntent1);

            } else if (null != messageType && "signTips".equals(messageType)) {// 打开签到页面
                Intent intent = new Intent(context, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_hotActiveInfo"))) {
                // The hot-activity value is passed as an article id, to the same call used for
                // noti_msgArticleDetail further down.
                NavigationHelper.openArticleDetail(context, jsonObjectExtra.getString("noti_hotActiveInfo"));
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_customUrl"))) {
                String url = jsonObjectExtra.getString("noti_customUrl");
                // The value holds two parts joined by the literal "!@#", and they are passed to
                // openWebPageByUrlPair in reverse order. For "A!@#B", urlParts is ["A","B"] and
                // the call receives "B" then "A".
                String[] urlParts = url.split("!@#");
                if (urlParts.length < 2) {
                    // A value without the separator yields one part. Throwing JSONException here
                    // hands control to the catch, which opens MainActivity instead of indexing
                    // past the array.
                    throw new JSONException("noti_customUrl");
                }
                new WebPageNavigator(context).openWebPageByUrlPair(urlParts[1], urlParts[0]);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_sysMessage"))) {
                String messageId = jsonObjectExtra.getString("noti_sysMessage");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("messageId", messageId);
                intent.setClass(context, MyMsgDetailActivity.class);
                context.startActivity(intent);
            } else if (jsonObjectExtra.toString().contains("noti_pointParkPage")) {  //积分乐园页面
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, IntegralParadiseActivity.class);
                context.startActivity(intent);
            }else if (jsonObjectExtra.toString().contains("noti_paidMember")) {  //付费会员
                NavigationHelper.openPaidMember(context);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_sendCoupon"))) { //优惠券发放类型
                // optInt returns 0 when the value is not a number, so a non-numeric
                // noti_sendCoupon still opens the coupon list, with CouponType 0.
                int couponType = jsonObjectExtra.optInt("noti_sendCoupon");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CouponType", couponType);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_sendGoods"))) { // 提货
                String ids = jsonObjectExtra.optString("noti_sendGoods");
                // Only the first comma-separated id is opened: "12,34" gives "12". A value with no
                // comma is used whole.
                String[] strings = ids.split(",");
                String firstId = strings[0];
                NavigationHelper.openOrderDetail(context,firstId);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_returnGoods"))) { //退货
                String id = jsonObjectExtra.optString("noti_returnGoods");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isPush",true);
                intent.putExtra("return_goods_id",id);
                intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_refundMoney"))) { //退款
                String id = jsonObjectExtra.optString("noti_refundMoney");
                NavigationHelper.openRefundOrderDetail(context,id);
            } else if (!StringUtils2.isEmpty(messageType) && "getIntegral".equals(messageType)) { //会员积分变化推送
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, IntegralDetailActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils2.isEmpty(messageType) && "birthday".equals(messageType)) { //会员生日
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_walfareCoupon"))){ //福利券发放优惠券列表
                Intent mIntent1 = new Intent();
                mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // noti_walfareCoupon opens the coupon list with CouponType 5. noti_welfareCoupon
                // further down is matched separately and opens a single coupon's detail page.
                mIntent1.putExtra("CouponType", 5);
                mIntent1.setClass(context, NewCouponActivity.class);
                context.startActivity(mIntent1);
            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_expireService"))){ //服务类商品到期 跳转我的权益列表
                Intent mIntent1 = new Intent();
                mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent1.setClass(context, MyServiceActivity.class);
                context.startActivity(mIntent1);
            } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_orderPickedUp"))) { //提货订单提货到店推送消息
                String id = jsonObjectExtra.optString("noti_orderPickedUp");
                NavigationHelper.openOrderDetail(context,id);
            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_cashCoupon"))) { //跳转代金券详情
                //代金券id
                String recordId = jsonObjectExtra.optString("noti_cashCoupon");
                // Cash, discount, gift and welfare coupons map to CouponType 1, 3, 4 and 5. The
                // "expire" keys below reuse the same types, so a near-expiry push opens the same
                // detail page as an issuing push.
                openVoucherDetail(recordId,1);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_disCountCoupon"))) { //跳转折扣券详情
                String recordId = jsonObjectExtra.optString("noti_disCountCoupon");
                openVoucherDetail(recordId,3);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_giftCoupon"))) { //跳转兑换券详情
                String recordId = jsonObjectExtra.optString("noti_giftCoupon");
                openVoucherDetail(recordId,4);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_welfareCoupon"))) { //跳转福利券详情
                String recordId = jsonObjectExtra.optString("noti_welfareCoupon");
                openVoucherDetail(recordId,5);
            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_expireCashCoupon"))) { //代金券快过期
                String recordId = jsonObjectExtra.optString("noti_expireCashCoupon");
                openVoucherDetail(recordId,1);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_expireDisCountCoupon"))) { //折扣券快过期
                String recordId = jsonObjectExtra.optString("noti_expireDisCountCoupon");
                openVoucherDetail(recordId,3);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_expireGiftCoupon"))) { //兑换券快过期
                String recordId = jsonObjectExtra.optString("noti_expireGiftCoupon");
                openVoucherDetail(recordId,4);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_expireWelfareCoupon"))) { //福利券快过期
                String recordId = jsonObjectExtra.optString("noti_expireWelfareCoupon");
                openVoucherDetail(recordId,5);

            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_failGroupActivity"))) {
                // A failed group-buy id goes to openGroupOnDetail with the fixed value 3, while a
                // successful one opens as an order detail.
                NavigationHelper.openGroupOnDetail(context,jsonObjectExtra.optString("noti_failGroupActivity"),3);
            }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_successGroupActivity"))) {
                NavigationHelper.openOrderDetail(context,jsonObjectExtra.optString("noti_successGroupActivity"));
            }else if (jsonObjectExtra.toString().contains("noti_allCustomer")) { //全APP通用
                // Splash opens only when the noti_allCustomer value is empty and
                // App.getContext().isAppStart() returns false. In every other case this branch
                // still matches and opens nothing, with no fallback to MainActivity.
                if(StringUtils2.isEmpty(jsonObjectExtra.optString("noti_allCustomer"))&&!App.getContext().isAppStart()){
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
        }else if (jsonObjectExtra.toString().contains("noti_msgHome")) { //APP首页
            // When noti_msgHome is present but empty, the branch is taken and no screen opens; the
            // same holds for noti_msgMessageDetail below.
            if(!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgHome"))){
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }else if (jsonObjectExtra.toString().contains("noti_msgMessageDetail")) { //公告明细
            if(!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgMessageDetail"))) {
                Intent intent = new Intent(context, MyMsgDetailActivity.class);
                intent.putExtra("messageId", ""+jsonObjectExtra.optString("noti_msgMessageDetail"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgBrandZone"))) { //品牌分区
                // Both the zone id and the store id are converted with NumberUtil.toInt. The store
                // id here comes from AppSession.userInfo, while the national-pavilion branch below
                // reads it from PrefsUtils.
                NavigationHelper.openBrandPrefecture(context, NumberUtil.toInt(jsonObjectExtra.getString("noti_msgBrandZone")), NumberUtil.toInt(AppSession.userInfo.getStoreId()),"");
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgNationHall"))) { //国家馆
                String id = jsonObjectExtra.getString("noti_msgNationHall");
                Intent chatListIntent = new Intent(context, NewNationalPavilionActivity.class);
                chatListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The preference store id is turned into a String because the pavilion screen
                // receives it as a String extra.
                chatListIntent.putExtra("storeId", String.valueOf(PrefsUtils.getStoreId(context)));
                chatListIntent.putExtra("CountryId",id);
                context.startActivity(chatListIntent);

        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgPromotion"))) { //促销活动明细页面
                NavigationHelper.openDiscountPromotion(context,jsonObjectExtra.getString("noti_msgPromotion"), AppSession.userInfo.getStoreId());

        }else if (jsonObjectExtra.toString().contains("noti_msgGroup")) { //拼团活动页
            // Key presence alone opens the group-buy list; no id from the payload is passed.
            Intent intent = new Intent(context, GroupOnActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (jsonObjectExtra.toString().contains("noti_msgItemDetail")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgItemDetail"))) { //商品明细页面
            // This branch and the ones after it pair contains with a non-empty check, so they need
            // both the key and a value.
            NavigationHelper.openProductDetailDefault(context,jsonObjectExtra.getString("noti_msgItemDetail"));
        }else if (jsonObjectExtra.toString().contains("noti_msgArticleDetail")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgArticleDetail"))) { //测评文章明细
            NavigationHelper.openArticleDetail(context,""+jsonObjectExtra.getString("noti_msgArticleDetail"));
        }else if (jsonObjectExtra.toString().contains("noti_msgFirstCategory")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgFirstCategory"))) { //一级分类商品列表
            String pushContext=jsonObjectExtra.getString("noti_msgFirstCategory");
            // The category value is itself JSON text. Malformed text makes this constructor throw,
            // and the outer catch then opens MainActivity. The level 1, 2 or 3 passed on selects
            // which extra openGoodsCategory adds.
            JSONObject categoryinfo = new JSONObject(pushContext);
            openGoodsCategory(categoryinfo,1);
        }else if (jsonObjectExtra.toString().contains("noti_msgSecondCategory")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgSecondCategory"))) {//二级分类商品列表
            String pushContext=jsonObjectExtra.getString("noti_msgSecondCategory");
            JSONObject categoryinfo = new JSONObject(pushContext);
            openGoodsCategory(categoryinfo,2);
        }else if (jsonObjectExtra.toString().contains("noti_msgThirdCategory")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgThirdCategory"))) {//三级分类商品列表
            String pushContext=jsonObjectExtra.getString("noti_msgThirdCategory");
            JSONObject categoryinfo = new JSONObject(pushContext);
            openGoodsCategory(categoryinfo,3);
        }else if (jsonObjectExtra.toString().contains("noti_msgLiveTrailer")
                && !StringUtils2.isEmpty(jsonObjectExtra.optString("noti_msgLiveTrailer"))) { //直播预告
            Intent intent = new Intent(context, NewLiveShowChannelListViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if (jsonObjectExtra.toString().contains("noti_quickDelivery")) { //快速配送
            NavigationHelper.openSpeediness(context);
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_package"))){ //打包服务
            // The package id is converted with NumberUtil.toInt before the call.
            NavigationHelper.openDiscountPackage(context,  NumberUtil.toInt(jsonObjectExtra.getString("noti_package")));
        }else if (jsonObjectExtra.toString().contains("noti_nextDayService")) { //次日达
            NavigationHelper.openNextDayService(context);
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_fullReduce"))){ //满减送
            String id = jsonObjectExtra.optString("noti_fullReduce");
            NavigationHelper.openFullCutProduct(context,id);
        }else if (jsonObjectExtra.toString().contains("noti_customPage")) { //自定义页面
            // Only key presence was tested, so the value passed may be "". The second argument is
            // always "".
            NavigationHelper.openCustomPage(context, jsonObjectExtra.optString("noti_customPage"),"");
        }else if (jsonObjectExtra.toString().contains("noti_activityList")) { //线下活动列表
            Intent intent = new Intent(context, OffLineActivitiesListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_activityDetail"))){ //线下活动
            NavigationHelper.openOfflineActivityDetail(context,jsonObjectExtra.getString("noti_activityDetail"));
        }else if(!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_customerActivityDetail"))){ //我的线下活动详情
            Intent intent = new Intent(context, MyOfflineActivityDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ACTIVITY_DETAIL_ID", jsonObjectExtra.getString("noti_customerActivityDetail"));
            context.startActivity(intent);
        } else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_bargainDetail"))){ //砍价活动详情
            String bargainDetailId = jsonObjectExtra.optString("noti_bargainDetail");

            Intent intent = new Intent(context, BargainDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bargainDetailId", bargainDetailId);
            context.startActivity(intent);
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_udesk"))){ //udesk

            // Each Udesk setting is read from preferences with its own key constant as the
            // default, so an unset preference yields the key string itself. init is called with
            // these values before startChat on the same instance.
            String domain = PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_Domain, UdeskConst.SharePreParams.Udesk_Domain);
            String appKey = PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_App_Key, UdeskConst.SharePreParams.Udesk_App_Key);
            String appId = PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_App_Id, UdeskConst.SharePreParams.Udesk_App_Id);
            UdeskHelper.getInstance().init(context,domain,appId,appKey);
            UdeskHelper.getInstance().startChat();
        }else if (!StringUtils2.isEmpty(jsonObjectExtra.optString("noti_customerOffilineMsg"))){ //离线消息，打开会话
            // The value is passed as the chat target, with the flag fixed to true.
            RongManager.getInstance().openPrivateChat(context,jsonObjectExtra.optString("noti_customerOffilineMsg"),true);
        }else {
                // Reached when no key and no noti_type value matched.
                Intent mIntent1 = new Intent();
                mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent1.setClass(context, MainActivity.class);
                context.startActivity(mIntent1);
            }
        } catch (JSONException e) {
            // Every JSONException from the chain lands here, including the one thrown on purpose
            // for a malformed noti_customUrl and failed parses of category JSON.
            Intent mIntent1 = new Intent();
            mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent1.setClass(context, MainActivity.class);
            context.startActivity(mIntent1);
        }

    }

    /**
     * 跳转券详情
     * @param recordId 券id
     * @param couponType 券类型
     */
    private void openVoucherDetail(String recordId,int couponType){
        Intent intent = new Intent();
        // setFlags on a fresh Intent has the same result as addFlags. The start uses the
        // constructor's Context field.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VoucherDetailNewActivity.class);
        intent.putExtra("recordId", recordId);// 券id
        intent.putExtra("CouponType", couponType);// 券类型
        // From a push, couponCode is always sent as "", so the detail screen receives only
        // recordId and CouponType from here.
        intent.putExtra("couponCode", "");// 券唯一码

        context.startActivity(intent);
    }

    /**
     * 跳转商品类目
     * @param categoryinfo 含 CategoryInfo 的推送内容
     * @param level 层级
     */
    private void openGoodsCategory(JSONObject categoryinfo,int level){
        try {

            // CategoryInfo is read as a string and parsed again, so the category data sits as JSON
            // text nested inside the category value.
            String category =  categoryinfo.getString("CategoryInfo");
            JSONObject jsonObject = new JSONObject(category);
            String firstLevelId = jsonObject.getString("FirstCategoryId");
            // The second and third level ids fall back to "0" when absent. The first id and first
            // name are read with getString, so a missing field aborts the whole jump. The second
            // name falls back to "" when absent.
            String secondLevelId = jsonObject.optString("SecondCategoryId", "0");
            String firstLevelName = jsonObject.getString("FirstCategoryName");
            String secondLevelName = jsonObject.optString("SecondCategoryName");
            String threeLevelId = jsonObject.optString("ThirdCategoryId", "0");

            Intent intent = new Intent(context, NewGoodsCategoryLevelActivity.class);
            // Both ids are added for every level; the switch adds only one more extra. For level 3
            // with ThirdCategoryId absent, threeLevelId is "0".
            intent.putExtra("firstLevelId",firstLevelId);
            intent.putExtra("secondLevelId",secondLevelId);
            switch (level){
                case 1:
                    intent.putExtra("firstLevelName",firstLevelName);
                    break;
                case 2:
                    intent.putExtra("secondLevelName",secondLevelName);
                    break;
                case 3:
                    intent.putExtra("threeLevelId",threeLevelId);
                    break;
                default:
                    // Any level other than 1 to 3 sends only the two ids; the callers above pass
                    // only 1, 2 and 3.
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            // Failures here are only printed. Unlike the outer chain, no fallback screen opens, so
            // a bad CategoryInfo leaves the click with no visible result.
            e.printStackTrace();
        }


    }
}
