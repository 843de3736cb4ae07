/*
 * Tests the coupon screens by logging in a seeded account, moving between screens by tapping, and
 * checking the text each screen shows. The tests cover my coupons by status, a coupon's detail
 * with its code dialog and stores, a welfare coupon claimed only once, and the home popup for a
 * new coupon. The public helpers row and next are also used by the bargain, wallet and address
 * tests to tap a list row by its text and to follow the screen that a tap starts.
 */
package app.zalletix.view.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.ApplyStoreActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My coupons by status and a coupon's detail, claiming welfare coupons, and the home's new-coupon popup. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponJobsTest {

    /** The row of the list that shows text, waiting for it. */
    public static View row(Activity a, int listId, String text) {
        // Waits up to 10 s for the text before scanning, because the rows arrive from the server
        // after the screen opens.
        Screens.waitForText(a.findViewById(listId), text, 10000);
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Only the children the RecyclerView has attached are searched, so the row must be laid
        // out on screen; a row scrolled out of view throws below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message carries the whole list's text, so a failure shows what was on screen
        // instead.
        throw new AssertionError("no row shows " + text + ": " + Screens.texts(list));
    }

    /**
     * Waits up to 8 s for the Intent the activity starts next, checks that it targets the expected
     * class, and then starts it as that type.
     */
    public static <T extends Activity> T next(Activity a, Class<T> expected) throws Exception {
        Intent next = Screens.waitForNextScreen(a, 8000);
        // A missing Intent is compared as null, so the test fails with the expected class name
        // rather than a NullPointerException.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return Screens.start(next);
    }

    /**
     * Searches the whole window, not a single list, because the detail text is spread over several
     * views.
     */
    private static String shown(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    @Test
    public void couponsByStatusAndACouponsDetailWithItsCodeAndStores() throws Exception {
        MainActivity main = Screens.openMain("13813000001", "pass1300");
        // Tab 4 is the member tab; waiting for the user's name makes sure its info has loaded
        // before the coupon entry is tapped.
        Screens.tab(main, 4);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Dora", 15000);
        Screens.tap(main.findViewById(R.id.my_coupon_ll));
        NewCouponActivity coupons = next(main, NewCouponActivity.class);
        String usable = Screens.waitForText(coupons.findViewById(R.id.recycler_view), "牛奶兑换券", 10000);
        // The usable status shows first and must hold neither the used coupon nor the expired one.
        assertTrue(usable, usable.contains("水果9折券") && !usable.contains("5元分享券") && !usable.contains("8元现金券"));
        Screens.tap(coupons.findViewById(R.id.tv_coupon_used));
        String used = Screens.waitForText(coupons.findViewById(R.id.recycler_view), "5元分享券", 10000);
        assertFalse(used, used.contains("牛奶兑换券"));
        Screens.tap(coupons.findViewById(R.id.tv_coupon_expired));
        assertTrue(Screens.waitForText(coupons.findViewById(R.id.recycler_view), "8元现金券", 10000).contains("8元现金券"));

        // Switches back to the usable status, since the expired status was the last one selected.
        Screens.tap(coupons.findViewById(R.id.tv_coupon_usable));
        Screens.tap(row(coupons, R.id.recycler_view, "牛奶兑换券"));
        VoucherDetailNewActivity detail = next(coupons, VoucherDetailNewActivity.class);
        String text = shown(detail, "C13112");
        assertTrue(text, text.contains("到店兑换全脂纯牛奶一箱") && text.contains("指定门店可用"));
        Screens.tap(detail.findViewById(R.id.bt_page_action3));
        // The code button shows a dialog, taken as the latest one, which must hold the same code
        // as the detail page.
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertTrue(Screens.texts(code.getWindow().getDecorView()).contains("C13112"));
        code.dismiss();
        Screens.tap(detail.findViewById(R.id.bt_page_action));
        ApplyStoreActivity stores = next(detail, ApplyStoreActivity.class);
        String storeList = Screens.waitForText(stores.findViewById(R.id.recycler_view), "(Xiamen)", 10000);
        // Only the coupon's own stores are listed: the Xiamen one appears and the Huli one does
        // not.
        assertTrue(storeList, storeList.contains("(Xiamen)") && !storeList.contains("(Huli)"));
    }

    @Test
    public void aWelfareCouponIsClaimedOnceAndThenInMyCoupons() throws Exception {
        // Logs in without opening the main screen; the welfare page is then started directly.
        Screens.logIn("13813000002", "pass1300");
        // as the guide's page starts it (its welfare banner)
        RobWelfareActivity welfare = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RobWelfareActivity.class));
        Screens.tap(row(welfare, R.id.recycler_view, "10元现金券"));
        Screens.settle(1000);
        assertEquals("领取成功", Screens.toastText());
        // A second tap on the same row is refused, so a coupon is claimed only once per user.
        Screens.tap(row(welfare, R.id.recycler_view, "10元现金券"));
        Screens.settle(1000);
        assertEquals("您已领取过该券", Screens.toastText());

        NewCouponActivity coupons = Screens.start(new Intent(RuntimeEnvironment.getApplication(), NewCouponActivity.class));
        assertTrue(Screens.waitForText(coupons.findViewById(R.id.recycler_view), "10元现金券", 10000).contains("10元现金券"));
    }

    @Test
    public void theHomePopupShowsANewCouponAndOpensItsDetail() throws Exception {
        MainActivity main = Screens.openMain("13813000006", "pass1300");
        View window = null;
        // Polls up to 75 × 200 ms = 15 s for a showing dialog that holds coupon_list_rv; the popup
        // is found by that view, not by being the latest dialog.
        for (int t = 0; t < 75 && window == null; t++) {
            Screens.settle(200);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.coupon_list_rv) != null) window = d.getWindow().getDecorView();
            }
        }
        assertTrue(Screens.texts(window), Screens.texts(window).contains("您有1张新优惠券"));
        RecyclerView list = (RecyclerView) window.findViewById(R.id.coupon_list_rv);
        // The popup's first row opens the coupon's detail, which is started from the main
        // activity.
        Screens.tap(list.getChildAt(0));
        VoucherDetailNewActivity detail = next(main, VoucherDetailNewActivity.class);
        assertTrue(shown(detail, "C13110").contains("新人券"));
    }
}
