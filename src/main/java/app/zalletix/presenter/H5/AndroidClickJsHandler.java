/*
 * Bridge object that web pages call through a JavaScript interface to run native actions:
 * payments, navigation, sharing, cart refreshes and closing the page. clickOnAndroid takes an
 * action number and an optional data string, which is either plain text or JSON depending on the
 * action. It posts the matching work to the Handler's thread and returns at once. The helper
 * methods parse the JSON fields each action needs and hand off to NavigationHelper, the pay
 * helpers or the share helpers. They all use the hosting BaseActivity as context, and several
 * finish it after starting the next screen.
 */
package app.zalletix.presenter.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.center.BroadcastSender;
import app.zalletix.center.EventPoster;
import app.zalletix.center.NavigationHelper;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.sdk.pay.MemberPayHelper;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.IntegralTaskActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.storage.StorageConfig;
import com.sylarix.androidframe.common.storage.StorageUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtil;

import java.io.File;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;
import moncity.umengcenter.share.view.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidClickJsHandler {

    /**
     * Hosting activity, used as context for every navigation, payment and share. Several actions
     * call finish() on it.
     */
    private BaseActivity baseActivity;
    private Handler mHandler = new Handler();
    /**
     * Shared throttle for every action, so a repeated tap from the page inside the avoider's
     * window is dropped as a whole.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Returns -1 unless the call passes the throttle and action is 10, in which case it returns 1.
     * The return value is produced before the posted work runs, so it says nothing about whether
     * that work succeeded.
     */
    @JavascriptInterface
    public int clickOnAndroid(final int action, final String data) {
        int result = -1;

        if (!fastClickAvoider.isFastClick()) {
            // Queued work runs later on the Handler's thread. The activity may already be
            // finishing by then.
            mHandler.post(new Runnable() {
                public void run() {
                    switch (action) {
                        // Actions 1 and 2 pass data as the raw order code with pay type 1 or 2.
                        // Action 5 below sends -1 and takes the pay type from its JSON instead.
                        case 1:
                            orderPay(1, action, data);
                            break;
                        case 2:
                            orderPay(2, action, data);
                            break;
                        case 7:
                            EventPoster.getInstance().postCartCheck();
                            break;
                        case 8:
                            BroadcastSender.sendRefreshProDetailInfo(baseActivity);
                            break;
                        case 12:
                            NavigationHelper.openOrderDetail(baseActivity, data);
                            break;
                        case 13:
                            Intent intent = new Intent();
                            // NEW_TASK lets the points page open as its own task; no other branch
                            // sets this flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(baseActivity, IntegralParadiseActivity.class);
                            baseActivity.startActivity(intent);
                            break;
                        case 11:
                            // Opens the order list with argument 1, then closes the web page so
                            // going back does not return to it.
                            NavigationHelper.openOrdersList(baseActivity, 1);
                            baseActivity.finish();
                            break;
                        case 4:
                            baseActivity.finish();
                            break;
                        case 9:
                            // Actions 9 and 6 both open the pay-success page from the same data
                            // and then close this page; they differ only in the third argument, 0
                            // for action 9 and 1 for action 6.
                            NavigationHelper.openPaySucceedFromH5(baseActivity, data, 0, true);
                            baseActivity.finish();
                            break;
                        case 6:
                            NavigationHelper.openPaySucceedFromH5(baseActivity, data, 1, true);
                            baseActivity.finish();
                            break;
                        case 5:
                            orderPay(-1, action, data);
                            break;
                        case 10:
                            if (!StringUtils2.isEmpty(data)) {
                                // The REFRESH_WEB_VIEW preference is written before the JSON is
                                // parsed, so it is set even when parsing fails and the cart does
                                // not open.
                                com.sylarix.androidframe.common.prefs.PreferencesUtils.put(baseActivity, "REFRESH_WEB_VIEW", true);
                                try {
                                    JSONObject key = new JSONObject(data);
                                    // getString throws when businessId or storeId is missing, and
                                    // the catch then skips opening the cart.
                                    String businessId = key.getString("businessId");
                                    String storeId = key.getString("storeId");
                                    NavigationHelper.openShopCart(baseActivity, businessId, storeId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 24:
                            NavigationHelper.openMainAndGoodsTab(baseActivity);
                            break;
                        case 15:
                            memberOrderPay(1, action, data);
                            break;
                        case 16:
                            memberOrderPay(2, action, data);
                            break;
                        case 22:
                        // Actions 22 and 23 share one branch and both open the H5 store list.
                        case 23:
                            NavigationHelper.openH5StoreList(baseActivity);
                            break;
                        case 17:
                            memberShare();
                            break;
                        case 21:
                            inviteFriend();
                            break;
                        case 25:
                            Intent it = new Intent(baseActivity, MainActivity.class);
                            // Starts MainActivity and then sends the ACTION_TO_FOUND_FRAGMENT
                            // broadcast for any receiver to switch tabs.
                            baseActivity.startActivity(it);
                            baseActivity.sendBroadcast(new Intent("ACTION_TO_FOUND_FRAGMENT"));
                            break;
                        case 14:
                            goScanEatActivity(data);
                            break;
                        case 26:
                            goActivityPage(data);
                            break;
                        case 27:
                            goCouponDetailActivity(data);
                            break;
                        case 28:
                            baseActivity.startActivity(new Intent(baseActivity, IntegralTaskActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });

            // The result depends only on the action and the throttle. For example, action 10 with
            // empty data still returns 1 even though nothing is done.
            if (action == 10) {
                result = 1;
            }
        }

        return result;
    }

    /**
     * 跳转优惠券凭证
     * @param data
     */
    public void goCouponDetailActivity(String data){
        // Expects JSON with couponType and recordId; empty data or a missing key opens nothing.
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject key = new JSONObject(data);
                String couponType = key.getString("couponType");
                String recordId = key.getString("recordId");
                Intent intent=new Intent(baseActivity, VoucherDetailNewActivity.class);
                intent.putExtra("CouponType",couponType);
                intent.putExtra("recordId",recordId);
                baseActivity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转各类营销活动
     * @param data
     */
    public void goActivityPage(String data){
        // Expects JSON with activityType and activityId, compared as strings, so a numeric 1 in
        // the JSON is read as "1" by getString. Unknown types do nothing.
        if (!StringUtils2.isEmpty(data)) {
            try {
                JSONObject key = new JSONObject(data);
                String activityType = key.getString("activityType");
                String activityId = key.getString("activityId");
                switch (activityType){
                    case "1":
                        //跳转限时购
                        NavigationHelper.openDiscountPromotion(baseActivity, String.valueOf(activityId),
                                AppSession.userInfo.getStoreId());

                        break;
                    case "3":
                        //跳转满减满赠
                        NavigationHelper.openFullCutProduct(baseActivity, String.valueOf(activityId));
                        break;
                    case "7":
                        //跳转N元选
                        NavigationHelper.openNYuanOptional(baseActivity, String.valueOf(activityId));
                        break;
                    case "5":
                        //跳转套餐
                        NavigationHelper.openDiscountPackage(baseActivity, Integer.parseInt(activityId));
                        break;
                    case "4":
                        //跳转拼团
                        NavigationHelper.openGroupOnList(baseActivity, "11");
                        break;
                    case "6":
                        //跳转砍价
                        NavigationHelper.openBusinessBargainList(baseActivity, "42", "0");
                        break;
                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens for empty data. For action 5 the JSON fields override everything:
     * {"orderNo":"A1","payBusinessType":2,"payType":1} pays order A1 with type 1 and business type
     * 2. For any other action, data is the order code, business type is 0 and the pay type is
     * selectPayType.
     */
    private void orderPay(int selectPayType, int action, String data) {
        if (!StringUtils2.isEmpty(data)) {
            int payBusinessType = 0;
            int payType = selectPayType;
            String orderCode = "";
            try {
                if (action == 5) {
                    JSONObject key = new JSONObject(data);
                    orderCode = key.getString("orderNo");
                    payBusinessType = key.getInt("payBusinessType");
                    payType = key.getInt("payType");
                } else {
                    orderCode = data;
                }
                OrderPayHelper orderPayHelper = new OrderPayHelper(baseActivity);
                // Pays under the current agent id. The remaining arguments are fixed values, so
                // only payType, orderCode and payBusinessType vary per call.
                orderPayHelper.pay(AppSession.getEasyAgentId(), 1, payType, orderCode, payBusinessType, "",
                        "", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Member payment takes data unchanged as the order code, so no JSON parsing is done. Empty
     * data does nothing.
     */
    private void memberOrderPay(int selectPayType, int action, String data) {
        if (!StringUtils2.isEmpty(data)) {
            int payType = selectPayType;
            String orderCode = data;
            MemberPayHelper memberPayHelper = new MemberPayHelper(baseActivity);
            memberPayHelper.pay(orderCode, payType);
        }
    }

    /**
     * optString returns an empty string for a missing key, so only malformed JSON stops the
     * product page from opening.
     */
    private void startProductDetail(String data) {
        JSONObject key = null;
        try {
            key = new JSONObject(data);
            String itemId = key.optString("itemId");
            String storeId=key.optString("storeId");
            LogUtil.d("startProductDetailStoreId",""+storeId);
            NavigationHelper.openProductDetail(baseActivity, itemId,storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转扫码页并销毁当前activity
     * @param data
     */
    private void goScanEatActivity(String data) {
        // Both keys are read with getString before anything starts, so a missing storeId or
        // storeName leaves the current page open. finish() runs only after the scan page has been
        // started.
        try {
            JSONObject key = new JSONObject(data);
            Intent intent=new Intent();
            String storeId = key.getString("storeId");
            String storeName=key.getString("storeName");
            intent.setClass(baseActivity,ScanEatActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("storeName",storeName);
            baseActivity.startActivity(intent);
            baseActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an invite share for the current business and shows it with a dialog titled "分享到".
     */
    private void inviteFriend() {
        String shareLogo = AppSession.getDefaultShareImageUrl();
        // Session user info is loaded on demand because the title below reads the business name
        // from it.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        String shareTitle = "重要的事只说一遍！“" + AppSession.userInfo.getBusinessName() + "”会员身份限量领取啦！";
        String link = AppSession.getH5BaseUrl();

        String desc = "领特殊身份，享会员特权，还能召唤暖暖的专属"+PrefsUtils.getGuiderAlias(baseActivity) + "哦！";

        link = link + "/downShare?share=1&easyAgentId=" + AppSession.getEasyAgentId();

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setContent(desc);
        shareContent.setImageUrl(shareLogo);
        shareContent.setUrl(ShareUrlUtils.appendShareParams(link));
        ShareImageContent shareImageContent = new ShareImageContent();
        shareImageContent.setScanHint("扫码限量领取会员身份");
        shareContent.setImageContent(shareImageContent);
        // Two ShareHelper classes are used: the imported one picks platforms for the content, and
        // the fully qualified one runs the share.
        Platform[] engines = ShareHelper.getPlatformsByUrl(shareContent);
        ShareDialog shareView = new ShareDialog(baseActivity);
        shareView.setTitle(Html.fromHtml("分享到"));
        app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(baseActivity, shareContent, engines, shareView, null);
    }

    /**
     * Writes the bundled member-share drawable to share_logo.jpg in storage type 6 so it can be
     * used as a local share image. If the save fails, the default share image URL is used instead.
     */
    private void memberShare() {
        StorageConfig sharedFileResource = new StorageConfig();
        sharedFileResource.setType(6);
        sharedFileResource.setName("share_logo.jpg");
        File logoFile = StorageUtils.getFile(baseActivity, sharedFileResource);
        FileUtils.createOrExistsFile(logoFile);
        Bitmap bitmap = BitmapFactory.decodeResource(baseActivity.getResources(),
                R.drawable.ic_member_share);
        boolean result = ImageUtils.save(bitmap, logoFile, Bitmap.CompressFormat.JPEG);
        String shareLogo = AppSession.getDefaultShareImageUrl();
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }

        // Builds the member home link with the URL-encoded business and store ids, fixed
        // fromType=5 and securityType=1, and then the agent parameters.
        StringBuffer buffer = new StringBuffer(AppSession.getH5BaseUrl())
                .append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&securityType=1",
                        StringUtils2.toUrlParam(AppSession.userInfo.getBusinessId()),
                        StringUtils2.toUrlParam(AppSession.userInfo.getStoreId())))
                .append(ShareUrlUtils.buildAgentParams());
        String title = "您的好友" + AppSession.userInfo.getCustomerName() + "邀请你加入开通付费会员";
        String url = buffer.toString();
        String content = "开通" + PrefsUtils.getCustomerSvipLabel() + "会员，超多专属商品任君挑选，优享尊贵"+ PrefsUtils.getCustomerSvipLabel() + "会员权益";
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setImageUrl(result ? logoFile.getAbsolutePath() : shareLogo);
        shareContent.setUrl(ShareUrlUtils.appendShareParams(url));
        Platform[] engines = ShareHelper.getPlatformsByUrl(shareContent);
        // Passes null for the dialog, unlike inviteFriend, which supplies its own titled
        // ShareDialog.
        app.zalletix.utils.share.ShareHelper.shareWithCustomEngines(baseActivity, shareContent, engines, null, null);
    }

    /**
     * Opens the card detail for the storeId in the JSON and closes this page. A missing storeId
     * skips both steps.
     */
    private void goMyCardDetail(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String storeId = jsonObject.getString("storeId");
            NavigationHelper.openMyOnceCardDetail(baseActivity, storeId);
            baseActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
