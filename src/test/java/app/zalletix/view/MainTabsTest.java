package app.zalletix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.widgets.XTabLayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** MainActivity's five tabs, each with its first content from the server replacement. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabsTest {

    private static final String[] FIRST_CONTENT = {
        "赣南脐橙 5斤装",      // home: the goods module
        "新鲜水果",            // classify: the categories
        "厦门思明店新开业",    // found: the store news
        "购物车(4)",           // cart: the seed cart of this user
        "Alice",               // member: the user's own info
    };

    private static MainActivity openMain() throws Exception {
        return Screens.openMain("13800000001", "123456");
    }

    @Test
    public void eachTabShowsItsFirstContent() throws Exception {
        MainActivity main = openMain();
        XTabLayout tabs = (XTabLayout) main.findViewById(R.id.main_tl);
        ViewPager pages = (ViewPager) main.findViewById(R.id.main_vp);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < FIRST_CONTENT.length; i++) {
            if (i > 0) Screens.tab(main, i);     // the home tab is selected at start
            assertEquals(i, pages.getCurrentItem());
            String shown = Screens.waitForText(pages, FIRST_CONTENT[i], 15000);
            assertTrue("tab " + i + " shows " + shown, shown.contains(FIRST_CONTENT[i]));
        }
    }

    @Test
    public void tabBroadcastSwitchesTheTab() throws Exception {
        MainActivity main = openMain();
        ViewPager pages = (ViewPager) main.findViewById(R.id.main_vp);
        main.sendBroadcast(new Intent("ACTION_TO_GOODS_FRAGMENT"));
        Screens.settle(500);
        assertEquals(1, pages.getCurrentItem());
        main.sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
        Screens.settle(500);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void homeListPagesUpToItsTotalAndARefreshStartsFromPageOne() throws Exception {
        MainActivity main = openMain();
        Screens.waitForText(main.findViewById(R.id.main_vp), FIRST_CONTENT[0], 15000);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_mult_page_rv);
        BaseQuickAdapter<?, ?> modules = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the store's home has 12 modules, 10 a page: reaching the end of page 1 loads page 2
        scrollToTheEnd(list, modules);
        assertEquals(12, modules.getData().size());

        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.home_mult_page_srl);
        refresh.autoRefresh();
        for (int t = 0; t < 75 && refresh.isRefreshing(); t++) Screens.settle(200);   // page 1 is in
        Screens.settle(500);
        scrollToTheEnd(list, modules);     // the user reaches the end again
        // the refresh started again from page 1 (replacing the list), and page 2 followed it
        assertEquals(12, modules.getData().size());
    }

    /** The user scrolls to the list's end until its next page is in (up to 15 s). */
    private static void scrollToTheEnd(RecyclerView list, BaseQuickAdapter<?, ?> modules) {
        for (int t = 0; t < 75 && modules.getData().size() < 12; t++) {
            list.scrollToPosition(modules.getItemCount() - 1);
            Screens.settle(200);
        }
        Screens.settle(1000);
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", Screens.toastText());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
