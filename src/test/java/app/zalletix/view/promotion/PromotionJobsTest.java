/*
 * Checks the promotion pages reached from a goods detail and from the home's cards, each against
 * the seeded promotions. detail starts the goods detail and waits for a text. openPromotion opens
 * the detail's promotion dialog, taps the row with the wanted title and starts the page that row
 * asks for. Each page is then judged by a goods it must list and a goods it must leave out. The
 * last test adds a package to the cart and reopens the detail to read the cart count.
 */
package app.zalletix.view.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.homepage.HomeJobsTest;
import app.zalletix.view.homepage.NYuanOptionalActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productDetail.ServiceDescriptionDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The promotion pages the goods detail and the home's cards lead to: full cut, discount, N for X and a package into the cart. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionJobsTest {

    private static ProDetailActivity detail(String itemId, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "11");
        ProDetailActivity detail = Screens.start(intent);
        // shown waits up to 10 s for the text and returns the window's texts. That result serves
        // both as the assertion message and as the string for contains checks.
        String shown = shown(detail, text);
        assertTrue(shown, shown.contains(text));
        return detail;
    }

    private static String shown(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    /** Taps the promotion in the detail's promotion dialog and opens the page it starts. */
    private static Activity openPromotion(ProDetailActivity detail, String title, Class<? extends Activity> page) throws Exception {
        // The promotion info view opens a ServiceDescriptionDialog whose list holds one row per
        // promotion.
        Screens.tap(detail.findViewById(R.id.pro_detail_promotion_info_view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServiceDescriptionDialog && dialog.isShowing());
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.rcv_dialog_promotion);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose texts contain the title is tapped, so a title has to be unique among
            // the rows for only one page to start.
            if (Screens.texts(rows.getChildAt(i)).contains(title)) Screens.tap(rows.getChildAt(i));
        }
        Intent next = Screens.waitForNextScreen(detail, 5000);
        // A missing next screen compares as null against the page's name, so the assertion fails
        // before anything is started.
        assertEquals(page.getName(), next == null ? null : next.getComponent().getClassName());
        return Screens.start(next);
    }

    @Test
    public void theDetailsPromotionsOpenTheirGoods() throws Exception {
        Screens.logIn("13811000004", "promo1104");
        ProDetailActivity detail = detail("9001", "水果8折");
        String row = Screens.texts(detail.findViewById(R.id.pro_detail_promotion_info_view));
        // Goods 9001 carries two seeded promotions, a full cut and a discount. Each type is joined
        // to its title by a bar.
        assertTrue(row, row.contains("满减|水果满50减5") && row.contains("折扣|水果8折"));

        Activity fullCut = openPromotion(detail, "水果满50减5", ProFullCutActivity.class);
        String shown = shown(fullCut, "烟台红富士苹果");
        // The full-cut page lists the fruit goods and must not list the milk, which is outside the
        // promotion.
        assertTrue(shown, shown.contains("水果满50减5") && shown.contains("赣南脐橙 5斤装") && !shown.contains("全脂纯牛奶"));
        // a goods of the page opens its detail, where it goes into the cart
        ViewGroup rows = (ViewGroup) fullCut.findViewById(R.id.recycler_view);
        // The row holding the apple is tapped; its detail intent must carry item id 9003.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("烟台红富士苹果")) Screens.tap(rows.getChildAt(i));
        }
        Intent goods = Screens.waitForNextScreen(fullCut, 5000);
        assertEquals(ProDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("9003", goods.getStringExtra("itemId"));

        Activity discount = openPromotion(detail, "水果8折", DiscountPromotionActivity.class);
        shown = shown(discount, "烟台红富士苹果");
        // The discount page prices the 39.90 orange at 80 percent: 39.90 × 0.8 = 31.92, shown
        // after two spaces. The pomelo must not appear.
        assertTrue(shown, shown.contains("赣南脐橙 5斤装  ¥31.92") && !shown.contains("福建琯溪蜜柚"));

        // A second goods, 11002, carries the N-for-X promotion and is reached through the same
        // dialog.
        detail = detail("11002", "零食任选2件35元");
        Activity optional = openPromotion(detail, "零食任选2件35元", NYuanOptionalActivity.class);
        shown = shown(optional, "全麦吐司 400g");
        assertTrue(shown, shown.contains("海苔脆片 12包"));
    }

    @Test
    public void theHomesPromotionCardsOpenTheirGoods() throws Exception {
        MainActivity main = Screens.openMain("13811000004", "promo1104");
        // Each row holds a home entry constant, a text the opened page must show and a text it
        // must not show.
        Object[][] cards = {
            {HomeJobsTest.DISCOUNT, "赣南脐橙 5斤装  ¥31.92", "福建琯溪蜜柚"},
            {HomeJobsTest.FULL_CUT, "水果满50减5", "全脂纯牛奶"},
            {HomeJobsTest.N_FOR_X, "海苔脆片 12包", "赣南脐橙"},
        };
        for (Object[] card : cards) {
            String shown = shown(Screens.start(HomeJobsTest.tapEntry(main, (Integer) card[0])), (String) card[1]);
            // The failure message names the card constant and the text that was shown.
            assertTrue(card[0] + " shows " + shown, shown.contains((String) card[1]) && !shown.contains((String) card[2]));
        }
    }

    @Test
    public void aPackagesGoodsGoIntoTheCartTogether() throws Exception {
        Screens.logIn("13811000004", "promo1104");
        ProDetailActivity detail = detail("9004", "优惠套餐(1)");
        Screens.tap(detail.findViewById(R.id.meal_view));
        Intent next = Screens.waitForNextScreen(detail, 5000);
        assertEquals(DiscountPackageActivity.class.getName(), next.getComponent().getClassName());
        DiscountPackageActivity pack = Screens.start(next);
        // The package lists its goods with counts, two of one goods and one of another, three
        // goods in all.
        String shown = shown(pack, "海苔脆片 12包 x2");
        assertTrue(shown, shown.contains("下午茶套餐") && shown.contains("省 ¥8.60") && shown.contains("全脂纯牛奶 250ml×12 x1"));
        Screens.tap(pack.findViewById(R.id.bt_page_action));
        // Polls up to about 8 s for the added-to-cart toast.
        for (int t = 0; t < 40 && !"已加入购物车".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("已加入购物车", Screens.toastText());
        // the next load of the detail counts the package's three goods in the cart
        detail = detail("9004", "优惠套餐(1)");
        // On a fresh load the badge must read 3, the two plus one goods of the package.
        Screens.waitForText(detail.findViewById(R.id.tv_cart_proCount), "3", 8000);
        assertEquals("3", ((android.widget.TextView) detail.findViewById(R.id.tv_cart_proCount)).getText().toString());
    }
}
