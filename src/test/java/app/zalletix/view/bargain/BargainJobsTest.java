package app.zalletix.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.bargain.productlist.MyBarginListActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import app.zalletix.view.homepage.HomeJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starting a bargain on a goods; each cut lowers its price down to the floor, then cutting is refused. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BargainJobsTest {

    private static String info(BargainDetailActivity a, String text) {
        return Screens.waitForText(a.findViewById(R.id.tv_page_info), text, 10000);
    }

    /** The bargain list from the home's entry card (of link type 41 or 42), then its rice. */
    private static BarginProDetailActivity openRice(MainActivity main, int card) throws Exception {
        BusinessBargainListActivity list = Screens.start(HomeJobsTest.tapEntry(main, card));
        Screens.tap(CouponJobsTest.row(list, R.id.recycler_view, "五常大米"));
        return CouponJobsTest.next(list, BarginProDetailActivity.class);
    }

    @Test
    public void aBargainIsCutDownToItsFloor() throws Exception {
        MainActivity main = Screens.openMain("13813000003", "pass1300");
        BarginProDetailActivity goods = openRice(main, HomeJobsTest.BARGAINS);
        assertTrue(Screens.waitForText(goods.findViewById(R.id.tv_page_info), "砍后价：¥49.00", 10000).contains("每刀砍 ¥8.00"));
        Screens.tap(goods.findViewById(R.id.bt_page_action));
        BargainDetailActivity bargain = CouponJobsTest.next(goods, BargainDetailActivity.class);
        assertTrue(info(bargain, "当前价：¥61.00").contains("砍价中"));     // the starter's own cut
        Screens.tap(bargain.findViewById(R.id.bt_page_action));
        assertTrue(info(bargain, "当前价：¥53.00").contains("帮砍人数：2"));
        Screens.tap(bargain.findViewById(R.id.bt_page_action));
        String floor = info(bargain, "当前价：¥49.00");                      // the last cut stops at the floor
        assertTrue(floor, floor.contains("已砍至底价") && floor.contains("已砍：¥20.00"));
        Screens.tap(bargain.findViewById(R.id.bt_page_action));
        Screens.settle(800);
        assertEquals("已砍至底价，不能再砍了", Screens.toastText());

        // my bargains, as the member tab's function grid opens them, and a second start, from the continue-cut card, is refused
        MyBarginListActivity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyBarginListActivity.class));
        assertTrue(Screens.waitForText(mine.findViewById(R.id.recycler_view), "当前价 ¥49.00", 10000).contains("已砍至底价"));
        goods = openRice(main, HomeJobsTest.BARGAINS_42);
        Screens.waitForText(goods.findViewById(R.id.tv_page_info), "砍后价：¥49.00", 10000);
        Screens.tap(goods.findViewById(R.id.bt_page_action));
        Screens.settle(800);
        assertEquals("您已发起过该砍价", Screens.toastText());
    }
}
