/*
 * Drives both scan screens with typed codes in place of the camera. The goods scan is opened the
 * same way as from the home's scan card. A code with no match must show the not-found text, and a
 * known code lists goods whose row opens the goods detail. Next, the meal card's store list leads
 * to the table scan. There an unknown table shows its own not-found text, and a known one shows
 * its room and seat count. CouponJobsTest.next takes each following screen from the activity that
 * launched it and starts it.
 */
package app.zalletix.view.customer.scanbuy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.center.NavigationHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import app.zalletix.view.homepage.CateringEntranceActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Scanning (a typed code, as there is no camera): goods by bar code and a store's table. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    /**
     * Waits up to ten seconds for the text anywhere in the activity's window and returns
     * everything shown, so callers can assert on the whole screen.
     */
    private static String shown(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    @Test
    public void aBarCodeFindsItsGoodsAndATableNumberItsTable() throws Exception {
        MainActivity host = Screens.openMain("13812000001", "pass1200");
        // Waiting for a home goods name makes sure the home has loaded before the scan page is
        // opened from it.
        Screens.waitForText(host.findViewById(R.id.main_vp), "赣南脐橙", 15000);
        NavigationHelper.openScanPage(host);                   // as the home's scan card (link type 35) opens it
        ScanBuyActivity scan = CouponJobsTest.next(host, ScanBuyActivity.class);
        Screens.type(scan.findViewById(R.id.et_scan_code), "6901200000099");
        Screens.tap(scan.findViewById(R.id.bt_page_action));
        assertTrue(shown(scan, "未找到该条码的商品").contains("未找到该条码的商品"));
        // The same entry box takes a second code, and its matching goods then appear as a row in
        // recycler_view.
        Screens.type(scan.findViewById(R.id.et_scan_code), "6901200000011");
        Screens.tap(scan.findViewById(R.id.bt_page_action));
        Screens.tap(CouponJobsTest.row(scan, R.id.recycler_view, "赣南脐橙 5斤装"));
        CouponJobsTest.next(scan, ProDetailActivity.class);

        // Navigation restarts from host rather than from the scan screen, which is left open.
        NavigationHelper.openCateringEntrance(host);           // the home's meal card
        CateringEntranceActivity stores = CouponJobsTest.next(host, CateringEntranceActivity.class);
        Screens.tap(CouponJobsTest.row(stores, R.id.recycler_view, "Zalletix Demo Shop (Xiamen)"));
        ScanEatActivity eat = CouponJobsTest.next(stores, ScanEatActivity.class);
        Screens.type(eat.findViewById(R.id.et_scan_code), "Z99");
        Screens.tap(eat.findViewById(R.id.bt_page_action));
        assertTrue(shown(eat, "没有找到该餐桌").contains("没有找到该餐桌"));
        // The test expects the lower-case code to find the table labelled B02.
        Screens.type(eat.findViewById(R.id.et_scan_code), "b02");
        Screens.tap(eat.findViewById(R.id.bt_page_action));
        String table = shown(eat, "包间B02");
        // Seat count 8 belongs to that table in the fixture data.
        assertTrue(table, table.contains("人数：8"));
    }
}
