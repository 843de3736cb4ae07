package app.zalletix.view.customer.addressmanage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The home's delivery address and city, picked from the location button. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAddressJobTest {

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + Screens.texts(list));
    }

    /** The location button subscribes its throttled click on the first tap and opens the page on the next. */
    private static Activity openAddresses(MainActivity main) throws Exception {
        Intent next = null;
        for (int i = 0; i < 2 && next == null; i++) {
            Screens.tap(main.findViewById(R.id.location_iv));
            next = Screens.waitForNextScreen(main, 1500);
        }
        return Screens.start(next);
    }

    @Test
    public void aChosenAddressOrCityBecomesTheHomesDeliveryArea() throws Exception {
        MainActivity main = Screens.openMain("13810000003", "home1012");
        View header = main.findViewById(R.id.head_llyt);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Zalletix Demo Shop (Xiamen)", 15000);
        // the app settings that show the location button come with a tab change (at most one
        // fetch in 5 s)
        Screens.tab(main, 4);
        Screens.settle(5200);
        Screens.tab(main, 0);
        Screens.settle(1500);
        Activity addresses = openAddresses(main);
        ViewGroup list = (ViewGroup) addresses.findViewById(R.id.recycler_view);
        String shown = Screens.waitForText(list, "湖里大道8号", 15000);
        // the default address first
        assertTrue(shown, shown.indexOf("五四路10号") < shown.indexOf("湖里大道8号"));
        Screens.tap(row(list, "五四路10号"));
        Screens.settle(1000);
        assertTrue(addresses.isFinishing());
        // the home delivers to it, served by the store there
        shown = Screens.waitForText(main.findViewById(R.id.main_vp), "鲜果时光(福州鼓楼店)", 15000);
        assertTrue(shown, shown.contains("送至：五四路10号"));

        addresses = openAddresses(main);
        Screens.tap(addresses.findViewById(R.id.tv_page_info));
        Activity cities = Screens.start(Screens.waitForNextScreen(addresses, 8000));
        list = (ViewGroup) cities.findViewById(R.id.recycler_view);
        Screens.waitForText(list, "杭州市", 15000);
        Screens.tap(row(list, "厦门市"));
        shown = Screens.waitForText(main.findViewById(R.id.main_vp), "Zalletix Demo Shop (Xiamen)", 15000);
        assertTrue(shown, shown.contains("送至：厦门市"));
    }
}
