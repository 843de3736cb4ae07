/*
 * The tests walk the points screens. hub() logs in and starts IntegralParadiseActivity directly,
 * while the first test reaches it through the member tab. Here tapOpens waits only 5 s and checks
 * the class of the requested screen, open() also starts it, and exchangeDetail() scrolls the hub's
 * list to a position and opens that entry. Tests where a sign-in or exchange succeeds use their
 * own account and start the hub again to read the new balance from the server. The last test
 * points AppSession.apiUrl at an unanswered address and puts it back in finally.
 */
package app.zalletix.view.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.IntegralExchangeModeDialog;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.integral.shareticket.AllShareTicketActivity;
import app.zalletix.view.integral.shareticket.MyShareJobActivity;
import app.zalletix.view.integral.shareticket.ShareTicketActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The points area from the member tab: the hub, sign-in, tasks, exchanges with their records and
 * the share tickets, against the server replacement. Seed accounts 1381600000x, one per test that
 * changes points.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsJobsTest {

    private static IntegralParadiseActivity hub(String mobile, String password) throws Exception {
        // Screens.logIn signs the account in without going through the log-in screen.
        Screens.logIn(mobile, password);
        return Screens.start(IntegralParadiseActivity.class);
    }

    /** Taps v; the screen it opens must be of class cls. */
    private static Intent tapOpens(Activity from, View v, Class<? extends Activity> cls) {
        Screens.tap(v);
        Intent next = Screens.waitForNextScreen(from, 5000);
        // Comparing against null when no screen opened fails with the expected class name instead
        // of a NullPointerException.
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Taps v and starts the screen it opens, which must be of class cls. */
    private static <T extends Activity> T open(Activity from, View v, Class<T> cls) throws Exception {
        return Screens.start(tapOpens(from, v, cls));
    }

    /** The shown view whose text is text (a layout may hold hidden twins of an id). */
    private static View shown(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the string,
        // case-insensitively, so the first one actually shown is taken.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // isShown needs the view and all its ancestors to be visible, which skips hidden twins
            // that share the text.
            if (v.isShown()) return v;
        }
        throw new AssertionError("no " + text + " shown");
    }

    private static String waitFor(Activity a, String text) {
        String shown = Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    /** The hub's exchange entry at position (1 is the first after the head). */
    private static IntegralExchangeProDetailActivity exchangeDetail(IntegralParadiseActivity hub, int position) throws Exception {
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.recycler_view);
        // Scrolling first lays the row out; findViewHolderForAdapterPosition returns null for a
        // position that isn't laid out, and the 200 ms settle lets the layout happen.
        list.scrollToPosition(position);
        Screens.settle(200);
        return open(hub, list.findViewHolderForAdapterPosition(position).itemView, IntegralExchangeProDetailActivity.class);
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberTabOpensTheHubWithBalanceExchangesAndAdvert() throws Exception {
        // AppSession.integralAdShown is static; setting it false before opening the hub is what
        // lets the advert show in this test.
        AppSession.integralAdShown = false;      // a new start of the app shows the advert once
        MainActivity main = Screens.openMain("13816000001", "pts16001");
        Screens.tab(main, 4);
        IntegralParadiseActivity hub = open(main, main.findViewById(R.id.my_integral_ll), IntegralParadiseActivity.class);
        String shown = waitFor(hub, "10元代金券");
        // The dump joins label and value with "|", so the balance must be exactly 500.
        assertTrue(shown, shown.contains("我的积分|500|"));
        assertTrue(shown, shown.contains("积分好礼 保温杯 500ml|300积分"));
        Dialog advert = null;
        // Every shown dialog is scanned, and the last one still showing that holds the advert
        // image is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_ad_bg) != null) advert = d;
        }
        assertTrue("the hub's advert shows", advert != null);
        // the advert links to the daily sign-in
        tapOpens(hub, advert.findViewById(R.id.iv_ad_bg), SignInActivity.class);
        // Tapping the advert also dismisses it.
        assertFalse(advert.isShowing());
    }

    @Test
    public void signInEarnsItsPointsOnceADayAndSwitchesTheReminder() throws Exception {
        IntegralParadiseActivity hub = hub("13816000002", "pts16002");
        // The account starts at 40 points; a sign-in worth 5 makes 45.
        waitFor(hub, "我的积分|40|");
        SignInActivity sign = open(hub, hub.findViewById(R.id.rl_sign), SignInActivity.class);
        String shown = waitFor(sign, "当前积分：45");
        assertTrue(shown, shown.contains("今日签到 +5 积分"));
        assertTrue(shown, shown.contains("已连续签到 1 天"));

        // a second sign-in the same day earns nothing
        hub = Screens.start(IntegralParadiseActivity.class);
        waitFor(hub, "我的积分|45|");
        sign = open(hub, hub.findViewById(R.id.rl_sign), SignInActivity.class);
        shown = waitFor(sign, "当前积分：45");
        // The second sign-in screen says the day is done and shows no +5.
        assertTrue(shown, shown.contains("今日已签到") && !shown.contains("+5"));

        // the earned points are listed in the detail
        IntegralDetailActivity detail = open(hub, hub.findViewById(R.id.integral_detail), IntegralDetailActivity.class);
        shown = waitFor(detail, "每日签到");
        assertTrue(shown, shown.contains("+5 积分"));

        // The reminder button is on the second sign-in screen; tapping it brings a toast and flips
        // the button's text.
        Screens.tap(sign.findViewById(R.id.bt_page_action));
        Screens.settle(1000);
        assertEquals("已开启签到提醒", Screens.toastText());
        waitFor(sign, "关闭签到提醒");
    }

    @Test
    public void exchangingACouponTakesThePointsAndTheRecordShowsItsCode() throws Exception {
        IntegralParadiseActivity hub = hub("13816000003", "pts16003");
        waitFor(hub, "10元代金券");
        IntegralExchangeProDetailActivity detail = exchangeDetail(hub, 1);
        waitFor(detail, "满50元可用");
        Screens.tap(detail.findViewById(R.id.exchange_tv));
        MaterialDialog confirm = (MaterialDialog) latestDialog();
        // Exchanging first asks in a MaterialDialog; its positive button confirms.
        Screens.tap(confirm.getActionButton(DialogAction.POSITIVE));
        Screens.settle(1500);
        // After the settle, the latest dialog is the result, not the confirmation.
        MaterialDialog result = (MaterialDialog) latestDialog();
        String shown = Screens.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("兑换成功"));
        String code = ((TextView) result.findViewById(R.id.coupon_no_tv)).getText().toString();
        // The code line must match the pattern in full, with a fixed digit prefix followed by 8
        // digits.
        assertTrue(code, code.matches("券号：1603\\d{8}"));
        // the coupon is the customer's now: "查看此券" opens my coupons, which list it
        Screens.tap(result.getActionButton(DialogAction.POSITIVE));
        // The result's positive action asks for my coupons; that screen is started within 3 s and
        // must list the coupon.
        NewCouponActivity coupons = Screens.start(Screens.waitForNextScreen(detail, 3000));
        waitFor(coupons, "代金券  10元代金券");

        hub = Screens.start(IntegralParadiseActivity.class);
        // 500 minus the coupon's 100 points leaves 400.
        waitFor(hub, "我的积分|400|");
        IntegralRecordActivity records = open(hub, hub.findViewById(R.id.integral_exchange_record), IntegralRecordActivity.class);
        shown = waitFor(records, code);
        assertTrue(shown, shown.contains("10元代金券|100积分|"));
        // the redeem code to show in a store
        Screens.tap(records.findViewById(R.id.iv_integral_record_code));
        Dialog codeDialog = latestDialog();
        // substring(3) drops the three-character label, so the code dialog must show the bare
        // number.
        assertEquals(code.substring(3), ((TextView) codeDialog.findViewById(R.id.standard_code_tv)).getText().toString());
    }

    @Test
    public void theExchangeDetailShowsTheStockLeft() throws Exception {
        IntegralParadiseActivity hub = hub("13816000001", "pts16001");
        waitFor(hub, "10元代金券");
        String shown = waitFor(exchangeDetail(hub, 1), "剩余：");
        // (?s) lets . match line breaks in the dump; any number of digits is accepted after the
        // label.
        assertTrue(shown, shown.matches("(?s).*剩余：\\d+.*"));
    }

    @Test
    public void anExchangeBeyondTheBalanceIsRefused() throws Exception {
        IntegralParadiseActivity hub = hub("13816000004", "pts16004");
        waitFor(hub, "10元代金券");
        IntegralExchangeProDetailActivity detail = exchangeDetail(hub, 1);
        waitFor(detail, "积分不足");
        // When the balance is too small the detail shows a message and the button is disabled, so
        // no dialog can open.
        assertFalse(detail.findViewById(R.id.exchange_tv).isEnabled());
    }

    @Test
    public void aSoldOutCouponIsRefusedWithTheServersMessage() throws Exception {
        IntegralParadiseActivity hub = hub("13816000001", "pts16001");
        waitFor(hub, "10元代金券");
        // Position 3 is the coupon the server reports as sold out.
        IntegralExchangeProDetailActivity detail = exchangeDetail(hub, 3);
        waitFor(detail, "50元代金券");
        Screens.tap(detail.findViewById(R.id.exchange_tv));
        Screens.tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        Screens.settle(1500);
        // The toast carries the server's message.
        assertEquals("已兑换完", Screens.toastText());
        // the button is back for another try, and no points were taken
        assertEquals("立即兑换", ((TextView) detail.findViewById(R.id.exchange_tv)).getText().toString());
        // A fresh hub still reads 500, so the failed exchange took no points.
        waitFor(Screens.start(IntegralParadiseActivity.class), "我的积分|500|");
    }

    @Test
    public void goodsAreExchangedInAStoreChosenInTheModeDialog() throws Exception {
        IntegralParadiseActivity hub = hub("13816000005", "pts16005");
        waitFor(hub, "积分好礼 保温杯 500ml");
        IntegralExchangeProDetailActivity detail = exchangeDetail(hub, 2);
        waitFor(detail, "兑换须知");
        // The store link is taken by its shown text, since the layout may hold a hidden twin; the
        // stores screen is started and checked, and the test then goes on tapping the detail.
        waitFor(open(detail, shown(detail, "查看适用门店 >"), ApplyStoreActivity.class), "Zalletix Demo Shop (Huli)");
        Screens.tap(detail.findViewById(R.id.exchange_tv));
        Dialog mode = latestDialog();
        assertTrue(mode instanceof IntegralExchangeModeDialog);
        // Choosing to exchange in a store closes the mode dialog, and a confirmation
        // MaterialDialog follows.
        Screens.tap(mode.findViewById(R.id.ll_ToShop));
        assertFalse(mode.isShowing());
        Screens.tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        Screens.settle(1500);
        // The result dialog is dismissed so the reloaded detail can be read.
        latestDialog().dismiss();
        // one per customer: the reloaded detail says so and the button is off
        waitFor(detail, "每人限兑1张，您已兑换过");
        // After one exchange the detail shows the per-customer limit and the button is off.
        assertFalse(detail.findViewById(R.id.exchange_tv).isEnabled());
    }

    @Test
    public void theTaskListsSignInTaskOpensSignIn() throws Exception {
        IntegralParadiseActivity hub = hub("13816000001", "pts16001");
        IntegralTaskActivity tasks = open(hub, hub.findViewById(R.id.all_integral_task), IntegralTaskActivity.class);
        String shown = waitFor(tasks, "每日签到");
        // open tasks come before finished ones
        assertTrue(shown, shown.indexOf("每日签到|每日签到可获得+5积分|赚积分|") < shown.indexOf("完善资料|完善个人资料可获得20积分|已完成|"));
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.recyclerView);
        // The button of the row at position 0, the sign-in task, must open SignInActivity.
        tapOpens(tasks, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_integral_btn), SignInActivity.class);
    }

    @Test
    public void shareTicketsListTheTicketsAndOpenTheJobAndTicketLists() throws Exception {
        IntegralParadiseActivity hub = hub("13816000001", "pts16001");
        ShareTicketActivity tickets = open(hub, hub.findViewById(R.id.iv_double_share), ShareTicketActivity.class);
        // Each ticket's row dump joins its name and description with "|".
        String shown = waitFor(tickets, "5元裂变券|分享3位好友各得5元|");
        assertTrue(shown, shown.contains("10元新人裂变券|分享新朋友各得10元|"));
        // The toolbar's right side opens my share jobs, which for this account shows only the
        // end-of-list text.
        waitFor(open(tickets, tickets.findViewById(R.id.toolbar_right_layout), MyShareJobActivity.class), "没有更多数据");
        // A second passes before the next tap on the tickets screen.
        Screens.settle(1000);
        waitFor(open(tickets, shown(tickets, "查看更多"), AllShareTicketActivity.class), "没有更多数据");
    }

    @Test
    public void aTicketListRefreshThatCantReachTheServerEnds() throws Exception {
        IntegralParadiseActivity hub = hub("13816000001", "pts16001");
        ShareTicketActivity tickets = open(hub, hub.findViewById(R.id.iv_double_share), ShareTicketActivity.class);
        waitFor(tickets, "查看更多");
        AllShareTicketActivity all = open(tickets, shown(tickets, "查看更多"), AllShareTicketActivity.class);
        waitFor(all, "没有更多数据");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = null;
        // The loop climbs the parents of the shown end-of-list text until it meets the view with
        // the refresh_layout id.
        for (View v = shown(all, "没有更多数据"); refresh == null; v = (View) v.getParent()) {
            if (v.getId() == R.id.refresh_layout) refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) v;
        }
        String apiUrl = AppSession.apiUrl;
        // With the API address pointing where nothing answers, the refresh request has to fail.
        AppSession.apiUrl = Screens.unansweredApiUrl();
        try {
            refresh.autoRefresh();
            // The loop polls every 200 ms for up to 10 s until the refresh stops.
            for (int t = 0; t < 50 && refresh.isRefreshing(); t++) Screens.settle(200);
            assertFalse(refresh.isRefreshing());
            assertEquals("亲，您的网络不太给力哟，稍后再试吧~", Screens.toastText());
        } finally {
            // Restoring the address in finally runs even when an assert fails, so later tests
            // reach the server again.
            AppSession.apiUrl = apiUrl;
        }
    }
}
