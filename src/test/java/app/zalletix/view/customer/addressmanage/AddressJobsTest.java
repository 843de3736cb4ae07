/*
 * Tests address management from two entries. The first test starts in the cart with same-city
 * delivery and no address, creates one through the prompt and the region picker, and then checks
 * that the cart, the delivery address list and the checkout page all use it. The second adds,
 * edits, sets as default and deletes an address from the profile's address list. The helpers
 * firstList and pick find the region picker's ListView inside its dialog and tap a named entry;
 * the picker shows each level, from province to city to district, in that same list.
 */
package app.zalletix.view.customer.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.order.OrderJobsTest;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Addresses from the cart's same-city delivery: adding one with the region picker, then checking out to it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {

    /**
     * Taps the entry showing name once it appears (up to 3 s), after checking that the entry can
     * be reached.
     */
    private static void pick(ListView list, String name) {
        Screens.waitForText(list, name, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                assertTrue(Screens.reachable(list.getChildAt(i)));
                // Passes the child index as both position and id, so this relies on the list
                // showing its items from the first one.
                list.performItemClick(list.getChildAt(i), i, i);
                // The pause lets the picker load the next level into the same ListView before the
                // next pick.
                Screens.settle(200);
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + Screens.texts(list));
    }

    @Test
    public void anAddressAddedFromTheCartIsTheSameCityDeliveryAddress() throws Exception {
        MainActivity main = Screens.openMain("13812000005", "pass1200");
        Screens.tab(main, 3);
        View cart = main.findViewById(R.id.main_vp);
        Screens.waitForText(cart, "五常大米", 15000);
        // Waits for the cart total, so the checkout below runs on a loaded cart.
        Screens.waitForText(main.findViewById(R.id.total_amount_tv), "69", 10000);
        Screens.tap(OrderJobsTest.withText(cart, "同城闪送"));
        // Same-city delivery without an address shows this prompt in place of an address.
        assertTrue(Screens.texts(cart).contains("请选择配送地址"));
        Screens.tap(main.findViewById(R.id.settle_btn));
        // Settling with no address opens a MaterialDialog whose positive button creates a new
        // address.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.tap(ask.getActionButton(DialogAction.POSITIVE));      // 新建地址
        AddressEditActivity edit = CouponJobsTest.next(main, AddressEditActivity.class);

        Screens.type(edit.findViewById(R.id.address_edit_receiver_name_et), "王小明");
        Screens.type(edit.findViewById(R.id.address_edit_receiver_phone_et), "13812000005");
        Screens.type(edit.findViewById(R.id.address_edit_detail_et), "软件园二期");
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        // Saving without a province, city and district is refused with this toast.
        assertEquals("请选择省市区！", Screens.toastText());
        Screens.tap(edit.findViewById(R.id.address_edit_location_edit_tv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The picker's dialog has no known id for its list, so the first ListView in its view tree
        // is used.
        ListView regions = (ListView) firstList(sheet.getWindow().getDecorView());
        pick(regions, "福建省");
        pick(regions, "厦门市");
        pick(regions, "思明区");
        // The picker writes the three levels separated by spaces; '|' characters are removed from
        // the collected text before comparing.
        assertEquals("福建省 厦门市 思明区", Screens.texts(edit.findViewById(R.id.address_edit_location_edit_tv)).replace("|", ""));
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        Screens.settle(1000);
        // A complete address saves and finishes the edit screen.
        assertTrue(edit.isFinishing());

        // back in the cart the new address is the delivery address, and the order page goes to it
        main = Screens.start(MainActivity.class);
        Screens.tab(main, 3);
        cart = main.findViewById(R.id.main_vp);
        Screens.waitForText(cart, "五常大米", 15000);
        Screens.tap(OrderJobsTest.withText(cart, "同城闪送"));
        // The cart joins province, city, district and detail without spaces.
        assertTrue(Screens.texts(cart), Screens.texts(cart).contains("配送至：福建省厦门市思明区软件园二期"));
        // the address row opens the delivery addresses, where choosing one goes back to the cart
        Screens.tap(OrderJobsTest.withText(cart, "配送至：福建省厦门市思明区软件园二期"));
        android.app.Activity speed = CouponJobsTest.next(main, SpeedDeliveryAddressManageActivity.class);
        Screens.tap(CouponJobsTest.row(speed, R.id.recycler_view, "软件园二期"));
        Screens.settle(500);
        // Choosing an address finishes the list and returns to the cart.
        assertTrue(speed.isFinishing());
        Screens.tap(main.findViewById(R.id.settle_btn));
        // With an address set, settling now opens the order web page instead of the prompt.
        Intent check = Screens.waitForNextScreen(main, 8000);
        WebPageBean bean = (WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN");
        // The Intent's WebPageBean holds the URL and post values, which are fetched directly to
        // read the order page's contents.
        String page = OrderJobsTest.http(bean.getWebPageUrl(), bean.getPostKeyValue());
        assertTrue(page, page.contains("王小明 13812000005") && page.contains("软件园二期"));
        // leaving the order page asks first
        app.zalletix.view.H5.U1CityWebViewActivity web = Screens.start(check);
        // Back on the order page asks in an AlertDialog; its positive button leaves the page.
        web.onBackPressed();
        Screens.settle(200);
        android.support.v7.app.AlertDialog leave = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(web.isFinishing());
    }

    @Test
    public void myAddressesAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = Screens.openMain("13812000004", "pass1200");
        Screens.tab(main, 4);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Mia", 15000);
        // The user's picture opens the personal info page, where rtlt_city leads to the address
        // list.
        Screens.tap(main.findViewById(R.id.riv_black_card_user_image));
        android.app.Activity info = CouponJobsTest.next(main, app.zalletix.view.customer.MyInfoActivity.class);
        Screens.tap(info.findViewById(R.id.rtlt_city));          // 收货地址
        android.app.Activity mine = CouponJobsTest.next(info, app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity.class);
        Screens.waitForText(mine.findViewById(R.id.recycler_view), "仙岳路8号", 10000);
        Screens.tap(mine.findViewById(R.id.bt_page_action));
        AddressEditActivity edit = CouponJobsTest.next(mine, AddressEditActivity.class);
        Screens.type(edit.findViewById(R.id.address_edit_receiver_name_et), "韩梅梅");
        Screens.type(edit.findViewById(R.id.address_edit_receiver_phone_et), "13812000004");
        Screens.tap(edit.findViewById(R.id.address_edit_location_edit_tv));
        ListView regions = (ListView) firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        pick(regions, "浙江省");
        pick(regions, "杭州市");
        pick(regions, "西湖区");
        Screens.type(edit.findViewById(R.id.address_edit_detail_et), "文三路1号");
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        Screens.settle(800);
        assertTrue(edit.isFinishing());

        // Restarting with a copy of the list's Intent reloads the addresses from the server.
        mine = Screens.start(new Intent(mine.getIntent()));
        String list = Screens.waitForText(mine.findViewById(R.id.recycler_view), "文三路1号", 10000);
        // The new address shows in full next to the existing one.
        assertTrue(list, list.contains("浙江省杭州市西湖区文三路1号") && list.contains("仙岳路8号"));
        Screens.tap(CouponJobsTest.row(mine, R.id.recycler_view, "文三路1号"));
        edit = CouponJobsTest.next(mine, AddressEditActivity.class);
        // An existing address opens with its region filled in.
        assertEquals("浙江省 杭州市 西湖区", Screens.texts(edit.findViewById(R.id.address_edit_location_edit_tv)).replace("|", ""));
        Screens.type(edit.findViewById(R.id.address_edit_detail_et), "文三路2号");
        Screens.tap(edit.findViewById(R.id.address_detail_set_default_btn));
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        Screens.settle(800);

        mine = Screens.start(new Intent(mine.getIntent()));
        String row = Screens.texts(CouponJobsTest.row(mine, R.id.recycler_view, "文三路2号"));
        // The saved default address is marked [默认] in its row.
        assertTrue(row, row.contains("[默认]"));
        Screens.tap(CouponJobsTest.row(mine, R.id.recycler_view, "文三路2号"));
        edit = CouponJobsTest.next(mine, AddressEditActivity.class);
        // Deleting asks for confirmation; its right button confirms and finishes the edit screen.
        Screens.tap(edit.findViewById(R.id.toolbar_right_tv));          // 删除
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right_tv));
        Screens.settle(800);
        assertTrue(edit.isFinishing());
        mine = Screens.start(new Intent(mine.getIntent()));
        list = Screens.waitForText(mine.findViewById(R.id.recycler_view), "仙岳路8号", 10000);
        // Only the seeded address remains after the delete.
        assertTrue(list, !list.contains("文三路"));
    }

    /**
     * Searches depth-first and returns the first ListView found in child order, or null when the
     * tree holds none.
     */
    private static View firstList(View v) {
        if (v instanceof ListView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
