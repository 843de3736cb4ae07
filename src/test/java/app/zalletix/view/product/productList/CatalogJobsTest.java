/*
 * Robolectric tests of the catalog screens, each reached a different way: a home entry card, the
 * brand row of a product detail, or a tapped push. Each test logs in with a seed account, starts
 * the screen's intent through the Screens helpers, and waits for one goods name to appear. It then
 * asserts on the collected text that the expected names are present and that a name from another
 * category or brand is absent. The helpers tap views, let the main looper settle and poll view
 * text, so every wait here is bounded by a timeout or a try count.
 */
package app.zalletix.view.product.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.sdk.umeng.push.PushClickHandler;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.HomeJobsTest;
import app.zalletix.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The category, brand and product-area screens with the goods the server has for each. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogJobsTest {

    /**
     * Waits up to 10 s for text anywhere under the activity's decor view and returns the text it
     * collected, which callers search for both present and absent names.
     */
    private static String shown(Activity a, String text) {
        return Screens.waitForText(a.getWindow().getDecorView(), text, 10000);
    }

    @Test
    public void aCategoryScreenShowsItsLevelsGoodsNarrowedToTheChosenBrand() throws Exception {
        // the home's entry card of a second-level category
        NewGoodsCategoryLevelActivity level = Screens.start(HomeJobsTest.tapEntry(Screens.openMain("13811000003", "goods1103"), HomeJobsTest.SECOND_LEVEL));
        // Waiting for one goods name first means the later checks run on a loaded list; the apple
        // belongs to another category, so it must not appear.
        String shown = shown(level, "福建琯溪蜜柚");
        assertTrue(shown, shown.contains("柑橘橙柚") && shown.contains("赣南脐橙") && !shown.contains("烟台红富士苹果"));

        Screens.tap(level.findViewById(R.id.goods_category_level_filter_tv));
        DrawerLayout drawer = (DrawerLayout) level.findViewById(R.id.goods_category_level_dl);
        // the drawer slides in as the window draws its frames
        for (int t = 0; t < 40 && !drawer.isDrawerOpen(GravityCompat.END); t++) {
            // The drawer opens only as its scroller advances, so the loop steps it by hand, at
            // most 40 times 50 ms, about 2 s.
            drawer.computeScroll();
            Screens.settle(50);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ViewGroup brands = (ViewGroup) level.findViewById(R.id.goods_category_drawer_brands_rv);
        // The drawer's brand list fills in after it opens, so the test waits for a brand before
        // asserting the brands it lists.
        shown = Screens.waitForText(brands, "南方果业", 8000);
        assertTrue(shown, shown.contains("果园优选") && !shown.contains("牧场鲜奶"));
        // Every row whose text contains the brand is tapped, so a brand listed twice would be
        // toggled twice.
        for (int i = 0; i < brands.getChildCount(); i++) {
            if (Screens.texts(brands.getChildAt(i)).contains("南方果业")) Screens.tap(brands.getChildAt(i));
        }
        Screens.tap(level.findViewById(R.id.goods_category_drawer_confirm_tv));
        ViewGroup list = (ViewGroup) level.findViewById(R.id.plain_list_lv);
        // Polls until the navel orange leaves the list, at most 40 times 200 ms, about 8 s, before
        // asserting the filtered result.
        for (int t = 0; t < 40 && Screens.texts(list).contains("赣南脐橙"); t++) Screens.settle(200);
        shown = Screens.texts(list);
        assertTrue(shown, shown.contains("福建琯溪蜜柚") && !shown.contains("赣南脐橙"));
    }

    @Test
    public void theDetailsBrandOpensItsZone() throws Exception {
        // The login has to come first so that the detail screen's request runs as that account.
        Screens.logIn("13811000003", "goods1103");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        intent.putExtra("itemId", "9003");
        intent.putExtra("storeId", "11");
        ProDetailActivity detail = Screens.start(intent);
        // Waiting for the brand label ensures the brand view is bound before it is tapped.
        shown(detail, "品牌：果园优选");
        Screens.tap(detail.findViewById(R.id.pro_detail_brand_info_view));
        // The detail screen only starts an intent; the test checks its target class and starts it
        // itself.
        Intent next = Screens.waitForNextScreen(detail, 5000);
        assertEquals(BrandPrefectureRcyActivity.class.getName(), next.getComponent().getClassName());
        String shown = shown(Screens.start(next), "烟台红富士苹果");
        assertTrue(shown, shown.contains("果园优选") && shown.contains("福建琯溪蜜柚") && !shown.contains("全脂纯牛奶"));
    }

    /** The home's entry cards of a first- and a third-level category and of each product area open it with its goods. */
    @Test
    public void categoryAndAreaCardsOpenTheirGoods() throws Exception {
        MainActivity main = Screens.openMain("13811000003", "goods1103");
        // Each row holds the card id, a name that must show, the name to wait for and a name that
        // must be absent; for example, the third-level row waits for the pomelo, expects it and
        // rejects the navel orange.
        Object[][] cards = {
            {HomeJobsTest.FIRST_LEVEL, "烟台红富士苹果", "赣南脐橙", "全脂纯牛奶"},
            {HomeJobsTest.THIRD_LEVEL, "福建琯溪蜜柚", "福建琯溪蜜柚", "赣南脐橙"},
            {HomeJobsTest.PAVILION, "全脂纯牛奶", "每日坚果礼盒", "赣南脐橙"},
            {HomeJobsTest.BRAND, "烟台红富士苹果", "福建琯溪蜜柚", "全脂纯牛奶"},
            {HomeJobsTest.QUICK_DELIVERY, "赣南脐橙", "海苔脆片", "五常大米"},
        };
        for (Object[] card : cards) {
            // The casts are needed because the table is Object[][]; the same main activity serves
            // every card.
            String shown = shown(Screens.start(HomeJobsTest.tapEntry(main, (Integer) card[0])), (String) card[2]);
            assertTrue(card[0] + " shows " + shown, shown.contains((String) card[1]) && shown.contains((String) card[2]) && !shown.contains((String) card[3]));
        }
    }

    /** A tapped push of a category level or of each product area opens it with its goods. */
    @Test
    public void categoryAndAreaPushesOpenTheirGoods() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        Application app = Screens.app();
        // Drains the queue of started activities so that the one read after each push is the
        // push's own, not one left by the login.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // a third-level category: the push names its levels in a JSON text inside a JSON text
        String level = new JSONObject().put("FirstCategoryId", "1").put("SecondCategoryId", "11").put("ThirdCategoryId", "112")
                .put("FirstCategoryName", "新鲜水果").put("SecondCategoryName", "柑橘橙柚").toString();
        // The extra's value is a quoted string holding an object whose CategoryInfo is itself a
        // JSON string, one string nested inside another.
        String third = JSONObject.quote("noti_msgThirdCategory") + ":" + JSONObject.quote(new JSONObject().put("CategoryInfo", level).toString());
        // Same columns as the card table, but the first column is a fragment of the push's extra
        // object.
        String[][] areas = {
            {third, "福建琯溪蜜柚", "福建琯溪蜜柚", "赣南脐橙"},
            {"\"noti_msgNationHall\":\"1101\"", "全脂纯牛奶", "每日坚果礼盒", "赣南脐橙"},
            {"\"noti_quickDelivery\":\"1\"", "赣南脐橙", "海苔脆片", "五常大米"},
            {"\"noti_nextDayService\":\"1\"", "烟台红富士苹果", "五常大米", "赣南脐橙"},
        };
        for (String[] area : areas) {
            // the handler the app registers with the push SDK
            new PushClickHandler(app).handleMessage(app, new UMessage(new JSONObject("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":{" + area[0] + "}}")));
            Intent next = shadowOf(app).getNextStartedActivity();
            // If the handler started nothing, next is null and starting it fails the test.
            String shown = shown(Screens.start(next), area[2]);
            assertTrue(area[0] + " shows " + shown, shown.contains(area[1]) && shown.contains(area[2]) && !shown.contains(area[3]));
        }
    }
}
