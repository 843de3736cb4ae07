/*
 * Exercises the daily meal and selected post screens reached from the home centre tab, using the
 * ShiYangScreens helpers. centreTab, given an account, returns the main screen showing that tab.
 * row and text find a list row by its text, tapOpens taps a view and returns the intent it started
 * for the expected activity, and waitFor and until poll the screen. Each test signs in with a
 * different account. Every change a tap makes is checked twice: once on the open screen, and again
 * after the same intent is started anew, which shows the server kept it. Like and collection
 * targets come from the counts shown at the start, not from fixed numbers.
 */
package app.zalletix.view.DailyMeals;

import static app.zalletix.view.homepage.shiyang.ShiYangScreens.centreTab;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.row;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.shown;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapOpens;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.text;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.until;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.collection.MyCollectionActivity;
import app.zalletix.view.homepage.shiyang.label.ShiYangLabelDetailActivity;
import app.zalletix.view.homepage.shiyang.user.ShiYangUserHomepageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import moncity.umengcenter.share.view.ShareOneIntegralDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A daily meal and a selected post, opened from the found page: what they show and do. */
@RunWith(app.zalletix.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyMealsJobsTest {

    @Test
    public void dailyMealShowsItsPartsFollowsItsAuthorAndSharesWithPoints() throws Exception {
        MainActivity main = centreTab("13817000008", "shiyang8");
        // The meal row is found by its title inside the main view pager; tapOpens only returns the
        // intent, which is then started by hand.
        Intent intent = tapOpens(main, row(text(main.findViewById(R.id.main_vp), "五月二十日 · 春日早餐")), DailyMealsActivity.class);
        DailyMealsActivity meal = Screens.start(intent);
        // Every part below is checked in this single dump, and on failure the message carries both
        // the part and the dump.
        String shown = waitFor(meal, "小米粥配全麦面包");
        for (String part : new String[] {"1/2", "小林食堂", "# 早餐", "清淡的一餐，从一碗热粥开始。", "主食", "三分钟小米粥", "全麦面包"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // Tapping a dish row is only captured; its selectedId, 17203, is the id handed to
        // DailyMealDetailActivity.
        Intent item = tapOpens(meal, row(text(meal.getWindow().getDecorView(), "全麦面包")), DailyMealDetailActivity.class);
        assertEquals("17203", item.getStringExtra("selectedId"));
        View page = meal.getWindow().getDecorView();                     // the head leads to its label and its author
        assertEquals("17011", tapOpens(meal, text(page, "# 早餐"), ShiYangLabelDetailActivity.class).getStringExtra("labelId"));
        assertEquals("17001", tapOpens(meal, text(page, "小林食堂"), ShiYangUserHomepageActivity.class).getStringExtra("contributorId"));
        Screens.settle(1000);                                             // taps a second apart

        // btn_remark shows the follow state as text, so the state is read from its label.
        TextView follow = (TextView) meal.findViewById(R.id.btn_remark);
        assertEquals("关注", follow.getText().toString());
        Screens.tap(follow);
        // Polls until the label switches; the equality assert that follows turns a timeout into a
        // readable failure.
        until(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        meal = Screens.start(intent);                                     // the next load knows the follow
        waitFor(meal, "小米粥配全麦面包");
        assertEquals("已关注", ((TextView) meal.findViewById(R.id.btn_remark)).getText().toString());

        // The toolbar's right part opens the share dialog, taken here as the latest dialog
        // ShadowDialog saw.
        Screens.tap(meal.findViewById(R.id.toolbar_right_layout));
        Dialog share = ShadowDialog.getLatestDialog();
        // The dialog must be of the points-giving share type and still showing.
        assertTrue(share instanceof ShareOneIntegralDialog && share.isShowing());
        shown = Screens.texts(share.getWindow().getDecorView());
        assertTrue(shown, shown.contains("分享可获得5积分，最多可获得50积分"));
    }

    @Test
    public void likingAndCollectingAPostCountsAndTheCollectionListsIt() throws Exception {
        MainActivity main = centreTab("13817000003", "shiyang3");
        Intent intent = tapOpens(main, row(text(main.findViewById(R.id.main_vp), "全麦面包")), DailyMealDetailActivity.class);
        DailyMealDetailActivity post = Screens.start(intent);
        // Waits for the end-of-list marker, so the body, the comments and the recommendations have
        // all loaded before the dump is read.
        String shown = waitFor(post, "没有更多了");
        assertTrue(shown, shown.contains("全麦粉与高筋粉对半。") && shown.contains("前排有空位，快来抢沙发…"));
        // Order in the dump follows order on screen: the recommendation heading has to come before
        // a recommended post's title.
        assertTrue(shown, shown.indexOf("为你推荐") < shown.indexOf("老火排骨汤"));         // recommended posts
        TextView likes = post.viewLikesTv;                               // the bar at the bottom
        TextView stars = post.starCountTv;
        // Targets are the current counts plus one, so the test holds whatever totals earlier runs
        // left; for example, 12 likes must become 13.
        int liked = Integer.parseInt(likes.getText().toString()) + 1;
        int collected = Integer.parseInt(stars.getText().toString()) + 1;
        Screens.tap(post.llLikesMeals);
        // Polls until the counter shows the new total that was worked out before the tap.
        until(() -> likes.getText().toString().equals("" + liked));
        assertEquals("" + liked, likes.getText().toString());
        Screens.settle(1000);                                             // taps a second apart
        Screens.tap((View) post.starCountTv.getParent());             // the star
        until(() -> stars.getText().toString().equals("" + collected));
        assertEquals("" + collected, stars.getText().toString());

        // The remark tips view opens the collection list; the intent from that tap is started to
        // reach MyCollectionActivity.
        MyCollectionActivity collection = Screens.start(tapOpens(post, post.tvRemarkTips, MyCollectionActivity.class));
        TextView title = text(collection.findViewById(R.id.view_pager), "全麦面包");
        // Un-collecting is done from the list row rather than from the post, so the list's star
        // must act on the same post.
        Screens.tap(row(title).findViewById(R.id.ll_star_meals));         // un-collect
        until(() -> "已取消收藏".equals(Screens.toastText()));
        assertEquals("已取消收藏", Screens.toastText());

        post = Screens.start(intent);                                     // the next load
        waitFor(post, "全麦粉与高筋粉对半。");
        // On a fresh load the like stays, and the collection count drops back to its value before
        // the star tap.
        assertEquals("" + liked, post.viewLikesTv.getText().toString());
        assertEquals("" + (collected - 1), post.starCountTv.getText().toString());

        ((SmartRefreshLayout) collection.findViewById(R.id.refresh_layout)).autoRefresh();   // the list, pulled again, is empty
        // With the list empty, its placeholder's browse button must lead to MainActivity; the 40 s
        // wait covers the refresh and the tap.
        Screens.tap(text(collection.findViewById(R.id.view_pager), "去逛逛"));
        assertEquals(MainActivity.class.getName(), Screens.waitForNextScreen(collection, 40000).getComponent().getClassName());
    }

    @Test
    public void likingAndCollectingADailyMealCountsAndTheCollectionOpensIt() throws Exception {
        MainActivity main = centreTab("13817000001", "shiyang1");
        Intent intent = tapOpens(main, row(text(main.findViewById(R.id.main_vp), "五月二十日 · 春日早餐")), DailyMealsActivity.class);
        DailyMealsActivity meal = Screens.start(intent);
        waitFor(meal, "小米粥配全麦面包");
        TextView likes = meal.viewLikesTv;
        TextView stars = meal.starCountTv;
        // Same plus-one targets as in the post test, this time on the meal's own counters.
        int liked = Integer.parseInt(likes.getText().toString()) + 1;
        int collected = Integer.parseInt(stars.getText().toString()) + 1;
        Screens.tap(meal.llLikesMeals);
        until(() -> likes.getText().toString().equals("" + liked));
        assertEquals("" + liked, likes.getText().toString());
        Screens.settle(1000);                                             // taps a second apart
        Screens.tap(meal.llStarMeals);
        until(() -> stars.getText().toString().equals("" + collected));
        assertEquals("" + collected, stars.getText().toString());
        // Another one-second pause before the next tap, as between the like and the star.
        Screens.settle(1000);

        MyCollectionActivity collection = Screens.start(tapOpens(meal, meal.tvRemarkTips, MyCollectionActivity.class));
        // The meal is reopened from its row in the collection list, and that row must carry the
        // meal's daysId, 17101.
        Intent again = tapOpens(collection, row(text(collection.findViewById(R.id.view_pager), "五月二十日 · 春日早餐")), DailyMealsActivity.class);
        assertEquals("17101", again.getStringExtra("daysId"));
        meal = Screens.start(again);                                      // the next load
        waitFor(meal, "小米粥配全麦面包");
        // A fresh load shows both raised counts, so the like and the collection were stored and
        // not only drawn.
        assertEquals("" + liked, meal.viewLikesTv.getText().toString());
        assertEquals("" + collected, meal.starCountTv.getText().toString());
    }
}
