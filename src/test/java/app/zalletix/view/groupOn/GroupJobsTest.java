/*
 * Covers group buying against fixture data in which each customer uses the same password. It tests
 * opening a group from a goods detail through the SKU dialog, two customers joining a three-person
 * group until it succeeds, and a member's group list counting one success and one failure.
 * openAlicesGroup goes from the home's 活动 entry card to the group list, then the 全脂纯牛奶 row, then
 * the group detail; detail() reads only that screen's tv_page_info text. The join test depends on
 * server state changing between its steps: the second joiner finds one place left after the first
 * has joined.
 */
package app.zalletix.view.groupOn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.view.homepage.HomeJobsTest;
import app.zalletix.view.productDetail.ProDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Opening a group buy from the goods detail, joining one until it fills, and my group buys with their outcome. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupJobsTest {

    /** The customer's group list from the home's entry card (of link type 11 or 40), then Alice's group. */
    private static GroupOnDetailNewActivity openAlicesGroup(String mobile, int card) throws Exception {
        // Either entry card index is expected to open the same GroupOnActivity list.
        GroupOnActivity groups = Screens.start(HomeJobsTest.tapEntry(Screens.openMain(mobile, "pass1300"), card));
        Screens.tap(CouponJobsTest.row(groups, R.id.recycler_view, "全脂纯牛奶"));
        return CouponJobsTest.next(groups, GroupOnDetailNewActivity.class);
    }

    private static String detail(Activity a, String text) {
        // The awaited text must appear in tv_page_info itself, not elsewhere on the screen.
        return Screens.waitForText(a.findViewById(R.id.tv_page_info), text, 10000);
    }

    @Test
    public void aGroupIsOpenedFromTheGoodsDetail() throws Exception {
        Screens.logIn("13813000001", "pass1300");
        // as the home goods open it (NavigationHelper.openProductDetailFull)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        intent.putExtra("itemId", "9004");
        intent.putExtra("ItemType", "1");
        // The same intent is kept so the goods can be opened a second time below.
        ProDetailActivity goods = Screens.start(intent);
        Screens.waitForText(goods.getWindow().getDecorView(), "2个团正在拼", 15000);
        Screens.tap(goods.findViewById(R.id.open_group_btn));
        Screens.settle(1000);
        // The confirm button is taken from the most recent dialog, which is the SKU picker the
        // open-group button showed during the one-second settle.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sku_dialog_confirm_btn));
        // Confirming the new group leaves the app screens for U1CityWebViewActivity.
        assertEquals(U1CityWebViewActivity.class.getName(), Screens.waitForNextScreen(goods, 8000).getComponent().getClassName());

        goods = Screens.start(intent);                                   // now it is Dora's group
        // Once this customer has a group, the goods button reads 查看我的团 and leads to it.
        Screens.waitForText(goods.findViewById(R.id.group_buy_now_btn), "查看我的团", 15000);
        Screens.tap(goods.findViewById(R.id.group_buy_now_btn));
        GroupOnDetailNewActivity group = CouponJobsTest.next(goods, GroupOnDetailNewActivity.class);
        // The newly opened group is still two members short.
        String shown = detail(group, "还差人数：2");
        assertTrue(shown, shown.contains("拼团中") && shown.contains("Dora"));
    }

    @Test
    public void twoCustomersJoinAGroupOfThreeUntilItSucceeds() throws Exception {
        GroupOnDetailNewActivity group = openAlicesGroup("13813000002", HomeJobsTest.GROUPS);
        assertTrue(detail(group, "还差人数：2").contains("拼团中"));
        // The first joiner's tap brings the missing count from 2 down to 1.
        Screens.tap(group.findViewById(R.id.bt_page_action2));
        assertTrue(detail(group, "还差人数：1").contains("Alice、Evan"));
        assertEquals("参团成功", Screens.toastText());
        // After joining, the join button is no longer reachable for this member.
        assertFalse(Screens.reachable(group.findViewById(R.id.bt_page_action2)));

        // The second joiner reaches the group through the other group card, GROUPS_40, and the
        // group's last place is filled.
        group = openAlicesGroup("13813000003", HomeJobsTest.GROUPS_40);
        Screens.tap(group.findViewById(R.id.bt_page_action2));
        String shown = detail(group, "拼团成功");
        // With three members the missing count is 0.
        assertTrue(shown, shown.contains("还差人数：0") && shown.contains("Alice、Evan、Fay"));

        // Evan's group buys: this one succeeded, an earlier one failed when it expired unfilled
        Screens.logIn("13813000002", "pass1300");
        // as the member tab's function grid opens it
        Activity me = Screens.start(new Intent(RuntimeEnvironment.getApplication(), GroupOnListActivity.class));
        // Waits for the failed entry, then the same text must also hold the succeeded group and a
        // total of 2.
        String mine = Screens.waitForText(me.getWindow().getDecorView(), "拼团失败", 10000);
        assertTrue(mine, mine.contains("拼团成功") && mine.contains("共2个拼团"));
    }
}
