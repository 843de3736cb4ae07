/*
 * Runs the cart against the test server's accounts and checks the total the screen shows after
 * each change. inRow() finds a goods' row by its title and, inside that row, the view showing a
 * label. total() waits for the total field to show an amount. The first test changes quantity,
 * selection and deletion in turn on the main screen's cart tab. The second opens the cart screen
 * from a goods' detail, and the third switches a promotion and clears invalid goods.
 */
package app.zalletix.view.shopcart;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.AppTestRunner;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab: a goods' quantity, its selection and deleting it change the totals the server counts. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    /** The view showing label in the cart row of the goods title. */
    static View inRow(View list, String title, String label) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text, ignoring
        // case. The first match is taken as the title.
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no row of " + title + ": " + Screens.texts(list));
        // The row is taken as the title view's grandparent, so the title must sit exactly two
        // levels below the row's root.
        ViewGroup row = (ViewGroup) found.get(0).getParent().getParent();
        found.clear();
        row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only an exact match counts, because findViewsWithText also returns views whose text
        // merely contains the label.
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(label)) return v;
        }
        // A label no view in the row shows, such as "check", falls through to this.
        return row.getChildAt(0);     // the row's check box
    }

    static String total(View cart, String amount) {
        // Waits up to 10000 for the total field to contain the amount and returns the field's
        // text. The tests assert on that text again, so a timeout fails with the shown text as its
        // message.
        return Screens.waitForText(cart.findViewById(R.id.total_amount_tv), amount, 10000);
    }

    @Test
    public void quantitySelectionAndDeleteChangeTheTotals() throws Exception {
        MainActivity main = Screens.openMain("13812000001", "pass1200");
        Screens.tab(main, 3);
        View cart = main.findViewById(R.id.main_vp);
        View list = cart.findViewById(R.id.cart_list_rv);
        Screens.waitForText(list, "五常大米 5kg", 15000);
        // 39.90 + 2 x 25.80, 5 off by 水果满50减5; the rice is not checked
        assertTrue(total(cart, "86.5"), total(cart, "86.5").contains("86.5"));

        Screens.tap(inRow(list, "赣南脐橙 5斤装", "+"));
        // One more at 39.90: 86.5 + 39.9 = 126.4.
        assertTrue(total(cart, "126.4"), total(cart, "126.4").contains("126.4"));

        Screens.tap(inRow(list, "五常大米 5kg", "check"));
        // Checking the rice adds 69.0: 126.4 + 69.0 = 195.4.
        assertTrue(total(cart, "195.4"), total(cart, "195.4").contains("195.4"));

        Screens.tap(inRow(list, "福建琯溪蜜柚 2个", "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation in a MaterialDialog, and its positive button confirms.
        Screens.tap(((com.afollestad.materialdialogs.MaterialDialog) confirm).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        // 195.4 - 143.8 = 51.6, the two at 25.80 removed.
        assertTrue(total(cart, "143.8"), total(cart, "143.8").contains("143.8"));
        assertTrue(!Screens.texts(list).contains("福建琯溪蜜柚"));
    }

    @Test
    public void theGoodsDetailsCartOpensTheCartScreenWithItsLines() throws Exception {
        Screens.logIn("13812000002", "pass1200");
        // Opens the goods detail directly with its item, type and store extras.
        android.app.Activity detail = Screens.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                app.zalletix.view.productDetail.ProDetailActivity.class).putExtra("itemId", "9001").putExtra("ItemType", "1").putExtra("storeId", "11"));
        Screens.waitForText(detail.getWindow().getDecorView(), "赣南脐橙 5斤装", 15000);
        Screens.tap(detail.findViewById(R.id.cart_rl));
        // CouponJobsTest.next returns the ShopCartActivity that the detail's cart icon opens.
        android.app.Activity cart = app.zalletix.view.coupon.CouponJobsTest.next(detail, ShopCartActivity.class);
        View screen = cart.getWindow().getDecorView();
        Screens.waitForText(screen.findViewById(R.id.cart_list_rv), "全脂纯牛奶", 15000);
        assertTrue(total(screen, "49"), total(screen, "49").contains("49"));
    }

    @Test
    public void aSwitchedPromotionAndClearedSoldOutGoodsChangeTheCart() throws Exception {
        MainActivity main = Screens.openMain("13812000003", "pass1200");
        Screens.tab(main, 3);
        View cart = main.findViewById(R.id.main_vp);
        View list = cart.findViewById(R.id.cart_list_rv);
        Screens.waitForText(list, "全麦吐司 400g", 15000);
        assertTrue(total(cart, "74.8"), total(cart, "74.8").contains("74.8"));      // 2 x 39.90, 5 off

        // The label is the whole text of the row's promotion line, including its switch link.
        // Tapping it opens the promotion choice dialog.
        Screens.tap(inRow(list, "赣南脐橙 5斤装", "水果满50减5 换促销"));
        Dialog promotions = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        promotions.getWindow().getDecorView().findViewsWithText(found, "全场满100减12", View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(found.get(0));
        assertTrue(total(cart, "79.8"), total(cart, "79.8").contains("79.8"));      // short of 100: nothing off
        // 100 - 79.8 = 20.20 still missing to reach the new threshold.
        assertTrue(Screens.waitForText(list, "还差20.20元", 10000).contains("还差20.20元"));

        found.clear();
        list.findViewsWithText(found, "清空失效商品", View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(found.get(0));
        Screens.settle(800);
        // The list's text is read through waitForText, bounded by 3000, and the cleared goods must
        // be gone from it.
        assertTrue(!Screens.waitForText(list, "x", 3000).contains("全麦吐司"));
    }
}
