/*
 * Tests the app's web container activity. It covers pages served by the test server, links whose
 * WebViewClient opens native screens instead, and the JavaScript bridge objects the container
 * registers for page buttons and titles. Before each test, the agreement link on the SMS log-in
 * screen is tapped and the intent it starts is kept, so every test starts fresh containers from
 * that intent. get fetches a URL and returns the status code followed by the body, so one string
 * checks both. web reaches Robolectric's shadow of the container's WebView for loaded URLs, the
 * client and the bridges. The sharing test opens an article through PushRoutesTest and follows the
 * links the share panel produces.
 */
package app.zalletix.view.H5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.sdk.umeng.push.PushRoutesTest;
import app.zalletix.view.login.LoginBySMSActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

/** The H5 container: its pages from the server replacement, the links it routes to native screens and the page buttons. */
@RunWith(AppTestRunner.class)
public class H5JobsTest {

    /**
     * Set before each test by openAgreement; tests start it again whenever they need a fresh
     * container.
     */
    private Intent container;

    /** The container as the log-in screen opens it: the agreement link. */
    @Before
    public void openAgreement() throws Exception {
        // Logs in first; the SMS log-in screen is then started directly, and its protocol text
        // opens the container.
        Screens.logIn("13800000001", "123456");
        LoginBySMSActivity login = Screens.start(LoginBySMSActivity.class);
        Screens.tap(login.findViewById(R.id.protocol_tv));
        // Allows two seconds for the tap to start the container, whose class the assert then pins.
        container = Screens.waitForNextScreen(login, 2000);
        assertEquals(U1CityWebViewActivity.class.getName(), container.getComponent().getClassName());
    }

    public static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request on its first call; codes of 400 and above keep their
        // body on the error stream, and getInputStream throws for them.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Scanner with the \A delimiter reads the whole stream as one token; a found page
            // gives '200<html>…' and a missing one starts with '404'. An empty body makes next()
            // throw NoSuchElementException.
            return c.getResponseCode() + new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static ShadowWebView web(U1CityWebViewActivity a) {
        // Robolectric's WebView loads nothing, but its shadow records the last loaded URL, the
        // client and the registered JavaScript interfaces, which the tests read and call.
        return shadowOf((WebView) a.findViewById(R.id.web_view_page));
    }

    @Test
    public void theAgreementPageIsServedAndShown() throws Exception {
        U1CityWebViewActivity a = Screens.start(container);
        // The URL the container loaded is fetched again over HTTP, so the agreement title is
        // checked as the server sends it.
        String page = get(web(a).getLastLoadedUrl());
        assertTrue(page, page.startsWith("200") && page.contains("<title>用户注册协议</title>"));
        // An unknown page name must give 404, which shows the 200 above came from a real page.
        assertTrue(get(web(a).getLastLoadedUrl().replace("ldyUserRegister", "noSuchPage")).startsWith("404"));
        // the page reports its title through the bridge the activity registered
        ((WebSourceJsHandler) web(a).getJavascriptInterface("local_obj")).showSource(6, "用户注册协议");
        // Lets the title update posted from the bridge call run before the title view is read.
        Screens.settle(100);
        assertTrue(Screens.texts(a.findViewById(R.id.tv_web_title)).contains("用户注册协议"));
    }

    @Test
    public void eachRoutedLinkOpensItsNativeScreen() throws Exception {
        // Each link is this h5 prefix on the test server plus a route path and query.
        String h5 = System.getProperty("zalletix.server") + "h5/";
        String[][] routes = {
                {"myIntegral?tmallShopId=1", "integral.IntegralParadiseActivity"},
                {"shopCart?tmallShopId=1&storeId=11", "shopcart.ShopCartActivity"},
                {"home?tmallShopId=1&templateId=19001", "homepage.custompage.CustomPageActivity"},
                {"home?tmallShopId=1&fromType=6", "MainActivity"},
                {"personWallet?tmallShopId=1", "customer.MyWalletActivity"},
                {"toPayPassword?tmallShopId=1", "customer.ModifyPayPwdActivity"},
                {"cardDetail?cardId=19001&storeId=11", "CardDetailActivity"},
                {"businessItemDetail?businessItemId=19001&storeId=11", "StoreServiceDetailActivity"},
                {"easyPromotionItemPackage?promotionId=19001", "DiscountPackageActivity"},
                {"easyPromotionGroup?groupType=1", "GroupOnActivity"},
                {"easyPromotionBargain?bargainType=1", "BusinessBargainListActivity"},
                {"bargainDetail?myBargainId=19001", "BargainDetailActivity"},
                {"easyPromotionNOptionalDetail?promotionNOptionalId=19001", "NYuanOptionalActivity"},
                {"pay/payMemberSuccess?tradeNo=19001", "PayVipSuccessActivity"},
                {"pay/paySuccess?tradeId=19001&tradeNo=190011", "OrderDetailNewActivity"},
                {"pay/payFailed?tradeId=19001&tradeNo=190011", "PayNewActivity"},
                {"channelStoreList?storeId=12", "MainActivity"},
        };
        // A fresh container for each route, so a screen one route started cannot be read as
        // another's.
        for (String[] route : routes) {
            U1CityWebViewActivity a = Screens.start(container);
            // true means the client kept the link from the web view and handled it, here by
            // starting a native screen.
            assertTrue(route[0], web(a).getWebViewClient().shouldOverrideUrlLoading((WebView) a.findViewById(R.id.web_view_page), h5 + route[0]));
            Intent next = Screens.waitForNextScreen(a, 3000);
            assertNotNull(route[0] + " opened nothing", next);
            // Only the end of the class name is compared, so a route gives as much of the package
            // as it needs, such as customer.MyWalletActivity.
            assertTrue(route[0] + " opened " + next.getComponent(), next.getComponent().getClassName().endsWith(route[1]));
        }
        // a plain page of the shop and a page elsewhere load in the container
        U1CityWebViewActivity a = Screens.start(container);
        WebView view = a.findViewById(R.id.web_view_page);
        // A shop page with no native screen, and a page on another host, both return false and
        // load inside the container.
        assertFalse(web(a).getWebViewClient().shouldOverrideUrlLoading(view, h5 + "articleDetail?id=19001&tmallShopId=1"));
        assertFalse(web(a).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/page"));
        // The article that stays in the container is served with its content by the test server.
        assertTrue(get(h5 + "articleDetail?id=19001").contains("春季新品上市"));
    }

    @Test
    public void eachPageButtonDoesItsStep() throws Exception {
        // Each row holds the action code a page passes to clickOnAndroid, its string argument (an
        // id, JSON text, or empty when unused), and the end of the activity it must open.
        Object[][] actions = {
                {13, "", "integral.IntegralParadiseActivity"},
                {28, "", "integral.IntegralTaskActivity"},
                {10, "{\"businessId\":\"1\",\"storeId\":\"11\"}", "shopcart.ShopCartActivity"},
                {24, "", "MainActivity"},
                {25, "", "MainActivity"},
                {12, "19001", "OrderDetailNewActivity"},
                {11, "", "OrdersListActivity"},
                {9, "190011", "PaySucceedActivity"},
                {22, "", "H5.U1CityWebViewActivity"},
                {27, "{\"couponType\":\"1\",\"recordId\":\"19001\"}", "VoucherDetailNewActivity"},
                {26, "{\"activityType\":\"1\",\"activityId\":\"19001\"}", "DiscountPromotionActivity"},
                {26, "{\"activityType\":\"3\",\"activityId\":\"19002\"}", "ProFullCutActivity"},
                {26, "{\"activityType\":\"4\",\"activityId\":\"19003\"}", "GroupOnActivity"},
                {14, "{\"storeId\":\"11\",\"storeName\":\"Demo\"}", "ScanEatActivity"},
        };
        for (Object[] action : actions) {
            U1CityWebViewActivity a = Screens.start(container);
            AndroidClickJsHandler bridge = (AndroidClickJsHandler) web(a).getJavascriptInterface("androidClick");
            // clickOnAndroid must return 1 for code 10, the cart step, and -1 for every other code
            // in the table; the message names the code.
            assertEquals(action[0] + "", (int) action[0] == 10 ? 1 : -1, bridge.clickOnAndroid((int) action[0], (String) action[1]));
            Intent next = Screens.waitForNextScreen(a, 3000);
            assertNotNull(action[0] + " opened nothing", next);
            assertTrue(action[0] + " opened " + next.getComponent(), next.getComponent().getClassName().endsWith((String) action[2]));
            // the order list, pay success and scan steps leave the page
            assertEquals(action[0] + "", (int) action[0] == 11 || (int) action[0] == 9 || (int) action[0] == 14, a.isFinishing());
        }
        // Code 4 starts no screen but finishes the container, which is checked after 100 ms of
        // posted work.
        U1CityWebViewActivity a = Screens.start(container);
        ((AndroidClickJsHandler) web(a).getJavascriptInterface("androidClick")).clickOnAndroid(4, "");
        Screens.settle(100);
        assertTrue(a.isFinishing());
    }

    private static void pick(String platform) {
        // The share panel is taken as the most recent dialog Robolectric saw.
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no share panel", panel);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case; the first
        // match is tapped.
        panel.getWindow().getDecorView().findViewsWithText(found, platform, android.view.View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(found.get(0));
        // Gives the chosen share step time to finish before its result is read.
        Screens.settle(1500);
    }

    @Test
    public void anArticleSharedBySmsOrCopiedLinkCarriesItsShortLink() throws Exception {
        // the article opens from its notification with its share button shown
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) { }
        // The article opens the way its push notification opens it, so its share button is shown.
        U1CityWebViewActivity a = Screens.start(PushRoutesTest.open("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":{\"noti_hotActiveInfo\":\"19001\"}}"));
        WebView view = a.findViewById(R.id.web_view_page);
        // Robolectric never finishes loading a page, so the client's onPageFinished is called by
        // hand with the loaded URL.
        web(a).getWebViewClient().onPageFinished(view, web(a).getLastLoadedUrl());
        Screens.tap(a.findViewById(R.id.iv_web_share));
        pick("短信");
        Intent sms = Screens.waitForNextScreen(a, 3000);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        // The short link is everything from the first 'http' in the SMS body to its end.
        String shortUrl = body.substring(body.indexOf("http"));
        assertTrue(body, shortUrl.startsWith(System.getProperty("zalletix.server") + "s/"));
        HttpURLConnection c = (HttpURLConnection) new URL(shortUrl).openConnection();
        // Redirects are not followed, so the short link's Location header shows the long link it
        // points to.
        c.setInstanceFollowRedirects(false);
        String target = c.getHeaderField("Location");
        // The long link must carry the article id, the sharing agent's id and platform 8, which
        // the SMS share uses.
        assertTrue(target, target.contains("articleDetail?id=19001") && target.contains("shareAgentId=1001") && target.contains("platformId=8"));

        Screens.tap(a.findViewById(R.id.iv_web_share));
        pick("复制链接");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text is the short link itself; its redirect must carry platform 7, where the
        // SMS share carried 8.
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        c = (HttpURLConnection) new URL(copied).openConnection();
        c.setInstanceFollowRedirects(false);
        assertTrue(copied, c.getHeaderField("Location").contains("platformId=7"));
    }
}
