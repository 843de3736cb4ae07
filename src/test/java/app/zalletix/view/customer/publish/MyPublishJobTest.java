/*
 * Checks the customer's own-posts screen against fixture server data. One test logs in as an
 * author, opens the screen from a row on the member tab, and then checks three things: the header
 * counts, that posts run newest first, and that tapping a post opens the meal detail with its id.
 * The other test starts the screen directly for a customer with no posts and expects only the
 * empty-page message. Both tests need the login helpers to have set up a session before the
 * activity starts.
 */
package app.zalletix.view.customer.publish;

import static app.zalletix.view.homepage.shiyang.ShiYangScreens.logInOpensMain;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.logInToMain;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.row;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapOpens;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.text;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.DailyMeals.DailyMealDetailActivity;
import app.zalletix.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** My posts, opened from the member tab. */
@RunWith(app.zalletix.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPublishJobTest {

    @Test
    public void anAuthorSeesTheirPostsAndOpensOne() throws Exception {
        MainActivity main = logInToMain("13817000007", "shiyang7");
        // Tab 4 must be selected first so that the posts row is laid out inside main_vp, where
        // text() looks for it.
        Screens.tab(main, 4);
        MyPublishActivity mine = Screens.start(tapOpens(main, row(text(main.findViewById(R.id.main_vp), "我的发布")), MyPublishActivity.class));
        String shown = waitFor(mine, "Jay的鸡胸沙拉");
        // The header must read as one run of texts, with the author's name, the post label, a
        // count of 2 and the fans label in that order.
        assertTrue(shown, shown.contains("Jay的厨房|发布 |2|粉丝 "));
        assertTrue(shown, shown.indexOf("Jay的燕麦杯") < shown.indexOf("Jay的鸡胸沙拉"));    // the latest first
        Intent post = tapOpens(mine, row(text(mine.getWindow().getDecorView(), "Jay的燕麦杯")), DailyMealDetailActivity.class);
        // The detail screen receives the tapped post through its selectedId extra, which is 17204
        // for this fixture post.
        assertEquals("17204", post.getStringExtra("selectedId"));
    }

    @Test
    public void aCustomerWhoPublishedNothingSeesTheEmptyPage() throws Exception {
        logInOpensMain("13817000008", "shiyang8");
        // There is no tap path here, because the screen is started on its own once logInOpensMain
        // has set the session.
        MyPublishActivity mine = Screens.start(MyPublishActivity.class);
        String shown = waitFor(mine, "你与食养的距离，只差一步发布而已");
        assertTrue(shown, shown.contains("你与食养的距离，只差一步发布而已"));
        // With nothing published, no header counting fans may appear.
        assertFalse(shown, shown.contains("粉丝"));
    }
}
