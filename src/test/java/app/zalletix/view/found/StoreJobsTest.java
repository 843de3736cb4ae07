/*
 * Tests the store screens that the home's cards open. These are the channel store list with its
 * type tabs, sub-tabs and search history, the visited-store list with swipe-to-star and delete,
 * the branch list leading to a store detail, store news leading to a web page, and the found tab
 * and store-category card. Most tests follow the same path: open the home, tap a link banner by
 * index through HomeJobsTest.tapLink, start the resulting intent, wait for fixture store names,
 * then tap rows found by their text. The row and tab helpers throw AssertionError with the texts
 * on screen when nothing matches, so a failure shows what was actually there.
 */
package app.zalletix.view.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.HomeJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The store screens the home's cards open: store lists, visited stores, branches and news. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {

    /**
     * The link value is an index into HomeJobsTest's banner grid: 2 is store news, 3 channel
     * stores, 4 branches and 6 visited stores.
     */
    private static Activity openFromHome(String mobile, String password, int link) throws Exception {
        MainActivity main = HomeJobsTest.openHome(mobile, password);
        Intent next = HomeJobsTest.tapLink(main, link);
        main.finish();      // behind the new screen it is not laid out
        return Screens.start(next);
    }

    /** The first view under v whose text is text, that a user can reach. */
    static View withText(View v, String text) {
        // Searches depth first with children in index order, so the first match in layout order
        // wins. A matching TextView that Screens.reachable rejects is passed over and the search
        // goes on into its siblings. Returns null when no view matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && Screens.reachable(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the screen once, as the display does each frame (scrolls that animate end in one). */
    static void drawFrame(Activity activity) {
        View d = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the view must already be laid out,
        // because Bitmap.createBitmap rejects a zero width or height.
        d.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The 100 ms settle lets work posted during the draw run before the caller looks at the
        // screen.
        Screens.settle(100);
    }

    /** The row of the list v that shows text. */
    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when its joined texts contain text, which is a substring test. Only
            // attached children are searched, so the row must be on screen.
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + Screens.texts(list));
    }

    private static View tabWithText(TabLayout tabs, String text) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // TabLayout's first child is the strip that holds one view per tab, so strip child i
            // is tab i.
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            if (Screens.texts(tab).contains(text)) return tab;
        }
        throw new AssertionError("no tab " + text + " in " + Screens.texts(tabs));
    }

    @Test
    public void storeListFiltersByTypeAndSearch() throws Exception {
        Activity stores = openFromHome("13810000002", "home1011", 3);
        View screen = stores.getWindow().getDecorView();
        View list = screen;     // the store list scrolls with its tabs
        // the channel's stores of the first type (生鲜): its sub-types 水果 and 蔬菜
        String shown = Screens.waitForText(list, "菜篮子(福州台江店)", 15000);
        assertTrue(shown, shown.contains("鲜果时光(福州鼓楼店)") && !shown.contains("慢咖啡"));
        // Switching to the 餐饮 type must replace the fruit store with the coffee store.
        Screens.tap(tabWithText((TabLayout) stores.findViewById(R.id.tab_layout), "餐饮"));
        shown = Screens.waitForText(list, "慢咖啡(厦门思明店)", 15000);
        assertFalse(shown, shown.contains("鲜果时光"));
        Screens.tap(tabWithText((TabLayout) stores.findViewById(R.id.tab_layout), "生鲜"));
        // Back on 生鲜, picking the 蔬菜 sub-tab must drop 鲜果时光 and keep 菜篮子.
        Screens.tap(tabWithText((TabLayout) stores.findViewById(R.id.sub_tab_layout), "蔬菜"));
        // 菜篮子 was already on screen before the sub-tab change, so without this settle waitForText
        // could return the old list at once.
        Screens.settle(1000);
        shown = Screens.waitForText(list, "菜篮子(福州台江店)", 15000);
        assertFalse(shown, shown.contains("鲜果时光"));

        // the search box opens the store search of the channel
        Screens.tap(stores.findViewById(R.id.search_cet));
        // The search box starts a separate search screen, which is taken from the stores screen
        // and started.
        Activity search = Screens.start(Screens.waitForNextScreen(stores, 8000));
        TextView box = (TextView) search.findViewById(R.id.search_cet);
        Screens.type(box, "鲜果");
        // Calling onEditorAction with IME_ACTION_SEND stands in for the keyboard's send key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle(1500);
        shown = Screens.waitForText(search.findViewById(R.id.rcv_search), "鲜果时光(福州鼓楼店)", 15000);
        assertFalse(shown, shown.contains("菜篮子") || shown.contains("慢咖啡"));
        // a found store is switched to, and the main screen opens for it
        Screens.tap(rowWithText((ViewGroup) search.findViewById(R.id.rcv_search), "鲜果时光(福州鼓楼店)").findViewById(R.id.store_ll));
        Intent next = Screens.waitForNextScreen(search, 8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void twoStoreSearchesShowAsHistoryTagsWhenTheSearchReopens() throws Exception {
        Activity stores = openFromHome("13810000002", "home1011", 3);
        Screens.waitForText(stores.getWindow().getDecorView(), "菜篮子(福州台江店)", 15000);
        Screens.tap(stores.findViewById(R.id.search_cet));
        Activity search = Screens.start(Screens.waitForNextScreen(stores, 8000));
        TextView box = (TextView) search.findViewById(R.id.search_cet);
        // Each word is sent and its results are awaited before the next word, so both searches
        // finish in order.
        for (String word : new String[]{"鲜果", "菜篮"}) {
            Screens.type(box, word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            Screens.waitForText(search.findViewById(R.id.rcv_search), word, 15000);
        }
        // Finishing the search screen and opening it again from the stores screen makes a new
        // search screen load its history.
        search.finish();
        Screens.tap(stores.findViewById(R.id.search_cet));
        search = Screens.start(Screens.waitForNextScreen(stores, 8000));
        // the user touches the search box: its history shows
        box = (TextView) search.findViewById(R.id.search_cet);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at point 10,10 inside the box act as one finger tap on it.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        String shown = Screens.waitForText(search.findViewById(R.id.search_flow_layout), "鲜果", 5000);
        // The later search, 菜篮, must come first among the tags, ahead of 鲜果.
        assertTrue(shown, shown.contains("菜篮|鲜果"));
    }

    /** Swipes a visited-store row to the left, as a finger does, to show its star and delete buttons. */
    private static void swipeOpen(ListView list, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // getTop is relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        float y = row.getHeight() / 2f + row.getTop();
        long t = SystemClock.uptimeMillis();
        // The drag starts 20 px in from the list's right edge. Ten moves, 40 px and 10 ms apart,
        // carry it 400 px left, and the UP lands where the last move ended, at width minus 420.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, list.getWidth() - 20 - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, list.getWidth() - 420, y, 0));
        // The settle lets the swipe finish so the row's buttons are reachable before they are
        // tapped.
        Screens.settle(500);
    }

    private static ListView listIn(View v) {
        // Returns the first ListView found depth first, or null when there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Works like rowWithText but takes a ListView; only attached rows are searched.
     */
    private static View row(ListView list, String store) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(store)) return list.getChildAt(i);
        }
        throw new AssertionError(store + " not in " + Screens.texts(list));
    }

    @Test
    public void visitedStoresAreStarredDeletedAndSearched() throws Exception {
        Activity visited = openFromHome("13810000001", "home1010", 6);
        View screen = visited.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "菜篮子(福州台江店)", 15000);
        // the starred store comes first
        assertTrue(shown, shown.indexOf("慢咖啡(厦门思明店)") < shown.indexOf("鲜果时光(福州鼓楼店)"));
        ListView list = listIn(visited.getWindow().getDecorView());
        swipeOpen(list, row(list, "鲜果时光(福州鼓楼店)"));
        // withText looks only inside the swiped row and only at reachable views, so the 标星 button
        // must already be revealed by swipeOpen.
        Screens.tap(withText(row(list, "鲜果时光(福州鼓楼店)"), "标星"));
        Screens.settle(1500);
        swipeOpen(list, row(list, "菜篮子(福州台江店)"));
        Screens.tap(withText(row(list, "菜篮子(福州台江店)"), "删除"));
        Screens.settle(1500);

        // the next load shows both changes
        visited.finish();
        // A new VisitedStoreActivity loads the list again, so the star and the delete must have
        // been kept by the server, not just shown locally.
        visited = Screens.start(new Intent(visited, VisitedStoreActivity.class));
        screen = visited.getWindow().getDecorView();
        shown = Screens.waitForText(screen, "鲜果时光(福州鼓楼店)", 15000);
        assertFalse(shown, shown.contains("菜篮子"));
        list = listIn(visited.getWindow().getDecorView());
        // store_flag is the row's marker that must now be visible for the newly starred store.
        assertEquals(View.VISIBLE, row(list, "鲜果时光(福州鼓楼店)").findViewById(R.id.store_flag).getVisibility());

        TextView box = (TextView) visited.findViewById(R.id.search_cet);
        Screens.type(box, "咖啡");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle(1500);
        // The list's current texts are read directly after the settle, so the check covers both
        // the coffee store being kept and the fruit store being filtered out.
        shown = Screens.texts(list);
        assertTrue(shown, shown.contains("慢咖啡(厦门思明店)") && !shown.contains("鲜果时光"));
    }

    @Test
    public void branchesOpenTheStoreDetailWithItsNews() throws Exception {
        Activity branches = openFromHome("13810000002", "home1011", 4);
        View list = branches.findViewById(R.id.rcv_more_subbranch);
        String shown = Screens.waitForText(list, "慢咖啡(厦门思明店)", 15000);
        assertTrue(shown, shown.contains("福州好店，就在身边") && shown.contains("鲜果时光(福州鼓楼店)"));
        Screens.tap(rowWithText((ViewGroup) list, "鲜果时光(福州鼓楼店)"));
        Activity detail = Screens.start(Screens.waitForNextScreen(branches, 8000));
        shown = Screens.waitForText(detail.getWindow().getDecorView(), "鲜果时光开业有礼", 15000);
        // The detail must show this store's own news and not 冬季咖啡新品.
        assertTrue(shown, shown.contains("鲜果时光(福州鼓楼店)") && !shown.contains("冬季咖啡新品"));
    }

    @Test
    public void storeNewsOpenAnArticle() throws Exception {
        Activity news = openFromHome("13810000002", "home1011", 2);
        View list = news.findViewById(R.id.store_hot_news_display_rv);
        String shown = Screens.waitForText(list, "会员日：全场满100减12", 15000);
        assertTrue(shown, shown.contains("本周水果节：水果满50减5"));
        Screens.tap(rowWithText((ViewGroup) list, "会员日：全场满100减12"));
        Intent next = Screens.waitForNextScreen(news, 8000);
        // Tapping a news row opens the article in the web-view screen.
        assertEquals(U1CityWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void foundTabListsTheStoresWhenItsTemplateIsEmpty() throws Exception {
        MainActivity main = HomeJobsTest.openHome("13810000002", "home1011");
        // Tab 2 is the found tab, which lists the stores when its template is empty.
        Screens.tab(main, 2);
        View pages = main.findViewById(R.id.main_vp);
        String shown = Screens.waitForText(pages, "慢咖啡(厦门思明店)", 15000);
        assertTrue(shown, shown.contains("鲜果时光(福州鼓楼店)") && shown.contains("菜篮子(福州台江店)"));
        View row = withText(pages, "菜篮子(福州台江店)");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        Screens.tap(row);
        Activity detail = Screens.start(Screens.waitForNextScreen(main, 8000));
        shown = Screens.waitForText(detail.getWindow().getDecorView(), "菜篮子(福州台江店)", 15000);
        // The opened detail must show the store's address from the fixture.
        assertTrue(shown, shown.contains("福州市台江区八一七中路20号"));
    }

    @Test
    public void storeClassifyCardListsTheStoresOfItsCategory() throws Exception {
        MainActivity main = HomeJobsTest.openHome("13810000002", "home1011");
        // the home's second tab starts with the store-category card
        Screens.tap(tabWithText((TabLayout) main.findViewById(R.id.sliding_tabs), "门店"));
        View pages = main.findViewById(R.id.main_vp);
        Screens.settle(500);
        drawFrame(main);    // the pager's page scroll ends in a drawn frame
        Screens.waitForText(pages, "生鲜", 15000);
        View cell = withText(pages, "生鲜");
        while (!(cell.getParent() instanceof android.support.v7.widget.RecyclerView)) cell = (View) cell.getParent();
        Screens.tap(cell);
        Intent next = Screens.waitForNextScreen(main, 8000);
        main.finish();
        Activity stores = Screens.start(next);
        ViewGroup list = (ViewGroup) stores.findViewById(R.id.recyclerView);
        String shown = Screens.waitForText(list, "菜篮子(福州台江店)", 15000);
        assertTrue(shown, shown.contains("鲜果时光(福州鼓楼店)") && !shown.contains("慢咖啡"));
        // The category's name must also appear on the store list screen it opened.
        assertTrue(Screens.texts(stores.getWindow().getDecorView()).contains("生鲜"));
        Screens.tap(rowWithText(list, "鲜果时光(福州鼓楼店)"));     // the customer's own store: switched to, the main screen opens
        next = Screens.waitForNextScreen(stores, 8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
