/*
 * Tests checkout and order actions against the test server, mixing taps with direct HTTP calls.
 * The checkout pages are web pages: the container intent carries a WebPageBean with a url and POST
 * body. http fetches that page as the web view would, and the test pulls the submit link out with
 * a regex and calls it. The redirect it gets back is handed to the web view client, which makes
 * the app open its native pay or order screen. payByBalance, openOrder and shown are shared
 * helpers. Order actions are found by their button text inside order_action_view, and
 * CouponJobsTest.row and next find a list row by text and the next screen of a class.
 */
package app.zalletix.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.evaluate.EvaluateDetailActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Checkout from the cart, paying by balance, and the order's actions from the order list. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /** A GET (body null) or POST as the web view sends it, not following redirects: status, Location or page. */
    public static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 302's Location, which carries the next app link,
        // reaches the caller.
        c.setInstanceFollowRedirects(false);
        // A null body means GET; a body sets doOutput, which makes HttpURLConnection send a POST.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A 302 returns only its Location value, with no status in front.
        if (c.getResponseCode() == 302) return c.getHeaderField("Location");
        // Statuses of 400 and above are read from the error stream, because getInputStream throws
        // for them.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Any other answer is its status followed directly by the whole body, so a refusal
            // reads like "400…"; the \A delimiter makes next() return everything as one token.
            return c.getResponseCode() + new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** The view showing exactly text under root. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches views whose text contains the string, ignoring case; the first match in
        // the walk is returned.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The failure message lists every text under root to show what was there instead.
        if (found.isEmpty()) throw new AssertionError("nothing shows " + text + ": " + Screens.texts(root));
        return found.get(0);
    }

    static String shown(Activity a, String text) {
        // Waits on the whole window for up to 10 seconds and returns everything shown.
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    /** Picks the pay method at position, gets the SMS code and pays with code and password. */
    static void payByBalance(PayNewActivity pay, String mobile, String code, String password) {
        ListView methods = pay.findViewById(R.id.plain_list_lv);
        Screens.waitForText(methods, "余额支付", 10000);
        // The balance method is the third row (index 2) and must be on screen before it is
        // clicked.
        View row = methods.getChildAt(2);
        assertTrue(Screens.reachable(row));
        methods.performItemClick(row, 2, 2);
        // A null code means fetch a real one: tap send, let the request settle, read it from the
        // server; a given code such as 000000 is typed as it is.
        if (code == null) {
            Screens.tap(pay.findViewById(R.id.plain_first_btn));
            Screens.settle(500);
            code = AppTestRunner.server().verifyCode(mobile);
        }
        Screens.type(pay.findViewById(R.id.plain_second_et), code);
        Screens.type(pay.findViewById(R.id.plain_input_et), password);
        Screens.tap(pay.findViewById(R.id.plain_second_btn));
        // The settle lets the pay request answer before the caller checks a toast or the next
        // screen.
        Screens.settle(800);
    }

    /** The order detail, opened from its row in the order list of tab (as the member tab opens the list). */
    static OrderDetailNewActivity openOrder(int tab, String tid) throws Exception {
        // The tab goes in as EXTRA_ORDER_TAB_ID; in these tests 1 lists unpaid orders, 3 sent ones
        // and 4 received ones.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), OrdersListActivity.class).putExtra("EXTRA_ORDER_TAB_ID", tab);
        OrdersListActivity orders = Screens.start(list);
        Screens.tap(CouponJobsTest.row(orders, R.id.recycler_view, tid));
        return CouponJobsTest.next(orders, OrderDetailNewActivity.class);
    }

    @Test
    public void checkoutThenPayByBalanceAndTheOrderShowsAsPaid() throws Exception {
        MainActivity main = Screens.openMain("13812000002", "pass1200");
        // Tab 3 of Main holds the cart list.
        Screens.tab(main, 3);
        Screens.waitForText(main.findViewById(R.id.cart_list_rv), "全脂纯牛奶", 15000);
        // The cart totals 49 before postage.
        Screens.waitForText(main.findViewById(R.id.total_amount_tv), "49", 10000);
        Screens.tap(main.findViewById(R.id.settle_btn));
        Intent check = Screens.waitForNextScreen(main, 8000);
        assertEquals(U1CityWebViewActivity.class.getName(), check.getComponent().getClassName());

        // the container posts the cart's order to the order check page
        WebPageBean bean = (WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN");
        // Posting the bean's body to its url is the container's first load of the order check
        // page.
        String page = http(bean.getWebPageUrl(), bean.getPostKeyValue());
        // The payable 57.00 is 8.00 above the 49.00 goods.
        assertTrue(page, page.contains("全脂纯牛奶 250ml×12 ¥49.00 x1") && page.contains("应付：¥57.00") && page.contains("湖滨南路12号"));
        Matcher submit = Pattern.compile("href=\"([^\"]*genOrder[^\"]*)\">提交订单").matcher(page);
        assertTrue(page, submit.find());
        // The href is HTML-escaped, so &amp; is turned back into & to get a usable query.
        String genOrder = submit.group(1).replace("&amp;", "&");

        // the submit link loads in the page, and its answer leads on to the native pay screen
        U1CityWebViewActivity web = Screens.start(check);
        WebView view = web.findViewById(R.id.web_view_page);
        // false means the web view loads the genOrder link itself rather than the app taking it
        // over.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, genOrder));
        // Calling genOrder creates the order and answers with a redirect to pay/payOrder carrying
        // its tradeId.
        String payOrder = http(genOrder, null);
        assertTrue(payOrder, payOrder.contains("pay/payOrder?tradeId="));
        // Because http puts the status first, a refused second call begins with 400.
        assertTrue(http(genOrder, null).startsWith("400"));      // an order is made once
        // Handing the payOrder link to the web view client makes the app open its native pay
        // screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, payOrder);
        PayNewActivity pay = CouponJobsTest.next(web, PayNewActivity.class);
        assertTrue(shown(pay, "应付: ¥57.00").contains("应付: ¥57.00"));
        // WeChat pays nothing here: the fail page shows the order's amount
        ListView methods = pay.findViewById(R.id.plain_list_lv);
        // Row 0 is WeChat pay.
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        Screens.tap(pay.findViewById(R.id.plain_second_btn));
        assertTrue(shown(CouponJobsTest.next(pay, app.zalletix.view.pay.PayFailActivity.class), "¥57.00").contains("支付金额: ¥57.00"));
        // The same pay screen is used again after the fail screen; a null code fetches a real SMS
        // code, and 135246 is the pay password.
        payByBalance(pay, "13812000002", null, "135246");
        PaySucceedActivity paid = CouponJobsTest.next(pay, PaySucceedActivity.class);
        // The success screen shows the status and the amount paid, separated by a newline.
        assertTrue(shown(paid, "实付：¥57.00").contains("待发货\n实付：¥57.00"));

        // the member tab's "waiting to send" list shows it, the cart no longer holds it
        Screens.tab(main, 4);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Kate", 15000);
        // One order is waiting to be sent, and the trailing bar comes from Screens.texts.
        assertEquals("1|", Screens.waitForText(main.findViewById(R.id.tv_waiting_send_num), "1", 5000));
        Screens.tap(main.findViewById(R.id.rl_waiting_send));
        OrdersListActivity orders = CouponJobsTest.next(main, OrdersListActivity.class);
        // The tradeId runs from after "tradeId=" (8 characters) to the next '&', e.g.
        // "…?tradeId=12345&x=1" gives "12345"; an '&' must follow it.
        String tid = payOrder.substring(payOrder.indexOf("tradeId=") + 8, payOrder.indexOf('&', payOrder.indexOf("tradeId=")));
        assertTrue(Screens.texts(CouponJobsTest.row(orders, R.id.recycler_view, tid)).contains("待发货"));
    }

    @Test
    public void buyNowFromTheGoodsDetailMakesAnOrderOfThatGoodsAlone() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), app.zalletix.view.productDetail.ProDetailActivity.class)
                .putExtra("itemId", "9001").putExtra("ItemType", "1").putExtra("storeId", "11");
        Activity detail = Screens.start(goods);
        shown(detail, "赣南脐橙 5斤装");
        Screens.tap(detail.findViewById(R.id.buy_btn));
        // Buy opens the SKU dialog, and its confirm takes the choice as it stands.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sku_dialog_confirm_btn));
        Intent check = Screens.waitForNextScreen(detail, 8000);
        WebPageBean bean = (WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN");
        String page = http(bean.getWebPageUrl(), bean.getPostKeyValue());
        // Again 8.00 over the goods, 39.90 to 47.90, at this account's address.
        assertTrue(page, page.contains("赣南脐橙 5斤装 ¥39.90 x1") && page.contains("应付：¥47.90") && page.contains("仙岳路8号"));
        Matcher submit = Pattern.compile("href=\"([^\"]*genOrder[^\"]*)\">提交订单").matcher(page);
        assertTrue(page, submit.find());
        // The order is only created here, not paid, so it lists under unpaid tab 1.
        String payOrder = http(submit.group(1).replace("&amp;", "&"), null);
        String tid = payOrder.substring(payOrder.indexOf("tradeId=") + 8, payOrder.indexOf('&', payOrder.indexOf("tradeId=")));
        String shown = shown(openOrder(1, tid), "47.90");
        assertTrue(shown, shown.contains("待付款") && shown.contains("赣南脐橙 5斤装"));
    }

    @Test
    public void pointsGoodsSentByExpressBecomeAPaidOrderOnce() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        app.zalletix.view.integral.IntegralParadiseActivity hub = Screens.start(app.zalletix.view.integral.IntegralParadiseActivity.class);
        shown(hub, "积分好礼 保温杯 500ml");
        android.support.v7.widget.RecyclerView list = hub.findViewById(R.id.recycler_view);
        // Scrolling first lays out position 2, since findViewHolderForAdapterPosition gives null
        // for a position with no view.
        list.scrollToPosition(2);
        Screens.settle(200);
        Screens.tap(list.findViewHolderForAdapterPosition(2).itemView);
        Activity detail = CouponJobsTest.next(hub, app.zalletix.view.integral.IntegralExchangeProDetailActivity.class);
        shown(detail, "兑换须知");
        Screens.tap(detail.findViewById(R.id.exchange_tv));
        // Choosing express delivery opens the SKU dialog, which becomes the latest dialog for the
        // colour choice.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_ExpressDelivery));
        android.app.Dialog sku = ShadowDialog.getLatestDialog();
        Screens.tap(withText(sku.getWindow().getDecorView(), "黑色"));
        Screens.tap(sku.findViewById(R.id.sku_dialog_confirm_btn));
        Intent confirm = Screens.waitForNextScreen(detail, 8000);
        String url = ((WebPageBean) confirm.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The exchange confirm page is fetched by its url with a plain GET.
        String page = http(url, null);
        assertTrue(page, page.contains("积分好礼 保温杯 500ml 黑色 x1") && page.contains("所需积分：300") && page.contains("仙岳路8号"));
        Matcher submit = Pattern.compile("href=\"([^\"]*redeemOrder[^\"]*)\">确认兑换").matcher(page);
        assertTrue(page, submit.find());
        String link = submit.group(1).replace("&amp;", "&");
        String paid = http(link, null);
        // Redeeming pays with points, so the answer goes straight to paySuccess instead of a pay
        // screen.
        assertTrue(paid, paid.contains("pay/paySuccess?tradeId="));
        assertTrue(http(link, null).contains("已达到兑换上限"));      // one a customer

        // the page's answer opens the order, paid and waiting to be sent
        U1CityWebViewActivity web = Screens.start(confirm);
        WebView view = web.findViewById(R.id.web_view_page);
        // The paySuccess link makes the app open the order detail.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, paid);
        String shown = shown(CouponJobsTest.next(web, OrderDetailNewActivity.class), "待发货");
        assertTrue(shown, shown.contains("积分好礼 保温杯 500ml"));
    }

    @Test
    public void aWrongSmsCodeOrPayPasswordIsRefusedAndTheBalanceStays() throws Exception {
        Screens.logIn("13812000003", "pass1200");
        // Order 1200301 is unpaid, so it is in tab 1.
        OrderDetailNewActivity order = openOrder(1, "1200301");
        assertTrue(shown(order, "待付款").contains("待付款"));
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "立即支付"));
        PayNewActivity pay = CouponJobsTest.next(order, PayNewActivity.class);
        // The pay screen shows 200.00 available and 106.00 to pay.
        assertTrue(shown(pay, "可用¥200.00").contains("106.00"));
        payByBalance(pay, "13812000003", "000000", "135246");
        assertEquals("验证码错误或已失效", Screens.toastText());
        // Each retry starts a fresh pay screen from a copy of the same intent, so it doesn't begin
        // in the failed screen's state.
        pay = Screens.start(new Intent(pay.getIntent()));
        payByBalance(pay, "13812000003", null, "111111");
        assertEquals("交易密码错误", Screens.toastText());
        pay = Screens.start(new Intent(pay.getIntent()));
        // Both refused payments leave the available balance at 200.00.
        assertTrue(shown(pay, "可用¥200.00").contains("可用¥200.00"));
        // WeChat pays nothing here: no WeChat is installed, and the order stays unpaid
        ListView methods = pay.findViewById(R.id.plain_list_lv);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        Screens.tap(pay.findViewById(R.id.plain_second_btn));
        Screens.settle(500);
        assertEquals("未安装微信，无法支付", Screens.toastText());
        CouponJobsTest.next(pay, app.zalletix.view.pay.PayFailActivity.class);
        // Reopening the order shows it still unpaid after the failed WeChat try.
        assertTrue(shown(openOrder(1, "1200301"), "待付款").contains("待付款"));
    }

    @Test
    public void anUnpaidOrderIsCancelledOnce() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(1, "1200401");
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "取消订单"));
        // The right button of the confirm dialog carries out the cancel.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right_tv));
        assertTrue(shown(order, "已取消").contains("已取消"));
        // Once cancelled, the order no longer offers payment.
        assertFalse(Screens.texts(order.findViewById(R.id.order_action_view)).contains("立即支付"));
    }

    @Test
    public void aSentOrderIsConfirmedAsReceived() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(3, "1200404");
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "确认收货"));
        // The dialog's OK confirms receipt, and the order moves to a finished trade.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.order_confirm_receive_ok_tv));
        assertTrue(shown(order, "交易成功").contains("交易成功"));
        assertEquals("确认收货成功", Screens.toastText());
    }

    @Test
    public void aPaidPickUpOrderShowsItsPickUpCode() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(2, "1200412");
        assertTrue(shown(order, "实付").contains("运费：¥0.00\n实付：¥25.80"));     // picked up: no post
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "查看提货码"));
        String code = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The pick-up code dialog names the order number and the shop to show it at.
        assertTrue(code, code.contains("1200412") && code.contains("请到Zalletix Demo Shop (Xiamen)出示提货码"));
    }

    @Test
    public void theLogisticsOfASentOrder() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(3, "1200403");
        Screens.tap(order.findViewById(R.id.bt_page_action));
        Activity logistics = CouponJobsTest.next(order, app.zalletix.view.order.orderExpress.LogisticsDetailActivity.class);
        String shown = shown(logistics, "快件已从厦门转运中心发出");
        // The single-parcel order opens the plain logistics screen with its carrier, waybill and
        // state.
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("SF1200403") && shown.contains("运输中"));

        order = openOrder(3, "1200411");      // sent in two parcels
        Screens.tap(order.findViewById(R.id.bt_page_action));
        // An order sent in more than one parcel opens the multi-parcel logistics screen instead.
        shown = shown(CouponJobsTest.next(order, app.zalletix.view.order.orderExpress.MultiLogisticsDetailActivity.class), "大米已揽收");
        assertTrue(shown, shown.contains("包裹1") && shown.contains("YT1200411") && shown.contains("包裹2") && shown.contains("韵达快递"));
    }

    @Test
    public void aRefundIsAppliedForAndACashOnDeliveryOrderCancelledThroughItsApplication() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(2, "1200402");
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "申请退款"));
        Activity apply = CouponJobsTest.next(order, RefundOrderApplyNewActivity.class);
        Screens.tap(apply.findViewById(R.id.bt_page_action));
        // Submitting with no reason picked is refused with a toast.
        assertEquals("请选择原因", Screens.toastText());
        Screens.tap(CouponJobsTest.row(apply, R.id.recycler_view, "商品质量问题"));
        Screens.type(apply.findViewById(R.id.et_refund_remark), "米袋破了");
        Screens.tap(apply.findViewById(R.id.bt_page_action));
        assertEquals("申请已提交", Screens.toastText());
        // A submitted application closes its screen.
        assertTrue(apply.isFinishing());

        // the member tab's after-sale list shows it, and its detail the reason
        RefundListActivity refunds = Screens.start(RefundListActivity.class);
        Screens.tap(CouponJobsTest.row(refunds, R.id.recycler_view, "1200402"));
        Activity detail = CouponJobsTest.next(refunds, RefundOrderDetailActivity.class);
        String shown = shown(detail, "米袋破了");
        // The refund detail shows the typed remark, the chosen reason, the amount of 77.00 and the
        // refunding state.
        assertTrue(shown, shown.contains("退款中") && shown.contains("商品质量问题") && shown.contains("77.00"));
        order = openOrder(2, "1200402");
        assertFalse(Screens.texts(order.findViewById(R.id.order_action_view)).contains("申请退款"));    // once

        order = openOrder(2, "1200409");
        // For this cash-on-delivery order, cancel opens a cancel application instead of cancelling
        // at once.
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "取消订单"));
        Activity cancel = CouponJobsTest.next(order, RefundCancelApplyActivity.class);
        Screens.tap(CouponJobsTest.row(cancel, R.id.recycler_view, "不想要了"));
        Screens.tap(cancel.findViewById(R.id.bt_page_action));
        assertEquals("取消申请已提交", Screens.toastText());
        // Tab 0 shows the order under cancel review.
        assertTrue(shown(openOrder(0, "1200409"), "取消审核中").contains("取消审核中"));
        refunds = Screens.start(RefundListActivity.class);
        Screens.tap(CouponJobsTest.row(refunds, R.id.recycler_view, "1200409"));
        shown = shown(CouponJobsTest.next(refunds, app.zalletix.view.order.refundOrder.RefundCancelDetatilActivity.class), "货到付款");
        assertTrue(shown, shown.contains("取消审核中") && shown.contains("1200409") && shown.contains("退款原因：不想要了"));
    }

    @Test
    public void aReceivedOrdersGoodsAreReturned() throws Exception {
        Screens.logIn("13812000004", "pass1200");
        OrderDetailNewActivity order = openOrder(4, "1200405");
        Screens.tap(withText(order.findViewById(R.id.order_action_view), "申请退货"));
        Activity goods = CouponJobsTest.next(order, RefundGoodsSelectionActivity.class);
        Screens.tap(goods.findViewById(R.id.bt_page_action));
        // Submitting with no goods picked is refused with a toast.
        assertEquals("请选择要退货的商品", Screens.toastText());
        Screens.tap(CouponJobsTest.row(goods, R.id.recycler_view, "全脂纯牛奶"));
        Screens.tap(goods.findViewById(R.id.bt_page_action));
        Activity apply = CouponJobsTest.next(goods, RefundOrderApplyNewActivity.class);
        // One milk item can be refunded at 49.0.
        assertTrue(shown(apply, "可退金额：¥49.0").contains("可退金额：¥49.0"));
        Screens.tap(CouponJobsTest.row(apply, R.id.recycler_view, "商品质量问题"));
        Screens.tap(apply.findViewById(R.id.bt_page_action));
        assertEquals("申请已提交", Screens.toastText());

        RefundListActivity refunds = Screens.start(RefundListActivity.class);
        Screens.tap(CouponJobsTest.row(refunds, R.id.recycler_view, "1200405"));
        // The refund list's detail shows the return in progress for 49.00.
        String shown = shown(CouponJobsTest.next(refunds, RefundOrderDetailActivity.class), "退货退款中");
        assertTrue(shown, shown.contains("退货退款中") && shown.contains("49.00"));
        // as a push of the return opens it
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RefundGoodsOrderDetailsActivity.class).putExtra("return_goods_id", "1200405"));
        assertTrue(shown(detail, "全脂纯牛奶 250ml×12 x1").contains("退货退款中"));
    }

    @Test
    public void aReceivedGoodsIsReviewedOnceFromTheReviewCentre() throws Exception {
        MainActivity main = Screens.openMain("13812000004", "pass1200");
        Screens.tab(main, 4);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Mia", 15000);
        Screens.tap(main.findViewById(R.id.rl_to_evaluate));
        EvaluatsCenterActivity centre = CouponJobsTest.next(main, EvaluatsCenterActivity.class);
        Screens.tap(CouponJobsTest.row(centre, R.id.recycler_view, "烟台红富士苹果"));
        EvaluateDetailActivity review = CouponJobsTest.next(centre, EvaluateDetailActivity.class);
        // a photo from the gallery through the picker, uploaded before the review is sent
        Screens.tap(review.findViewById(R.id.iv_showicon));
        // The review starts a picker for a result; the test drives the picker and its gallery
        // request by hand.
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        Activity picker = Screens.start(pick);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        java.io.File png = new java.io.File(picker.getCacheDir(), "apple.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // A blank 60 by 60 PNG in the picker's cache stands for the chosen photo.
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer goes to the picker first, then the picker's own result is passed to
        // the review with the request intent that started it.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View photos = review.findViewById(R.id.recycleview_pic);
        // Polls up to 40 times at 200 ms until the photo list shows, which the later upload
        // depends on.
        for (int t = 0; t < 40 && photos.getVisibility() != View.VISIBLE; t++) Screens.settle(200);
        assertEquals(View.VISIBLE, photos.getVisibility());
        Screens.type(review.findViewById(R.id.et_inputTitle), "很甜，很新鲜");
        Screens.tap(review.findViewById(R.id.toolbar_right_tv));
        // Polls for the success toast, since the photo upload and the review request run
        // asynchronously.
        for (int t = 0; t < 40 && !"评论成功！".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("评论成功！", Screens.toastText());
        assertTrue(review.isFinishing());
        centre = Screens.start(EvaluatsCenterActivity.class);
        String row = Screens.texts(CouponJobsTest.row(centre, R.id.recycler_view, "烟台红富士苹果"));
        // The reviewed row now shows the review text.
        assertTrue(row, row.contains("已评价：很甜，很新鲜"));
        Screens.tap(CouponJobsTest.row(centre, R.id.recycler_view, "烟台红富士苹果"));
        review = CouponJobsTest.next(centre, EvaluateDetailActivity.class);
        Screens.tap(review.findViewById(R.id.toolbar_right_tv));
        Screens.settle(500);
        // A second review of the same goods is refused with a toast.
        assertEquals("您已评价过该商品", Screens.toastText());
    }
}
