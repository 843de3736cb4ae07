/*
 * Robolectric tests of the second main tab, the classify tab, for three seed accounts whose stores
 * give it a plain, a list or a take-away form. Small helpers find a list child by its text, tap
 * ListView rows through performItemClick, and check the class of the next started screen before
 * starting it. From the tab the tests reach supplier zones, all suppliers, a category level, a
 * product detail with its cart and SKU dialog, price sorting, and search. The checks wait on text
 * with bounded polls, because loads and redraws come after the looper settles.
 */
package app.zalletix.view.product.productMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productArea.SupplierZoneActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.supplier.AllSupplierActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The classify tab in each form the store's settings pick, with the seed categories and goods. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassifyJobsTest {

    /** The child of list (a list or grid) that shows text, waiting for it. */
    static View row(ViewGroup list, String text) {
        // Only attached children are searched, so the wait first ensures the row is bound; an
        // off-screen row is not found.
        Screens.waitForText(list, text, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message carries all of the list's text, so a test shows what was there
        // instead.
        throw new AssertionError("no row shows " + text + ": " + Screens.texts(list));
    }

    /**
     * Depth-first search for the first TextView whose entire text equals text, not one that merely
     * contains it, returning null if none does; the SKU sheet uses it to pick "750g".
     */
    static View withText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row of a ListView that shows text, as a user would. */
    static void tapRow(ListView list, String text) {
        View row = row(list, text);
        // performItemClick skips touch handling, so reachability is asserted first, to click only
        // a row a user could reach.
        assertTrue(Screens.reachable(row));
        // getPositionForView maps the child to its adapter position, which the item click listener
        // receives; the settle lets the click's work run.
        list.performItemClick(row, list.getPositionForView(row), row.getId());
        Screens.settle(300);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent next = Screens.waitForNextScreen(from, 8000);
        // A missing intent compares null with the expected name, so the test fails with an
        // assertion rather than a NullPointerException.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return Screens.start(next);
    }

    static String shown(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    @Test
    public void plainFormListsCategoriesAndSuppliers() throws Exception {
        MainActivity main = Screens.openMain("13811000003", "goods1103");
        Screens.tab(main, 1);
        View tab = main.findViewById(R.id.main_vp);
        // The suppliers are awaited first, with 15 s for the tab's first load, before the
        // categories are checked.
        Screens.waitForText(tab, "赣南果业", 15000);
        String shown = Screens.waitForText(tab, "新鲜水果", 10000);
        assertTrue(shown, shown.contains("新鲜水果") && shown.contains("乳品烘焙") && shown.contains("休闲零食"));

        Screens.tap(row((ViewGroup) main.findViewById(R.id.gv_goods_supplier), "赣南果业"));
        SupplierZoneActivity zone = next(main, SupplierZoneActivity.class);
        shown = shown(zone, "福建琯溪蜜柚");
        assertTrue(shown, shown.contains("赣南脐橙") && !shown.contains("五常大米"));

        // the 16th cell leads to every supplier
        AbsListView grid = (AbsListView) main.findViewById(R.id.gv_goods_supplier);
        // setSelection(15) brings position 15 into view, and the last attached child is then taken
        // as the 16th cell.
        grid.setSelection(15);
        Screens.settle(300);
        Screens.tap(grid.getChildAt(grid.getChildCount() - 1));
        AllSupplierActivity all = next(main, AllSupplierActivity.class);
        assertTrue(shown(all, "滇南咖啡").contains("北方粮仓"));

        // The test is back on main, and next reads the next screen started from main.
        tapRow((ListView) main.findViewById(R.id.plain_list_lv), "乳品烘焙");
        NewGoodsCategoryLevelActivity level = next(main, NewGoodsCategoryLevelActivity.class);
        shown = shown(level, "全麦吐司");
        assertTrue(shown, shown.contains("全脂纯牛奶") && !shown.contains("赣南脐橙"));
    }

    @Test
    public void listFormShowsTheChosenCategorysGoodsAndAddsOneToTheCart() throws Exception {
        MainActivity main = Screens.openMain("13811000001", "list1101");
        Screens.tab(main, 1);
        ListView goods = (ListView) main.findViewById(R.id.plain_second_lv);
        String shown = Screens.waitForText(goods, "五常大米", 15000);
        // The full menu is shown until a category is chosen, so rice and navel oranges appear
        // together.
        assertTrue(shown, shown.contains("赣南脐橙"));     // every goods before a choice
        tapRow((ListView) main.findViewById(R.id.plain_list_lv), "新鲜水果");
        // Polls until rice leaves the list, at most 75 times 200 ms, about 15 s.
        for (int t = 0; t < 75 && Screens.texts(goods).contains("五常大米"); t++) Screens.settle(200);
        shown = Screens.texts(goods);
        assertTrue(shown, shown.contains("烟台红富士苹果") && !shown.contains("五常大米"));

        tapRow(goods, "赣南脐橙");
        ProDetailActivity detail = next(main, ProDetailActivity.class);
        shown(detail, "赣南脐橙 5斤装");
        Screens.tap(detail.findViewById(R.id.add_cart_btn));
        // The add-to-cart tap is expected to show the SKU dialog, read as the latest dialog
        // recorded by Robolectric.
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof NewProdetailSkuDialog);
        Screens.tap(sku.findViewById(R.id.sku_dialog_confirm_btn));
        // The cart result is async; the loop polls the toast, at most 40 times 200 ms.
        for (int t = 0; t < 40 && !"添加购物车成功".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("添加购物车成功", Screens.toastText());
    }

    @Test
    public void takeAwayFormAddsAndRemovesSortsAndSearchesItsMenu() throws Exception {
        MainActivity main = Screens.openMain("13811000002", "snack1102");
        Screens.tab(main, 1);
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.take_away_right_rv);
        String shown = Screens.waitForText(goods, "海苔脆片 12包", 15000);
        assertTrue(shown, shown.contains("每日坚果礼盒"));
        assertTrue(Screens.texts(main.findViewById(R.id.take_away_left_rv)).contains("休闲零食"));
        Screens.settle(2000);     // the tab's first load may come twice (the visit and the sticky cart event)

        // Each step below looks the row up again instead of reusing snack, so every tap and check
        // acts on the child that now shows the goods.
        View snack = row(goods, "海苔脆片");
        Screens.tap(snack.findViewById(R.id.shopcart_iv));
        // The helper's text reads "-|1|+" for the minus control, the count and the plus control,
        // so each wait checks the count in the row.
        assertTrue(Screens.waitForText(row(goods, "海苔脆片"), "-|1|+", 8000).contains("-|1|+"));
        Screens.tap(row(goods, "海苔脆片").findViewById(R.id.num_add_iv));
        assertTrue(Screens.waitForText(row(goods, "海苔脆片"), "-|2|+", 8000).contains("-|2|+"));
        Screens.tap(row(goods, "海苔脆片").findViewById(R.id.num_remove_iv));
        assertTrue(Screens.waitForText(row(goods, "海苔脆片"), "-|1|+", 8000).contains("-|1|+"));

        // goods with SKUs go through the SKU sheet
        Screens.tap(row(goods, "每日坚果礼盒").findViewById(R.id.shopcart_iv));
        Dialog sku = null;
        // The dialog can appear after the tap returns, so the loop polls until an SKU dialog
        // exists and is showing, at most 40 times 200 ms.
        for (int t = 0; t < 40 && !(sku instanceof NewProdetailSkuDialog && sku.isShowing()); t++) {
            Screens.settle(200);
            sku = ShadowDialog.getLatestDialog();
        }
        assertTrue(sku instanceof NewProdetailSkuDialog && sku.isShowing());
        // An exact match on "750g" picks that option, not a longer text that contains it.
        Screens.tap(withText(sku.getWindow().getDecorView(), "750g"));
        Screens.tap(sku.findViewById(R.id.sku_dialog_confirm_btn));
        assertTrue(Screens.waitForText(row(goods, "每日坚果礼盒"), "-|1|+", 8000).contains("-|1|+"));

        // price high to low, then low to high
        Screens.tap(main.findViewById(R.id.take_away_price_sort));
        Screens.settle(1000);
        // The first sort tap orders prices from high to low, so the nut box's name comes earlier
        // in the collected text than the snack's.
        assertTrue(Screens.texts(goods).indexOf("每日坚果礼盒") < Screens.texts(goods).indexOf("海苔脆片"));
        Screens.settle(600);
        Screens.tap(main.findViewById(R.id.take_away_price_sort));
        // After the second tap the loop waits until the order flips to low to high.
        for (int t = 0; t < 40 && Screens.texts(goods).indexOf("每日坚果礼盒") < Screens.texts(goods).indexOf("海苔脆片"); t++) Screens.settle(200);
        assertTrue(Screens.texts(goods).indexOf("每日坚果礼盒") > Screens.texts(goods).indexOf("海苔脆片"));

        Screens.tap(main.findViewById(R.id.take_away_top_search_rl));
        TakeAwayGoodsSearchActivity search = next(main, TakeAwayGoodsSearchActivity.class);
        // The search runs on the typed query, and the results must hold the nut box but no seaweed
        // goods.
        Screens.type(search.findViewById(R.id.plain_input_et), "坚果");
        Screens.tap(search.findViewById(R.id.plain_first_btn));
        shown = shown(search, "每日坚果礼盒");
        assertFalse(shown, shown.contains("海苔"));
    }
}
