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

    private static void pick(ListView list, String name) {
        Screens.waitForText(list, name, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                assertTrue(Screens.reachable(list.getChildAt(i)));
                list.performItemClick(list.getChildAt(i), i, i);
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
        Screens.tap(OrderJobsTest.withText(cart, "同城闪送"));
        assertTrue(Screens.texts(cart).contains("请选择配送地址"));
        Screens.tap(main.findViewById(R.id.settle_btn));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.tap(ask.getActionButton(DialogAction.POSITIVE));      // 新建地址
        AddressEditActivity edit = CouponJobsTest.next(main, AddressEditActivity.class);

        Screens.type(edit.findViewById(R.id.address_edit_receiver_name_et), "王小明");
        Screens.type(edit.findViewById(R.id.address_edit_receiver_phone_et), "13812000005");
        Screens.type(edit.findViewById(R.id.address_edit_detail_et), "软件园二期");
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        assertEquals("请选择省市区！", Screens.toastText());
        Screens.tap(edit.findViewById(R.id.address_edit_location_edit_tv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView regions = (ListView) firstList(sheet.getWindow().getDecorView());
        pick(regions, "福建省");
        pick(regions, "厦门市");
        pick(regions, "思明区");
        assertEquals("福建省 厦门市 思明区", Screens.texts(edit.findViewById(R.id.address_edit_location_edit_tv)).replace("|", ""));
        Screens.tap(edit.findViewById(R.id.address_edit_bottom_save_btn));
        Screens.settle(1000);
        assertTrue(edit.isFinishing());

        // back in the cart the new address is the delivery address, and the order page goes to it
        main = Screens.start(MainActivity.class);
        Screens.tab(main, 3);
        cart = main.findViewById(R.id.main_vp);
        Screens.waitForText(cart, "五常大米", 15000);
        Screens.tap(OrderJobsTest.withText(cart, "同城闪送"));
        assertTrue(Screens.texts(cart), Screens.texts(cart).contains("配送至：福建省厦门市思明区软件园二期"));
        Screens.tap(main.findViewById(R.id.settle_btn));
        Intent check = Screens.waitForNextScreen(main, 8000);
        WebPageBean bean = (WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN");
        String page = OrderJobsTest.http(bean.getWebPageUrl(), bean.getPostKeyValue());
        assertTrue(page, page.contains("王小明 13812000005") && page.contains("软件园二期"));
        // leaving the order page asks first
        app.zalletix.view.H5.U1CityWebViewActivity web = Screens.start(check);
        web.onBackPressed();
        Screens.settle(200);
        android.support.v7.app.AlertDialog leave = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(web.isFinishing());
    }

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
