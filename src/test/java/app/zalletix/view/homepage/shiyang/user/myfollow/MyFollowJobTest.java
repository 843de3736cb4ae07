/*
 * The test walks the my-follows screen from the member tab: it checks the authors page and opens
 * an author, switches to the labels page and unfollows a label from its detail screen. A fresh
 * start of the same intent must then show the empty label page, whose link goes back to
 * MainActivity and finishes the follows screen. The empty state only appears if the label
 * unfollowed here is the seeded account's only followed label.
 */
package app.zalletix.view.homepage.shiyang.user.myfollow;

import static app.zalletix.view.homepage.shiyang.ShiYangScreens.logInToMain;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.row;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapOpens;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapTab;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.text;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.until;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.shiyang.label.ShiYangLabelDetailActivity;
import app.zalletix.view.homepage.shiyang.user.ShiYangUserHomepageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** My follows, opened from the member tab: the authors and labels followed, and unfollowing one. */
@RunWith(app.zalletix.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFollowJobTest {

    @Test
    public void listsWhatIsFollowedAndAnUnfollowedLabelLeavesTheWayToTheFoundTab() throws Exception {
        MainActivity main = logInToMain("13817000006", "shiyang6");
        // Tab 4 is the member tab, where the my-follows row is found by its text.
        Screens.tab(main, 4);
        Intent intent = tapOpens(main, row(text(main.findViewById(R.id.main_vp), "我的关注")), ShiYangMyFollowActivity.class);
        ShiYangMyFollowActivity follows = Screens.start(intent);
        ViewPager pages = (ViewPager) follows.findViewById(R.id.shiyang_my_follow_viewpager);
        String authors = Screens.waitForText(pages, "小林食堂", 40000);
        // The author's row dump joins name, post count 3 and the fan label with "|".
        assertTrue(authors, authors.contains("小林食堂|发布 |3|粉丝 "));
        // The author row opens that author's homepage with the author's id under "contributorId".
        assertEquals("17001", tapOpens(follows, row(text(pages, "小林食堂")), ShiYangUserHomepageActivity.class).getStringExtra("contributorId"));

        tapTab(follows, follows.findViewById(R.id.shiyang_my_follow_label_item));
        // After tapTab the label is looked up in the same pager, now showing its labels page.
        ShiYangLabelDetailActivity label = Screens.start(tapOpens(follows, row(text(pages, "早餐")), ShiYangLabelDetailActivity.class));
        waitFor(label, "#早餐#");
        TextView follow = (TextView) label.findViewById(R.id.shiyang_tag_detail_subscribe_btn);
        assertEquals("已关注", follow.getText().toString());
        Screens.tap(follow);
        // Unfollowing waits for the server's answer before the button turns back.
        until(() -> "关注".equals(follow.getText().toString()));
        assertEquals("关注", follow.getText().toString());

        // The kept intent starts a fresh follows screen, which reloads from the server.
        follows = Screens.start(intent);                                  // no label left
        pages = (ViewPager) follows.findViewById(R.id.shiyang_my_follow_viewpager);
        tapTab(follows, follows.findViewById(R.id.shiyang_my_follow_label_item));
        // text() waits for the empty page's link, so the label list has reloaded before the
        // message is checked.
        View findMore = text(pages, "去发现");
        assertTrue(Screens.texts(pages).contains("还没有关注任何标签哦"));
        assertEquals(MainActivity.class.getName(), tapOpens(follows, findMore, MainActivity.class).getComponent().getClassName());
        // Leaving through the link finishes the follows screen as well as asking for MainActivity.
        assertTrue(follows.isFinishing());
    }
}
