/*
 * Checks how the Umeng notification click handler the app registered routes a tapped push message
 * to a screen. open builds a UMessage from raw JSON and hands it to that handler, lets posted work
 * run, and returns the next started activity. screen shortens that intent to the simple class name
 * the tests compare. Each test logs in and drains earlier started activities first, so the intent
 * read after a tap belongs to that tap. The route table pairs each extra with the screen it must
 * open, and separate tests cover a single order id and an extra that is not a JSON object.
 */
package app.zalletix.sdk.umeng.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A tapped push notification, handed to the click handler the app registered, opens its screen. */
@RunWith(AppTestRunner.class)
public class PushRoutesTest {

    /** The screen a tap on the notification with this raw JSON opens, or null. */
    public static Intent open(String raw) throws Exception {
        Application app = Screens.app();
        // The handler is the one PushAgent holds for the application, so the tap goes through
        // whatever the app registered.
        UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        // The raw text is parsed with org.json; malformed JSON throws JSONException here, and the
        // throws clause passes it to the test.
        handler.handleMessage(app, new UMessage(new JSONObject(raw)));
        // Gives work the handler posted time to run before the started activity is read.
        Screens.settle(100);
        // Robolectric records startActivity calls; this takes the oldest one not yet read, or null
        // when the tap started nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        // An implicit intent is resolved through the package manager, so its class can be compared
        // like an explicit one; if nothing matches, the component stays null.
        if (next != null && next.getComponent() == null) next.setComponent(next.resolveActivity(app.getPackageManager()));
        return next;
    }

    private static String screen(Intent intent) {
        // The greedy .* removes everything up to the last dot, so a fully qualified MainActivity
        // class name gives MainActivity.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The app is not started (no MainActivity yet): Bob has logged in, a notification is tapped. */
    @Test
    public void eachRouteOpensItsScreen() throws Exception {
        Screens.logIn("13800000002", "abc12345");
        // Empties the queue of activities started by the log-in, so the first route's open reads
        // its own intent.
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) { }
        // There are three levels of escaping: inside the assembled message, the extra value is a
        // JSON string that unescapes to an object whose CategoryInfo field is itself JSON text.
        String category = "{\\\"CategoryInfo\\\":\\\"{\\\\\\\"FirstCategoryId\\\\\\\":\\\\\\\"1\\\\\\\",\\\\\\\"FirstCategoryName\\\\\\\":\\\\\\\"新鲜水果\\\\\\\","
                + "\\\\\\\"SecondCategoryName\\\\\\\":\\\\\\\"\\\\\\\"}\\\"}";
        // The custom URL route sends this page followed by '!@#' and a title, so page is also what
        // the web view must end up loading.
        String page = System.getProperty("zalletix.server") + "h5/a";
        // the message's "extra" and the screen its tap opens
        String[][] routes = {
            {"\"noti_type\":\"sendCoupon\"", "MainActivity"}, {"\"noti_type\":\"couponExipre\"", "NewCouponActivity"},
            {"\"noti_type\":\"signTips\"", "SignInActivity"}, {"\"noti_hotActiveInfo\":\"15401\"", "U1CityWebViewActivity"},
            {"\"noti_customUrl\":\"" + page + "!@#活动\"", "U1CityWebViewActivity"}, {"\"noti_sysMessage\":\"15001\"", "MyMsgDetailActivity"},
            {"\"noti_pointParkPage\":\"1\"", "IntegralParadiseActivity"}, {"\"noti_paidMember\":\"1\"", "U1CityWebViewActivity"},
            {"\"noti_sendCoupon\":\"1\"", "NewCouponActivity"}, {"\"noti_sendGoods\":\"12001,1\"", "OrderDetailNewActivity"},
            {"\"noti_returnGoods\":\"12001\"", "RefundGoodsOrderDetailsActivity"}, {"\"noti_refundMoney\":\"12001\"", "RefundOrderDetailActivity"},
            {"\"noti_type\":\"getIntegral\"", "IntegralDetailActivity"}, {"\"noti_type\":\"birthday\"", "MainActivity"},
            {"\"noti_walfareCoupon\":\"1\"", "NewCouponActivity"}, {"\"noti_expireService\":\"1\"", "MyServiceActivity"},
            {"\"noti_orderPickedUp\":\"12001\"", "OrderDetailNewActivity"}, {"\"noti_cashCoupon\":\"13001\"", "VoucherDetailNewActivity"},
            {"\"noti_disCountCoupon\":\"13001\"", "VoucherDetailNewActivity"}, {"\"noti_giftCoupon\":\"13001\"", "VoucherDetailNewActivity"},
            {"\"noti_welfareCoupon\":\"13001\"", "VoucherDetailNewActivity"}, {"\"noti_expireCashCoupon\":\"13001\"", "VoucherDetailNewActivity"},
            {"\"noti_expireDisCountCoupon\":\"13001\"", "VoucherDetailNewActivity"}, {"\"noti_expireGiftCoupon\":\"13001\"", "VoucherDetailNewActivity"},
            {"\"noti_expireWelfareCoupon\":\"13001\"", "VoucherDetailNewActivity"}, {"\"noti_failGroupActivity\":\"13001\"", "GroupOnDetailNewActivity"},
            {"\"noti_successGroupActivity\":\"12001\"", "OrderDetailNewActivity"}, {"\"noti_msgHome\":\"1\"", "MainActivity"},
            {"\"noti_msgMessageDetail\":\"15001\"", "MyMsgDetailActivity"}, {"\"noti_msgBrandZone\":\"1\"", "BrandPrefectureRcyActivity"},
            {"\"noti_msgNationHall\":\"1\"", "NewNationalPavilionActivity"}, {"\"noti_msgPromotion\":\"1\"", "DiscountPromotionActivity"},
            {"\"noti_msgGroup\":\"1\"", "GroupOnActivity"}, {"\"noti_msgItemDetail\":\"9001\"", "ProDetailActivity"},
            {"\"noti_msgArticleDetail\":\"15401\"", "U1CityWebViewActivity"}, {"\"noti_msgFirstCategory\":\"" + category + "\"", "NewGoodsCategoryLevelActivity"},
            {"\"noti_msgLiveTrailer\":\"1\"", "NewLiveShowChannelListViewActivity"}, {"\"noti_quickDelivery\":\"1\"", "SpeedinessActivity"},
            {"\"noti_package\":\"1\"", "DiscountPackageActivity"}, {"\"noti_nextDayService\":\"1\"", "NextDayServiceActivity"},
            {"\"noti_fullReduce\":\"1\"", "ProFullCutActivity"}, {"\"noti_customPage\":\"1\"", "CustomPageActivity"},
            {"\"noti_activityList\":\"1\"", "OffLineActivitiesListActivity"}, {"\"noti_activityDetail\":\"1\"", "OfflineActivityDetailActivity"},
            {"\"noti_customerActivityDetail\":\"1\"", "MyOfflineActivityDetailActivity"}, {"\"noti_bargainDetail\":\"1\"", "BargainDetailActivity"},
            {"\"noti_customerOffilineMsg\":\"201\"", "ConversationActivity"}, {"\"noti_allCustomer\":\"\"", "SplashActivity"},
            {"\"noti_unknown\":\"1\"", "MainActivity"},
        };
        // Routes run one after another in one session, and each open reads exactly one started
        // intent, so a route that started two screens would shift every later result.
        for (String[] route : routes) {
            // Every route uses the same body with after_open set to go_custom, so only the extra
            // decides the screen.
            Intent next = open("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":{" + route[0] + "}}");
            // route[0] is the failure message, so a mismatch names the extra that routed wrong.
            assertEquals(route[0], route[1], screen(next));
            // The system message route must also carry the message id from the extra into the
            // detail screen.
            if (route[0].contains("noti_sysMessage")) assertEquals("15001", next.getStringExtra("messageId"));
            // the URL first, the title second
            if (route[0].contains("noti_customUrl")) assertEquals(page, shadowOf((WebView) Screens.start(next).findViewById(R.id.web_view_page)).getLastLoadedUrl());
            // The offline customer-message route opens a conversation through a data URI whose
            // targetId is the extra's 201 with a dg_ prefix.
            if (route[0].contains("noti_customerOffilineMsg")) assertEquals("dg_201", next.getData().getQueryParameter("targetId"));
        }
    }

    @Test
    public void aPickUpNoticeWithOneOrderIdOpensThatOrder() throws Exception {
        Screens.logIn("13800000002", "abc12345");
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) { }
        // A noti_sendGoods value with no comma must still open the order detail, as the
        // comma-separated pair in the route table does.
        assertEquals("OrderDetailNewActivity", screen(open("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":{\"noti_sendGoods\":\"12001\"}}")));
    }

    @Test
    public void aMessageWithoutItsExtraOpensTheMainScreen() throws Exception {
        Screens.logIn("13800000002", "abc12345");
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) { }
        // Here extra is a JSON string rather than an object, and the handler must fall back to the
        // main screen instead of failing.
        assertEquals("MainActivity", screen(open("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":\"not an object\"}")));
    }
}
