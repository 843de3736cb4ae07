/*
 * Walks service cards and store service bookings through the app's screens against the test
 * server, logging in as several accounts. Many screens share generic ids (a list, an info text,
 * two buttons, input fields). tapRow() and tapButton() therefore move between screens by tapping a
 * row or a button and starting the intent it produced. subscribeTo(), book() and payWith() chain
 * into the usual path: service detail, then booking screen, then pay screen. Several tests rely on
 * server state left by earlier steps in the same test, such as a claimed card, a spent balance or
 * a taken slot.
 */
package app.zalletix.view.storeService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.homepage.HomeJobsTest;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Service cards and booking a store service, from the member centre's cards and the home. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreServiceJobsTest {

    /** Waits for the list's row holding text and taps it; returns the screen it opens. */
    private static Activity tapRow(Activity screen, String text) throws Exception {
        // Only the list with the shared id plain_list_lv is searched.
        ListView list = (ListView) screen.findViewById(R.id.plain_list_lv);
        Screens.waitForText(list, text, 10000);
        // Scans only the rows currently attached as children, so the row must already be on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                // performItemClick takes the row view, its position and an id. The child index is
                // passed for both, which matches the adapter position only while the list is not
                // scrolled.
                list.performItemClick(list.getChildAt(i), i, i);
                Screens.settle(300);
                // A row that opens no screen within 3000 returns null. book() and the booking test
                // rely on this when a row only picks a specification or a time.
                Intent next = Screens.waitForNextScreen(screen, 3000);
                return next == null ? null : Screens.start(next);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    private static Activity tapButton(Activity screen, int id) throws Exception {
        Screens.tap(screen.findViewById(id));
        // The button must open a screen, and the started activity is returned for the next step.
        return Screens.start(Screens.waitForNextScreen(screen, 3000));
    }

    @Test
    public void theHomeServicesModuleOpensMoreServicesAndAServiceToCollect() throws Exception {
        app.zalletix.view.MainActivity main = Screens.openMain("13818000005", "pw180005");
        View home = main.findViewById(R.id.main_vp);
        Screens.waitForText(home, "新品", 15000);
        tapTab(main, "新品");
        // the user scrolls the page down to the services module, its last
        RecyclerView modules = shownList(home);
        // Polls up to 50 rounds of 200 until the home list holds at least 9 modules, then scrolls
        // to the last one, where the services module sits.
        for (int t = 0; t < 50 && modules.getAdapter().getItemCount() < 9; t++) Screens.settle(200);
        modules.scrollToPosition(modules.getAdapter().getItemCount() - 1);
        Screens.waitForText(home, "热门服务", 15000);
        // find() matches only an enabled TextView whose whole text is this.
        Screens.tap(find(home, "热门服务"));
        Activity more = Screens.start(Screens.waitForNextScreen(main, 3000));
        // Expects the more-services screen, ServerModelLookMoreActivity.
        assertTrue(more instanceof ServerModelLookMoreActivity);
        Activity service = tapRow(more, "面部护理");
        String shown = Screens.waitForText(service.findViewById(R.id.plain_info_tv), "深层清洁与补水", 10000);
        assertTrue(shown, shown.contains("68.00"));
        // collected, it is in the collection's services tab; taken out, it is gone from it
        Screens.tap(service.findViewById(R.id.plain_second_btn));
        assertEquals("收藏成功", Screens.toastText());
        // The collection screen is started directly, and its services tab must list the service.
        Activity collection = Screens.start(app.zalletix.view.customer.collection.MyCollectionActivity.class);
        tapTab(collection, "服务");
        shown = Screens.waitForText(collection.getWindow().getDecorView(), "面部护理", 10000);
        assertTrue(shown, shown.contains("深层清洁与补水"));
        Screens.settle(1100);
        // The same button on the still-open detail now takes the service out again.
        Screens.tap(service.findViewById(R.id.plain_second_btn));
        assertEquals("已取消收藏", Screens.toastText());
    }

    @Test
    public void theHomesCardOpensTheStoresServices() throws Exception {
        // HomeJobsTest.tapEntry taps the home's SERVICES entry and returns the intent that gets
        // started.
        Activity services = Screens.start(HomeJobsTest.tapEntry(Screens.openMain("13818000001", "pw180001"), HomeJobsTest.SERVICES));
        Activity service = tapRow(services, "面部护理");
        assertTrue(Screens.waitForText(service.findViewById(R.id.plain_info_tv), "深层清洁与补水", 10000).contains("68.00"));
    }

    @Test
    public void aCardShowsItsDetailAndTheStoresItServes() throws Exception {
        Screens.logIn("13818000001", "pw180001");
        Activity card = tapRow(Screens.start(MyServiceCardActivity.class), "按摩体验卡");
        String shown = Screens.waitForText(card.findViewById(R.id.plain_info_tv), "C18002", 10000);
        assertTrue(shown, shown.contains("按摩体验卡") && shown.contains("2027-09-30"));
        // The card's second button opens the list of stores the card serves.
        Activity stores = tapButton(card, R.id.plain_second_btn);
        shown = Screens.waitForText(stores.findViewById(R.id.plain_list_lv), "(Huli)", 10000);
        assertTrue(shown, shown.contains("Zalletix Demo Shop (Xiamen)") && shown.contains("Zalletix Demo Shop (Huli)"));
    }

    @Test
    public void aFreeCardIsClaimedOnceAndThenListedInMyCards() throws Exception {
        Screens.logIn("13818000007", "pw180007");
        Activity mine = Screens.start(MyServiceCardActivity.class);
        // From my cards, the second button opens the cards on offer, and the card is picked from
        // there.
        Activity card = tapRow(tapButton(mine, R.id.plain_second_btn), "按摩体验卡");
        Screens.waitForText(card.findViewById(R.id.plain_info_tv), "肩颈按摩3次", 10000);
        // Claiming returns to my cards as the next screen, where the card is listed with a count
        // of 3.
        Activity cards = tapButton(card, R.id.plain_first_btn);
        assertEquals("购买成功", Screens.toastText());
        String shown = Screens.waitForText(cards.findViewById(R.id.plain_list_lv), "按摩体验卡", 10000);
        assertTrue(shown, shown.contains("按摩体验卡  3"));
        // Claiming the same card a second time must be refused. The test polls up to 25 rounds of
        // 200 for the refusal toast.
        card = tapRow(tapButton(cards, R.id.plain_second_btn), "按摩体验卡");
        Screens.waitForText(card.findViewById(R.id.plain_info_tv), "肩颈按摩3次", 10000);
        Screens.tap(card.findViewById(R.id.plain_first_btn));
        for (int t = 0; t < 25 && !"您已领取过该服务卡".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("您已领取过该服务卡", Screens.toastText());
    }

    @Test
    public void aPaidCardIsBoughtFromTheBalanceAndABookingPaidWithItIsListedAsItsUse() throws Exception {
        Screens.logIn("13818000006", "pw180006");
        Activity card = tapRow(tapButton(Screens.start(MyServiceCardActivity.class), R.id.plain_second_btn), "护理季卡");
        Screens.waitForText(card.findViewById(R.id.plain_info_tv), "199.00", 10000);
        Activity pay = tapButton(card, R.id.plain_first_btn);
        // Pays the 199.00 card from the balance, using the SMS code and the pay password.
        payWith(pay, "余额支付", "13818000006");
        Screens.waitForText(tapButton(pay, R.id.plain_second_btn).findViewById(R.id.plain_info_tv), "护理季卡", 10000);
        // Books service 18102 at 11:00 and pays it with the card just bought.
        pay = book(subscribeTo("18102"), "基础护理", "11:00", "13818000006");
        tapRow(pay, "服务卡支付");
        Screens.waitForText(tapButton(pay, R.id.plain_second_btn).findViewById(R.id.plain_info_tv), "面部护理", 10000);
        // The card's detail must list that booking among its uses.
        card = tapRow(Screens.start(MyServiceCardActivity.class), "护理季卡");
        assertTrue(Screens.waitForText(card.findViewById(R.id.plain_list_lv), "面部护理", 10000).contains("面部护理"));
        String shown = Screens.waitForText(card.findViewById(R.id.plain_info_tv), "护理季卡", 10000);
        assertTrue(shown, shown.contains("  4  "));
    }

    @Test
    public void aBookedSlotIsGoneForTheNextCustomer() throws Exception {
        Screens.logIn("13818000005", "pw180005");
        Activity area = tapButton(Screens.start(MyServiceCardActivity.class), R.id.plain_second_btn);
        Activity card = tapRow(area, "按摩体验卡");
        Screens.waitForText(card.findViewById(R.id.plain_info_tv), "肩颈按摩3次", 10000);
        Activity service = tapRow(tapButton(card, R.id.plain_second_btn), "肩颈按摩");
        Screens.waitForText(service.findViewById(R.id.plain_info_tv), "会员免费体验", 10000);
        Screens.tap(service.findViewById(R.id.plain_first_btn));
        // The intent is kept so the same booking screen can be opened again after logging in as
        // the next customer.
        Intent subscribe = Screens.waitForNextScreen(service, 3000);

        Activity booking = Screens.start(subscribe);
        tapRow(booking, "标准60分钟");
        ViewGroup tabs = (ViewGroup) booking.findViewById(R.id.date_tabs_ll);
        for (int t = 0; t < 50 && tabs.getChildCount() == 0; t++) Screens.settle(200);
        // The first date tab stands for tomorrow, the day picked again below through the day
        // picker.
        Screens.tap(tabs.getChildAt(0));                            // tomorrow
        assertTrue(tabs.getChildAt(0).isSelected());
        tapRow(booking, "10:00");
        Screens.tap(booking.findViewById(R.id.person_tv));
        Dialog persons = ShadowDialog.getLatestDialog();
        RecyclerView staff = (RecyclerView) persons.findViewById(R.id.person_rv);
        Screens.waitForText(staff, "王技师", 5000);
        // Picks the first staff member, whose check mark must then show.
        Screens.tap(staff.getChildAt(0));
        assertEquals(View.VISIBLE, staff.getChildAt(0).findViewById(R.id.check_iv).getVisibility());
        Screens.tap(persons.findViewById(R.id.confirm_tv));
        String shown = Screens.texts(booking.findViewById(R.id.plain_info_tv));
        assertTrue(shown, shown.contains("规格: 标准60分钟") && shown.contains("服务人员: 王技师"));
        Screens.type(booking.findViewById(R.id.plain_input_et), "13818000005");
        Screens.tap(booking.findViewById(R.id.plain_first_btn));
        Activity done = Screens.start(Screens.waitForNextScreen(booking, 5000));
        shown = Screens.waitForText(done.findViewById(R.id.plain_info_tv), "肩颈按摩", 10000);
        assertTrue(shown, shown.contains("10:00"));
        Activity mine = tapRow(Screens.start(MyServiceActivity.class), "待服务");      // the member centre's services
        shown = Screens.waitForText(mine.findViewById(R.id.plain_info_tv), "10:00", 10000);
        // The booking must also show eight digits in a row.
        assertTrue(shown, shown.contains("肩颈按摩") && shown.matches(".*\\d{8}.*"));

        // the next customer picks the same day in the day picker: 10:00 is full, 14:00 is still free
        Screens.logIn("13818000006", "pw180006");
        booking = Screens.start(subscribe);
        tapRow(booking, "标准60分钟");
        // Waits for the date tabs to load before the more-dates link is tapped.
        for (int t = 0; t < 50 && ((ViewGroup) booking.findViewById(R.id.date_tabs_ll)).getChildCount() == 0; t++) Screens.settle(200);
        Screens.tap(booking.findViewById(R.id.more_date_tv));
        Dialog days = ShadowDialog.getLatestDialog();
        // Tomorrow's day of month, e.g. 1 when today is the last day of a month. find() takes the
        // first enabled cell showing that number.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Screens.tap(find(days.findViewById(R.id.calendar_rv), String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH))));
        // Choosing a day must close the picker.
        assertTrue(!days.isShowing());
        shown = Screens.waitForText(booking.findViewById(R.id.plain_list_lv), "14:00", 10000);
        assertTrue(shown, shown.contains("10:00  已约满") && shown.contains("14:00  可预约"));
        tapRow(booking, "10:00");
        // Tapping the full slot shows this refusal toast and opens no screen.
        assertEquals("该时段已约满，请选择其他时间", Screens.toastText());
    }

    /** Taps the tab of a TabLayout that shows text; its pages slide over while frames are drawn. */
    private static void tapTab(Activity screen, String text) {
        View tab = find(screen.getWindow().getDecorView(), text);
        while (!tab.getClass().getSimpleName().equals("TabView")) tab = (View) tab.getParent();
        Screens.tap(tab);
        // Draws 30 frames so the pager's slide can complete before the page is read.
        Screens.drawFrames(screen, 30);
    }

    /** The booking screen of a service, as its detail's book button opens it. */
    private static Activity subscribeTo(String serviceId) throws Exception {
        // The detail takes the service id in the extra named serverId.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreServiceDetailActivity.class).putExtra("serverId", serviceId);
        Activity detail = Screens.start(intent);
        // Waits for the detail's info to load before the book button is tapped.
        Screens.waitForText(detail.findViewById(R.id.plain_info_tv), "分钟", 10000);
        return tapButton(detail, R.id.plain_first_btn);
    }

    /** Books the specification at time tomorrow with the phone; returns the screen the booking opens. */
    private static Activity book(Activity booking, String sku, String time, String mobile) throws Exception {
        tapRow(booking, sku);
        ViewGroup tabs = (ViewGroup) booking.findViewById(R.id.date_tabs_ll);
        for (int t = 0; t < 50 && tabs.getChildCount() == 0; t++) Screens.settle(200);
        // The first date tab, tomorrow, as in the booked-slot test.
        Screens.tap(tabs.getChildAt(0));
        tapRow(booking, time);
        Screens.type(booking.findViewById(R.id.plain_input_et), mobile);
        Screens.tap(booking.findViewById(R.id.plain_first_btn));
        // Gives the booking up to 5000 to open its next screen, the pay screen for a paid service.
        return Screens.start(Screens.waitForNextScreen(booking, 5000));
    }

    /** Taps the item of the dialog list that the order row opened. */
    private static void chooseInDialog(String item) {
        // The newest dialog must be a support AlertDialog with a list; the cast fails otherwise.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // As in tapRow(), only attached rows are searched, and the index serves as both position
        // and id.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (Screens.texts(items.getChildAt(i)).contains(item)) {
                items.performItemClick(items.getChildAt(i), i, i);
                Screens.settle(300);
                return;
            }
        }
        throw new AssertionError("no " + item + " in " + Screens.texts(items));
    }

    /** Picks the pay method, asks for the SMS code and types it with the pay password. */
    private static void payWith(Activity pay, String method, String mobile) throws Exception {
        tapRow(pay, method);
        Screens.tap(pay.findViewById(R.id.plain_first_btn));
        Screens.settle(500);
        // The SMS code is fetched from the test server for this mobile, after the send button and
        // a 500 settle.
        Screens.type(pay.findViewById(R.id.plain_second_et), app.zalletix.AppTestRunner.server().verifyCode(mobile));
        // The same pay password is used for every paying account in these tests.
        Screens.type(pay.findViewById(R.id.plain_input_et), "135246");
    }

    @Test
    public void aPaidBookingIsPaidFromTheBalanceOneBeyondItRefusedAndCancelledAFreeOneRefundedAndTheRefundWithdrawn() throws Exception {
        Screens.logIn("13818000007", "pw180007");
        Activity pay = book(subscribeTo("18102"), "基础护理", "15:00", "13818000007");
        payWith(pay, "余额支付", "13818000007");
        // The first booking is paid from the balance at 68.00.
        String shown = Screens.waitForText(tapButton(pay, R.id.plain_second_btn).findViewById(R.id.plain_info_tv), "面部护理", 10000);
        assertTrue(shown, shown.contains("68.00"));
        // 32.00 of the balance is left
        pay = book(subscribeTo("18102"), "基础护理", "11:00", "13818000007");
        payWith(pay, "余额支付", "13818000007");
        // The second pay must be refused with the insufficient-balance toast, which leaves that
        // order awaiting payment.
        Screens.tap(pay.findViewById(R.id.plain_second_btn));
        for (int t = 0; t < 25 && !"余额不足".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("余额不足", Screens.toastText());
        Activity orders = Screens.start(app.zalletix.view.storeService.order.ServiceOrderListActivity.class);
        // The pending order's row opens a dialog of actions, and cancelling it must mark it
        // cancelled.
        tapRow(orders, "待付款");
        chooseInDialog("取消订单");
        shown = Screens.waitForText(orders.findViewById(R.id.plain_list_lv), "已取消", 10000);
        // The cancelled row still shows 68.00 as the paid amount.
        assertTrue(shown, shown.contains("面部护理  已取消\n订单号：") && shown.contains("实付 ¥68.00"));
        assertEquals("订单已取消", Screens.toastText());

        // Service 18101 at 16:00 needs no payment. The screen it opens has a first button leading
        // to the order list.
        Activity done = book(subscribeTo("18101"), "标准60分钟", "16:00", "13818000007");
        orders = tapButton(done, R.id.plain_first_btn);
        tapRow(orders, "待服务");
        // After-sale on the pending-service order leads through its service codes to a refund
        // application with a reason.
        chooseInDialog("售后");
        Activity afterSale = Screens.start(Screens.waitForNextScreen(orders, 3000));
        Activity codes = tapButton(afterSale, R.id.plain_second_btn);
        tapRow(codes, "肩颈按摩");
        Activity apply = tapButton(codes, R.id.plain_first_btn);
        tapRow(apply, "时间安排不开");
        afterSale = tapButton(apply, R.id.plain_first_btn);
        // The refund of 0.00 for the free booking is listed with its reason. Opening it and
        // pressing its first button withdraws it.
        Activity refund = tapRow(afterSale, "退款处理中   退款 ¥0.00\n退款原因：时间安排不开");
        Screens.waitForText(refund.findViewById(R.id.plain_info_tv), "退款原因：时间安排不开", 10000);
        Screens.tap(refund.findViewById(R.id.plain_first_btn));
        shown = Screens.waitForText(refund.findViewById(R.id.plain_info_tv), "已撤销", 10000);
        assertTrue(shown, shown.contains("已撤销"));
    }

    /** The list shown in the window under v (the page on screen, not the pager's other pages). */
    private static RecyclerView shownList(View v) {
        // Depth-first. The first RecyclerView that Screens.reachable accepts wins, and lists
        // nested inside it are not searched.
        if (v instanceof RecyclerView && Screens.reachable(v)) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        // Depth-first. The first enabled TextView whose whole text equals text wins, and null
        // comes back when none does.
        if (v instanceof TextView && v.isEnabled() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
