/*
 * Tests the home tab of fixture stores whose templates hold every card type. It also exports
 * helpers that other screen tests use to reach screens from the home: openHome, homeList, tapLink,
 * tapEntry and the entry-card index constants. openHome polls in 200 ms steps, at most 75 times
 * per wait, first for the shown home RecyclerView and then for at least ten adapter items. tapLink
 * scrolls that list to the link-grid module and taps a banner, while tapEntry switches to the
 * third tab and polls for its reachable grid. Both return the next screen's intent from
 * Screens.waitForNextScreen, for callers to start or inspect.
 */
package app.zalletix.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.StoreListDynamicActivity;
import app.zalletix.view.found.VisitedStoreActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The home tab of a store whose template holds a module of every card type, and what its cards open. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /** The store 1001 home's first tab: 41 modules, the grid of eight link banners at position 5. */
    private static final int LINK_GRID = 5;

    /** The main screen of a customer of store 1001, its home list loaded. */
    public static MainActivity openHome(String mobile, String password) throws Exception {
        MainActivity main = Screens.openMain(mobile, password);
        // Waits up to 75 × 200 ms, about 15 s, until a shown home list exists.
        for (int t = 0; t < 75 && homeList(main) == null; t++) Screens.settle(200);
        RecyclerView list = homeList(main);
        // Ten items are enough for LINK_GRID, position 5, to be in the adapter.
        for (int t = 0; t < 75 && list.getAdapter().getItemCount() < 10; t++) Screens.settle(200);
        return main;
    }

    public static RecyclerView homeList(Activity main) {
        return find(main.getWindow().getDecorView());
    }

    private static RecyclerView find(View v) {
        // A home_mult_page_rv matches only when isShown is true, so one on a hidden page is
        // skipped.
        if (v instanceof RecyclerView && v.getId() == R.id.home_mult_page_rv && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Taps the link banner at index of the grid module and returns the screen it starts. */
    public static Intent tapLink(MainActivity main, int index) {
        RecyclerView list = homeList(main);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(LINK_GRID, 0);
        Screens.settle(300);
        // The module's item view is the grid itself, so its child at index is the banner at that
        // index.
        ViewGroup grid = (ViewGroup) list.findViewHolderForAdapterPosition(LINK_GRID).itemView;
        Screens.tap(grid.getChildAt(index));
        // Waits up to 8 s for a started screen; the first test asserts the result is not null.
        return Screens.waitForNextScreen(main, 8000);
    }

    /**
     * The store 11 home's third tab, 活动: a grid of entry cards, one for each link type that no other card has
     * (NavigationHelper.openLinkByModel), in this order.
     */
    public static final int DISCOUNT = 0, FULL_CUT = 1, N_FOR_X = 2, PAVILION = 3, BRAND = 4, FIRST_LEVEL = 5, SECOND_LEVEL = 6,
            THIRD_LEVEL = 7, QUICK_DELIVERY = 8, GROUPS = 9, GROUPS_40 = 10, BARGAINS = 11, BARGAINS_42 = 12, LIVES = 13,
            OFFLINE_ACTIVITIES = 14, SERVICES = 15;

    /** Taps the home's 活动 tab, then its entry card at index; returns the screen the card starts. */
    public static Intent tapEntry(MainActivity main, int index) {
        Screens.waitForText(main.findViewById(R.id.main_vp), "活动", 15000);
        // Tab index 2 is 活动, and waiting for its label first makes sure the tabs exist.
        Screens.tap(((android.support.design.widget.TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(2).view);
        // Twenty drawn frames let the pager's scroll to the tab end.
        Screens.drawFrames(main, 20);
        ViewGroup grid = null;
        // Retries until a reachable grid holds more than index cells, for example at least 17
        // cells for index 16, or until 75 tries have passed.
        for (int t = 0; t < 75 && (grid == null || grid.getChildCount() <= index); t++) {
            Screens.settle(200);
            grid = shownGrid(main.findViewById(R.id.main_vp));
        }
        Screens.tap(grid.getChildAt(index));
        return Screens.waitForNextScreen(main, 8000);
    }

    private static ViewGroup shownGrid(View v) {
        // Screens.reachable keeps out any grid that is not on the shown page.
        if (v.getId() == R.id.gridview && Screens.reachable(v)) return (ViewGroup) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup found = shownGrid(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCardOfEachLinkKindOpensItsScreen() throws Exception {
        MainActivity main = openHome("13810000002", "home1011");
        // the link banners: goods, custom page, store news, channel stores, branches, (switch), visited stores, H5
        Class<?>[] opens = {ProDetailActivity.class, CustomPageActivity.class, StoreHotNewsActivity.class,
            StoreListDynamicActivity.class, MoreSubbranchActivity.class, null, VisitedStoreActivity.class, U1CityWebViewActivity.class};
        for (int i = 0; i < opens.length; i++) {
            if (opens[i] == null) continue;
            Intent next = tapLink(main, i);
            assertNotNull("link " + i + " opened nothing", next);
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // Each checked banner carries the fixture id of its target: goods 9001, template 1002
            // and channel 10.
            if (i == 0) assertEquals("9001", next.getStringExtra("itemId"));
            if (i == 1) assertEquals("1002", next.getStringExtra("templateId"));
            if (i == 3) assertEquals("10", next.getStringExtra("easyChannelId"));
        }
    }

    /** The 活动 tab's cells after SERVICES, of link types 3, 5, 6, 10, 14-16, 19, 26, 27, 29, 31, 33, 35-38 and 52. */
    @Test
    public void theActivityTabsOtherCardsOpenTheirScreens() throws Exception {
        MainActivity main = Screens.openMain("13810000003", "home1012");
        String[] opens = {"U1CityWebViewActivity", "U1CityWebViewActivity", "NewGuiderTalkingActivity", "NewGuiderTalkingActivity",
            "SignInActivity", "NewCouponActivity", "IntegralParadiseActivity", "U1CityWebViewActivity", "NextDayServiceActivity",
            "DiscountPackageActivity", "MyWalletActivity", "OfflineActivityDetailActivity", "StoreServiceDetailActivity",
            "ScanBuyActivity", "CateringEntranceActivity", "U1CityWebViewActivity", "ServiceCardAreaActivity", "BarginProDetailActivity"};
        for (int i = 0; i < opens.length; i++) {
            // Cells follow SERVICES, so i = 0 taps cell 16 and the last of the 18 names taps cell
            // 33.
            Intent next = tapEntry(main, SERVICES + 1 + i);
            // The regex drops everything up to the last dot, leaving the simple class name; a
            // missing intent compares as null so the message names the failing cell.
            assertEquals("cell " + (SERVICES + 1 + i), opens[i], next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void customPageCardShowsTheTemplatesTabs() throws Exception {
        MainActivity main = openHome("13810000002", "home1011");
        Activity page = Screens.start(tapLink(main, 1));
        View screen = page.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "鲜果时光开业有礼", 15000);
        assertTrue(shown, shown.contains("门店专题") && shown.contains("专题") && shown.contains("门店"));
        assertTrue(shown, shown.contains("赣南脐橙 5斤装"));
        // the page's cart button shows the customer's cart count from the server
        View cart = page.findViewById(R.id.shop_cart_view);
        // The cart badge must come to read 2, the count the server returns.
        shown = Screens.waitForText(cart, "2", 5000);
        assertEquals(View.VISIBLE, cart.getVisibility());
        assertTrue(shown, shown.contains("2"));
    }

    /**
     * Returns the first dialog that Robolectric recorded as shown which is still showing and
     * contains viewId, or null.
     */
    private static android.app.Dialog shownDialogWith(int viewId) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    @Test
    public void theStoresAdvertAndTheUnreadCouponsPopUp() throws Exception {
        MainActivity main = openHome("13810000005", "home1014");
        android.app.Dialog coupons = null;
        // Polls up to 50 × 200 ms, 10 s, for the coupon popup to show.
        for (int t = 0; t < 50 && (coupons = shownDialogWith(R.id.coupon_list_rv)) == null; t++) Screens.settle(200);
        assertNotNull("no coupon popup", coupons);
        String shown = Screens.waitForText(coupons.getWindow().getDecorView(), "开业券", 5000);
        assertTrue(shown, shown.contains("10元无门槛券"));
        Screens.tap(coupons.findViewById(R.id.close_btn));
        assertFalse(coupons.isShowing());

        // The advert dialog must already be showing once the coupons close, so it is looked up
        // without waiting.
        android.app.Dialog ad = shownDialogWith(R.id.iv_ad_bg);
        assertNotNull("no advert popup", ad);
        Screens.tap(ad.findViewById(R.id.iv_ad_bg));
        Intent next = Screens.waitForNextScreen(main, 8000);
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9006", next.getStringExtra("itemId"));
        // The advert tap both opens goods 9006 and dismisses the advert.
        assertFalse(ad.isShowing());
    }

    @Test
    public void switchingStoreReloadsTheHomeForThatStore() throws Exception {
        MainActivity main = Screens.openMain("13810000004", "home1013");
        View pages = main.findViewById(R.id.main_vp);
        String shown = Screens.waitForText(pages, "精选", 15000);
        // Before the switch, this store's home shows 精选 and not the all-cards template.
        assertTrue(shown, shown.contains("精选") && !shown.contains("全部卡片"));
        Screens.tap(main.findViewById(R.id.home_header_title_tv));
        // Tapping the header title shows the store picker as a PopupWindow, found through the
        // application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        RecyclerView stores = (RecyclerView) pop.getContentView().findViewById(R.id.store_rv);
        View row = null;
        for (int i = 0; i < stores.getChildCount(); i++) {
            // Only attached rows are checked, and the last matching row is kept.
            if (Screens.texts(stores.getChildAt(i)).contains("慢咖啡(厦门思明店)")) row = stores.getChildAt(i);
        }
        assertNotNull(Screens.texts(stores), row);
        Screens.tap(row);
        shown = Screens.waitForText(pages, "鲜果时光开业有礼", 15000);
        // After the switch, the home shows the chosen store's template, with 资讯·1 and without 精选.
        assertTrue(shown, shown.contains("慢咖啡(厦门思明店)") && shown.contains("资讯·1") && !shown.contains("精选"));
    }

    @Test
    public void aStoreNewsLoadThatCantReachTheServerEnds() throws Exception {
        Screens.logIn("13810000002", "home1011");
        // apiUrl is a static field, so it is saved here and put back in finally to keep the server
        // address for later tests.
        String apiUrl = AppSession.apiUrl;
        AppSession.apiUrl = Screens.unansweredApiUrl();
        try {
            // The screen starts after the URL is replaced, so its first load goes to an address
            // that never answers.
            StoreHotNewsActivity news = Screens.start(StoreHotNewsActivity.class);
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh =
                    (com.scwang.smartrefresh.layout.SmartRefreshLayout) news.findViewById(R.id.store_hot_news_refresh_srl);
            // Passes only if refreshing stops within 50 × 200 ms, showing that a load that gets no
            // answer still ends the refresh.
            for (int t = 0; t < 50 && refresh.isRefreshing(); t++) Screens.settle(200);
            assertFalse(refresh.isRefreshing());
        } finally {
            AppSession.apiUrl = apiUrl;
        }
    }
}
