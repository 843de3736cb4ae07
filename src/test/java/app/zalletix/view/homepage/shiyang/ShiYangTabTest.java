/*
 * Each test logs in a seeded account with centreTab, reads the pager's texts, taps views found by
 * their shown words and checks both what appears and the intents the taps start. Follows are
 * checked twice: on the live screen, after until polls for the change, and again after a refresh
 * or a fresh start of the same intent. The second check only passes if the server kept the change,
 * so the expected texts depend on the seeded data and on earlier follows by the same account.
 */
package app.zalletix.view.homepage.shiyang;

import static app.zalletix.view.homepage.shiyang.ShiYangScreens.centreTab;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.row;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.shown;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapOpens;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapTab;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.text;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.until;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.DailyMeals.DailyMealDetailActivity;
import app.zalletix.view.DailyMeals.DailyMealsActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.PastRecipesActivity;
import app.zalletix.view.homepage.shiyang.label.ShiYangLabelDetailActivity;
import app.zalletix.view.homepage.shiyang.user.ShiYangUserHomepageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The ShiYang centre tab: its found and attention pages and the screens they open. */
@RunWith(app.zalletix.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShiYangTabTest {

    @Test
    public void foundPageShowsTheFeedAndAttentionIsEmptyWithoutFollows() throws Exception {
        // The seeds are checked against the texts of the whole pager, so they may come from any
        // section of the found page, and a missing one fails with the full text dump.
        MainActivity main = centreTab("13817000001", "shiyang1");
        View pages = main.findViewById(R.id.main_vp);
        String shown = Screens.texts(pages);
        for (String seed : new String[] {"早餐", "烘焙", "五月二十日 · 春日早餐", "五月十九日 · 家常晚饭", "小林食堂", "三分钟小米粥", "#汤羹#", "Jay的鸡胸沙拉"}) {
            assertTrue(seed + " in " + shown, shown.contains(seed));
        }
        // tapTab taps the attention tab and draws 20 frames, so the pager has slid to that page
        // before it is read.
        tapTab(main, main.findViewById(R.id.shiyang_attention_tab_item));
        shown = Screens.waitForText(pages, "还没有关注任何人哦", 40000);
        assertTrue(shown, shown.contains("还没有关注任何人哦"));
        // With no follows, the empty message must show without the second text, which the label
        // page of my follows offers as its way out.
        assertFalse(shown, shown.contains("去发现"));
    }

    @Test
    public void followingAnAuthorPutsTheirPostsInTheAttentionFeed() throws Exception {
        MainActivity main = centreTab("13817000002", "shiyang2");
        View pages = main.findViewById(R.id.main_vp);
        // row climbs from the post's title up to its list row, so the follow button read is the
        // one in that post's row, not another row's.
        TextView follow = (TextView) row(text(pages, "老火排骨汤")).findViewById(R.id.item_food_topic_subscribe);
        assertEquals("关注", follow.getText().toString());
        Screens.tap(follow);
        // The button changes only after the server answers, so until polls every 200 ms for up to
        // 40 s; the assert after it turns a timeout into a plain mismatch.
        until(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());

        tapTab(main, main.findViewById(R.id.shiyang_attention_tab_item));
        ((SmartRefreshLayout) main.findViewById(R.id.shiyang_attention_srl)).autoRefresh();   // the user pulls to refresh
        // The wait runs on the attention list itself, for a post that only shows once the refresh
        // has loaded the followed author's posts.
        String feed = Screens.waitForText(main.findViewById(R.id.shiyang_attention_rv), "全麦面包", 40000);
        for (String post : new String[] {"五月十九日 · 家常晚饭", "老火排骨汤", "全麦面包"}) assertTrue(feed, feed.contains(post));
        assertFalse(feed, feed.contains("三分钟小米粥"));              // not by the author followed
        // Only the intent is checked: tapping a day row asks for DailyMealsActivity with the day's
        // id under "daysId", and that screen is never started.
        Intent day = tapOpens(main, row(text(pages, "五月十九日 · 家常晚饭")), DailyMealsActivity.class);
        assertEquals("17102", day.getStringExtra("daysId"));
        // The attention row has its own avatar id, separate from the found row's head image.
        View avatar = row(text(pages, "老火排骨汤")).findViewById(R.id.item_attention_user_avatar_iv);
        assertEquals("17002", tapOpens(main, avatar, ShiYangUserHomepageActivity.class).getStringExtra("contributorId"));

        tapTab(main, main.findViewById(R.id.shiyang_found_tab_item));
        ((SmartRefreshLayout) main.findViewById(R.id.shiyang_found_srl)).autoRefresh();      // the next load keeps the follow
        // A fixed 1.5 s settle gives the refresh time to finish before the row is looked up; text
        // then still waits up to 40 s for the post.
        Screens.settle(1500);
        // This post is another one by the author followed above, so it reading as followed shows
        // that the follow state belongs to the author, not to one post.
        TextView again = (TextView) row(text(pages, "全麦面包")).findViewById(R.id.item_food_topic_subscribe);
        assertEquals("已关注", again.getText().toString());
    }

    @Test
    public void labelPageListsTheLatestAndTheHottestPostsAndFollowsTheLabel() throws Exception {
        MainActivity main = centreTab("13817000001", "shiyang1");
        // The intent is kept so the same label screen can be started a second time later, to read
        // what the server holds.
        Intent intent = tapOpens(main, text(main.findViewById(R.id.main_vp), "早餐"), ShiYangLabelDetailActivity.class);
        ShiYangLabelDetailActivity label = Screens.start(intent);
        View pages = label.findViewById(R.id.shiyang_tag_detail_viewpager);
        // The latest page loads first; waiting for one of its posts makes sure the pager is filled
        // before its texts are compared.
        String latest = Screens.waitForText(pages, "Jay的燕麦杯", 40000);
        assertTrue(shown(label), shown(label).contains("#早餐#"));
        assertEquals("4", ((TextView) label.findViewById(R.id.shiyang_tag_detail_release_number_tv)).getText().toString());
        // indexOf positions in the text dump follow the on-screen order: on the latest page the
        // newer day comes before the other post, and on the hot page at 192 the order is the other
        // way round.
        assertTrue(latest, latest.indexOf("五月二十日 · 春日早餐") < latest.indexOf("三分钟小米粥"));
        tapTab(label, label.findViewById(R.id.shiyang_tag_detail_hot_item));
        String hot = Screens.texts(pages);
        assertTrue(hot, hot.contains("Jay的燕麦杯") && hot.indexOf("三分钟小米粥") < hot.indexOf("五月二十日 · 春日早餐"));

        TextView fans = (TextView) label.findViewById(R.id.shiyang_tag_detail_fan_number_tv);
        // The fan count is parsed as an int so the later count can be compared as before + 1.
        int before = Integer.parseInt(fans.getText().toString());
        TextView follow = (TextView) label.findViewById(R.id.shiyang_tag_detail_subscribe_btn);
        Screens.tap(follow);
        until(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(before + 1, Integer.parseInt(fans.getText().toString()));
        // Starting the kept intent again gives a fresh screen that loads from the server, so both
        // the button and the count must come from there.
        label = Screens.start(intent);                                   // the next load
        waitFor(label, "#早餐#");
        assertEquals("已关注", ((TextView) label.findViewById(R.id.shiyang_tag_detail_subscribe_btn)).getText().toString());
        assertEquals(String.valueOf(before + 1), ((TextView) label.findViewById(R.id.shiyang_tag_detail_fan_number_tv)).getText().toString());
    }

    @Test
    public void authorPageListsTheirPostsAndFollowsThem() throws Exception {
        MainActivity main = centreTab("13817000003", "shiyang3");
        View avatar = row(text(main.findViewById(R.id.main_vp), "三分钟小米粥")).findViewById(R.id.item_food_topic_head_image_iv);
        Intent intent = tapOpens(main, avatar, ShiYangUserHomepageActivity.class);
        ShiYangUserHomepageActivity author = Screens.start(intent);
        String shown = waitFor(author, "五月十八日 · 轻食午餐");
        for (String post : new String[] {"小林食堂", "五月二十日 · 春日早餐", "三分钟小米粥", "五月十八日 · 轻食午餐"}) assertTrue(shown, shown.contains(post));
        assertFalse(shown, shown.contains("全麦面包"));
        assertEquals("3", ((TextView) author.findViewById(R.id.shiyang_user_homepage_release_number_tv)).getText().toString());
        TextView fans = (TextView) author.findViewById(R.id.shiyang_user_homepage_fan_number_tv);
        int before = Integer.parseInt(fans.getText().toString());
        Screens.tap(author.findViewById(R.id.shiyang_user_homepage_subscribe_btn));
        // Here until waits for the fan count to change rather than for the button, and the button
        // text is asserted afterwards.
        until(() -> Integer.parseInt(fans.getText().toString()) != before);
        assertEquals("已关注", ((TextView) author.findViewById(R.id.shiyang_user_homepage_subscribe_btn)).getText().toString());
        author = Screens.start(intent);                                  // the next load counts the new fan
        TextView counted = (TextView) author.findViewById(R.id.shiyang_user_homepage_fan_number_tv);
        // The new screen loads its count asynchronously, so until polls for the exact value before
        // + 1.
        until(() -> String.valueOf(before + 1).equals(counted.getText().toString()));
        assertEquals(String.valueOf(before + 1), counted.getText().toString());
        // The search runs over the whole window because this screen's posts are not inside a
        // pager; a post row opens the post's detail with its id under "selectedId".
        Intent post = tapOpens(author, row(text(author.getWindow().getDecorView(), "三分钟小米粥")), DailyMealDetailActivity.class);
        assertEquals("17201", post.getStringExtra("selectedId"));
    }

    @Test
    public void pastRecipesListTheDailyMealsAndOpenOne() throws Exception {
        MainActivity main = centreTab("13817000001", "shiyang1");
        // The link on the found page is tapped and the screen it asks for is started at once.
        PastRecipesActivity past = Screens.start(tapOpens(main, text(main.findViewById(R.id.main_vp), "更多 >"), PastRecipesActivity.class));
        String shown = waitFor(past, "五月十八日 · 轻食午餐");
        // The days are listed newest first.
        assertTrue(shown, shown.indexOf("五月二十日 · 春日早餐") < shown.indexOf("五月十九日 · 家常晚饭"));
        Intent day = tapOpens(past, row(text(past.getWindow().getDecorView(), "五月十九日 · 家常晚饭")), DailyMealsActivity.class);
        assertEquals("17102", day.getStringExtra("daysId"));
    }
}
