package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The product detail of a seed goods, and adding it to the cart through the SKU sheet. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProDetailJobTest {

    /** As the home goods open it (NavigationHelper.openProductDetailFull). */
    private static ProDetailActivity open(String itemId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "11");
        return Screens.start(intent);
    }

    @Test
    public void showsTheItemAndAddsItToTheCart() throws Exception {
        // Bob: his cart is empty in the seed, and Alice's cart count is what the main tabs test checks
        Screens.logIn("13800000002", "abc12345");
        ProDetailActivity detail = open("9001");
        View screen = detail.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "赣南脐橙 5斤装", 15000);
        assertTrue(shown, shown.contains("赣南脐橙 5斤装"));
        assertTrue(shown, shown.contains("¥39.90"));
        TextView badge = (TextView) detail.findViewById(R.id.tv_cart_proCount);
        assertNotEquals(View.VISIBLE, badge.getVisibility());     // nothing in the cart yet

        Screens.tap(detail.findViewById(R.id.add_cart_btn));
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof NewProdetailSkuDialog && sku.isShowing());
        Screens.tap(sku.findViewById(R.id.sku_dialog_confirm_btn));
        for (int t = 0; t < 40 && !"添加购物车成功".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("添加购物车成功", Screens.toastText());
        // the badge shows the server's cart count, now one
        for (int t = 0; t < 40 && badge.getVisibility() != View.VISIBLE; t++) Screens.settle(200);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }
}
