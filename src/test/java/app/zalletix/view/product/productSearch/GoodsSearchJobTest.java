/*
 * Drives the goods search end to end: a logged-in customer taps the home search bar, and the
 * search screen first shows its hot words. The test then tries a blank keyword, a matching
 * keyword, a keyword with no goods and a keyword with a single match, in that order. That last
 * result is tapped to open its detail. Every step waits on text the screen shows, so the seeded
 * goods decide what each assertion expects.
 */
package app.zalletix.view.product.productSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The goods search from the home's search bar. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsSearchJobTest {

    @Test
    public void searchesTheGoodsByKeyword() throws Exception {
        Screens.logIn("13810000004", "home1013");
        MainActivity main = Screens.start(MainActivity.class);      // the main screen of a logged-in customer
        Screens.waitForText(main.findViewById(R.id.main_vp), "搜索商品", 15000);
        Screens.tap(main.findViewById(R.id.ll_search_main_view));
        // The tap only records the intent it starts; that intent is started by hand through
        // Screens.start. The main screen is finished first, so the search screen is the one the
        // following lookups run against.
        Intent next = Screens.waitForNextScreen(main, 8000);
        main.finish();
        Activity search = Screens.start(next);
        ListView list = (ListView) search.findViewById(R.id.plain_list_lv);
        // the hot words first; one of them searches itself
        String shown = Screens.waitForText(list, "牛奶", 15000);
        // Three seeded hot words must be listed. A failed assertion reports the whole shown text
        // as its message.
        assertTrue(shown, shown.contains("脐橙") && shown.contains("大米"));

        // an empty keyword is refused by the screen
        Screens.type(search.findViewById(R.id.plain_input_et), " ");
        Screens.tap(search.findViewById(R.id.plain_first_btn));
        assertEquals("请输入搜索内容", Screens.toastText());

        Screens.type(search.findViewById(R.id.plain_input_et), "全");
        Screens.tap(search.findViewById(R.id.plain_first_btn));
        shown = Screens.waitForText(list, "全麦吐司 400g", 15000);
        // A one-character keyword matches two goods whose names start with it. The orange from the
        // hot words must be gone, which shows the list was replaced by the results.
        assertTrue(shown, shown.contains("全脂纯牛奶 250ml×12") && !shown.contains("脐橙"));
        Screens.type(search.findViewById(R.id.plain_input_et), "西瓜");
        Screens.tap(search.findViewById(R.id.plain_first_btn));
        // A keyword without goods brings no list text to wait on, so the test settles for a fixed
        // 1.5 s before reading the toast.
        Screens.settle(1500);
        assertEquals("没有找到相关商品", Screens.toastText());

        Screens.type(search.findViewById(R.id.plain_input_et), "脐橙");
        Screens.tap(search.findViewById(R.id.plain_first_btn));
        Screens.waitForText(list, "赣南脐橙 5斤装", 15000);
        View row = list.getChildAt(0);
        assertTrue(Screens.reachable(row));
        // The position and id passed with the click are both 0. The item id is checked from the
        // started intent's extra instead.
        list.performItemClick(row, 0, 0);       // a tap on the row
        Screens.settle(300);
        next = Screens.waitForNextScreen(search, 8000);
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9001", next.getStringExtra("itemId"));
    }
}
