/*
 * Drives the app's chat with a shopping guide end to end, under AppTestRunner and its server
 * replacement, logging in seed accounts and tapping through screens as a user would. The helpers
 * chain together: open starts the screen an intent names, find and clickableWith locate views in a
 * tree, and openChat and openChatFromMemberTab lead from the main screen into a chat. Each test
 * asserts on Screens.texts output, where every shown text is followed by '|', so a check such as
 * "Lin|" matches a whole text rather than a prefix. All expected texts and ids come from the seed
 * data the server replacement serves.
 */
package app.zalletix.sdk.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.H5.H5JobsTest;
import app.zalletix.view.MainActivity;
import app.zalletix.view.message.SystemMsgActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The chat with the guide: from the member tab's messages to the guide's private chat. */
@RunWith(AppTestRunner.class)
public class ChatJobsTest {

    /** The screen the intent opens; the chat's rong:// intent is resolved as the system would. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // A null intent means the previous screen started nothing within its wait, so the test
        // fails here with a readable message instead of a NullPointerException below.
        assertNotNull("no screen was started", intent);
        if (intent.getComponent() == null) {
            // The chat is started by an implicit intent; Screens.start loads the activity class by
            // component name, so the activity the manifest matches must be filled in first.
            intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        return Screens.start(intent);
    }

    /** The first view under v that is of type cls and (for text views) shows text, or null. */
    public static <T extends View> T find(View v, Class<T> cls, String text) {
        // Pre-order search: the view itself is checked before its children, in child index order.
        // The TextView cast runs only when text is non-null, so a text filter needs a TextView
        // subtype as cls.
        if (cls.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        // Callers handing a null result to Screens.tap fail with an AssertionError about "a view
        // that isn't there".
        return null;
    }

    /** Opens the chat with the guide from the message centre's conversation list. */
    static Activity openChat(SystemMsgActivity hub, String guide) throws Exception {
        View screen = hub.getWindow().getDecorView();
        // Conversations arrive from the server, so the test waits for the guide's name before
        // touching the list; shown serves as the failure message.
        String shown = Screens.waitForText(screen, guide, 15000);
        assertTrue(shown, shown.contains(guide));
        RecyclerView list = (RecyclerView) hub.findViewById(R.id.recycler_view);
        // The guide's conversation is taken to be the list's first laid-out row.
        Screens.tap(list.getChildAt(0));
        return open(Screens.waitForNextScreen(hub, 5000));
    }

    /** As the app starts for Dora: the member tab's message icon, then her chat with Lin. */
    static Activity openChatFromMemberTab() throws Exception {
        MainActivity main = Screens.openMain("13815000001", "im15pass");
        // Index 4 is the member tab; its message icon opens the message centre.
        Screens.tab(main, 4);
        Screens.tap(main.findViewById(R.id.iv_black_card_message));
        // The cast assumes the icon opens SystemMsgActivity; any other screen fails with a
        // ClassCastException.
        return openChat((SystemMsgActivity) open(Screens.waitForNextScreen(main, 5000)), "Lin");
    }

    /** The view a tap on the text lands on: the text's nearest ancestor that takes clicks. */
    public static View clickableWith(View screen, String text) {
        View v = find(screen, TextView.class, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull("nothing to tap shows " + text, v);
        return v;
    }

    @Test
    public void sendsATextToTheGuideAndReceivesTheAnswer() throws Exception {
        Activity chat = openChatFromMemberTab();
        View screen = chat.getWindow().getDecorView();
        // The guide's seed greeting shows once the chat history has loaded.
        String shown = Screens.waitForText(screen, "您好，我是您的专属导购小林", 10000);
        assertTrue(shown, shown.contains("售后问题请联系客服"));

        Screens.type(find(screen, EditText.class, null), "脐橙还有货吗");
        Screens.tap(find(screen, Button.class, "发送"));
        shown = Screens.waitForText(screen, "好的，我帮您看一下，请稍等~", 10000);
        // The trailing '|' proves the sent text is shown as a whole message.
        assertTrue(shown, shown.contains("脐橙还有货吗|"));
        assertTrue(shown, shown.contains("好的，我帮您看一下，请稍等~"));
        assertEquals("Lin", ((TextView) chat.findViewById(R.id.rong_chat_target_name_tv)).getText().toString());
        // her own portrait (the name above her message) opens her profile
        Screens.tap(((ViewGroup) find(screen, TextView.class, "脐橙还有货吗").getParent()).getChildAt(0));
        // If nothing opens, waitForNextScreen returns null and the getComponent call fails the
        // test.
        assertEquals("app.zalletix.view.customer.MyInfoActivity", Screens.waitForNextScreen(chat, 3000).getComponent().getClassName());
    }

    @Test
    public void theGuidesCardsOpenTheirScreens() throws Exception {
        Activity chat = openChatFromMemberTab();
        View screen = chat.getWindow().getDecorView();
        Screens.waitForText(screen, "售后问题请联系客服", 10000);
        // each card of the guide's seed chat, and the screen it opens
        String[][] cards = {
            {"赣南脐橙 5斤装", "app.zalletix.view.productDetail.ProDetailActivity"},
            {"春季水果挑选指南", "app.zalletix.view.H5.U1CityWebViewActivity"},
            {"满50减5", "app.zalletix.view.coupon.VoucherDetailNewActivity"},
            {"邀请您成为付费会员", "app.zalletix.view.H5.U1CityWebViewActivity"},
        };
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own card opened.
        for (String[] card : cards) {
            Screens.tap(clickableWith(screen, card[0]));
            Intent next = Screens.waitForNextScreen(chat, 3000);
            assertNotNull(card[0] + " opened nothing", next);
            assertEquals(card[0], card[1], next.getComponent().getClassName());
            if (card[0].equals("赣南脐橙 5斤装")) assertEquals("9001", next.getStringExtra("itemId"));
            if (card[0].equals("春季水果挑选指南")) {      // the article's page is served
                View web = open(next).findViewById(R.id.web_view_page);
                // The page is fetched from the URL the WebView last loaded; the result begins with
                // the HTTP status, hence the "200" check.
                String page = H5JobsTest.get(shadowOf((WebView) web).getLastLoadedUrl());
                assertTrue(page, page.startsWith("200") && page.contains("脐橙看表皮细腻"));
            }
        }
        // Dora's store has no customer service (Udesk): its card says so
        Screens.tap(clickableWith(screen, "售后问题请联系客服"));
        // A one-second wait with no screen, followed by the toast, shows the card only reports
        // that the store has no customer service.
        assertEquals(null, Screens.waitForNextScreen(chat, 1000));
        assertEquals("商家未开启客服系统", Screens.toastText());
    }

    @Test
    public void theGuidesPortraitOpensHerPageWhereADynamicIsLikedAndCommented() throws Exception {
        Activity chat = openChatFromMemberTab();
        View messages = chat.findViewById(R.id.rong_content);
        // Waiting on the message area alone means the name comes from the messages, not from the
        // title bar.
        String names = Screens.waitForText(messages, "Lin|", 10000);       // the guide's name from the user-info provider
        assertTrue(names, names.contains("Lin|"));
        Screens.tap(find(messages, TextView.class, "Lin"));
        Activity page = open(Screens.waitForNextScreen(chat, 5000));
        View screen = page.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "今天到了一批赣南脐橙，又甜又多汁！", 10000);
        assertTrue(shown, shown.contains("Zalletix Demo Shop (Xiamen)"));
        assertTrue(shown, shown.contains("赞 3|"));
        Screens.tap(find(screen, TextView.class, "赞 3"));
        // A tap on the like label raises its count from 3 to 4 and switches the label to the liked
        // form.
        shown = Screens.waitForText(screen, "已赞 4", 5000);
        assertTrue(shown, shown.contains("已赞 4"));
        // her welfare coupons and her store
        Screens.tap(page.findViewById(R.id.head_shop_guide_top_iv));
        assertEquals("app.zalletix.view.coupon.RobWelfareActivity", Screens.waitForNextScreen(page, 3000).getComponent().getClassName());
        Screens.tap(page.findViewById(R.id.head_shop_guide_path_tv));
        // The store screen opens on top, yet screen still points at the guide's page, which the
        // comment tap below uses.
        Activity store = open(Screens.waitForNextScreen(page, 3000));
        shown = Screens.waitForText(store.getWindow().getDecorView(), "本周水果节", 10000);     // her store's (11) news
        assertTrue(shown, shown.contains("本周水果节：水果满50减5"));

        Screens.tap(find(screen, TextView.class, "评论"));
        Activity detail = open(Screens.waitForNextScreen(page, 5000));
        View detailScreen = detail.getWindow().getDecorView();
        shown = Screens.waitForText(detailScreen, "看起来不错", 10000);
        assertTrue(shown, shown.contains("赞 4"));
        Screens.tap(detail.findViewById(R.id.bt_page_action));
        // Sending an empty comment shows a toast and opens nothing.
        assertEquals("请输入评论内容", Screens.toastText());
        Screens.type(detail.findViewById(R.id.et_dynamic_comment), "明天去店里买");
        Screens.tap(detail.findViewById(R.id.bt_page_action));
        shown = Screens.waitForText(detailScreen, "明天去店里买", 5000);
        // A stored comment is listed with the commenter's name.
        assertTrue(shown, shown.contains("Dora"));
    }

    @Test
    public void theProductsContactButtonOffersItsCardInTheGuidesChat() throws Exception {
        // Evan, whose guide is Lin; as the home goods open the product
        Screens.logIn("13815000002", "msg15pass");
        // The product screen is started directly, with the extras a home-page item passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), app.zalletix.view.productDetail.ProDetailActivity.class);
        intent.putExtra("itemId", "9002");
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "11");
        Activity detail = Screens.start(intent);
        Screens.waitForText(detail.getWindow().getDecorView(), "福建琯溪蜜柚 2个", 15000);
        Screens.tap(detail.findViewById(R.id.contact_guider_rl));
        Activity chat = open(Screens.waitForNextScreen(detail, 5000));
        View screen = chat.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "福建琯溪蜜柚 2个", 10000);
        assertTrue(shown, shown.contains("新品到店，欢迎来看看"));      // the chat so far
        // the offered card is only here until it is sent
        Screens.tap(chat.findViewById(R.id.item_customize_insert_goods_msg_send_tv));
        shown = Screens.waitForText(screen, "好的，我帮您看一下，请稍等~", 10000);
        assertTrue(shown, shown.contains("好的，我帮您看一下，请稍等~"));
        // Once sent, the offer's view is removed from the layout, so findViewById finds nothing.
        assertEquals(null, chat.findViewById(R.id.item_customize_insert_goods_msg_send_tv));
        // texts follows layout order, so the card appearing before the answer proves it was sent
        // first.
        assertTrue(shown, shown.indexOf("福建琯溪蜜柚 2个") < shown.indexOf("好的，我帮您看一下"));
    }

    @Test
    public void aChatOnceOpenedIsReadAndAnOfflineGuideShowsSo() throws Exception {
        // Finn, whose guide Chen is offline
        Screens.logIn("13815000003", "cs15pass");
        SystemMsgActivity hub = Screens.start(SystemMsgActivity.class);
        Screens.waitForText(hub.getWindow().getDecorView(), "Chen", 15000);
        // Before the chat is opened, the list's unread badge is shown.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.unReadView).getVisibility());
        Activity chat = openChat(hub, "Chen");
        Screens.waitForText(chat.getWindow().getDecorView(), "您好，我是导购小陈", 10000);
        assertEquals("离线", ((TextView) chat.findViewById(R.id.rong_chat_distance_tv)).getText().toString());
        // the next load of the list has nothing unread
        SystemMsgActivity again = Screens.start(SystemMsgActivity.class);
        Screens.waitForText(again.getWindow().getDecorView(), "Chen", 15000);
        assertEquals(View.GONE, again.findViewById(R.id.unReadView).getVisibility());
    }
}
