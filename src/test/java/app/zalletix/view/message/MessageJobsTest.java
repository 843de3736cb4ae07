/*
 * Tests the message centre: SystemMsgActivity acts as a hub whose buttons open the system,
 * promotion and content message lists. Each test logs in and opens the hub. It follows every
 * button through tapOpen, which starts the screen from the intent the tap produced. It then waits
 * for texts anywhere in that screen's window. clearAll empties a list through the toolbar and its
 * confirmation dialog, and the tests then check that the other kind of list is untouched.
 * ChatJobsTest.clickableWith finds a tappable view by its text.
 */
package app.zalletix.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.sdk.rongyun.ChatJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message centre: system messages and content messages of Evan (13815000002), promotion
 * messages of Dora (13815000001), so that each test clears its own.
 */
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    /** As the member tab's message icon opens it, after the log-in. */
    private static SystemMsgActivity openHub(String mobile, String password) throws Exception {
        // Logging in before the hub starts makes the hub load that account's messages and counts.
        Screens.logIn(mobile, password);
        return Screens.start(SystemMsgActivity.class);
    }

    /** Opens the screen the tap on the view starts from the activity. */
    private static Activity tapOpen(Activity from, View v) throws Exception {
        Screens.tap(v);
        // assertNotNull gives a named failure when the tap starts nothing within 5 seconds.
        Intent next = Screens.waitForNextScreen(from, 5000);
        assertNotNull("nothing opened", next);
        return Screens.start(next);
    }

    private static String waitFor(Activity activity, String text) {
        // Waiting on the decor view counts text anywhere in the window; when the 15 seconds run
        // out the assertion prints everything that was shown.
        String shown = Screens.waitForText(activity.getWindow().getDecorView(), text, 15000);
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    /** Clears the list through the toolbar's 清空 and the confirmation dialog; the list reloads empty. */
    private static void clearAll(Activity list) {
        Screens.tap(list.findViewById(R.id.toolbar_right_tv));
        // The latest dialog is the confirmation that the toolbar tap just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.tap(confirm.findViewById(R.id.keepBtn));
        // Polls up to 40 times at 200 ms for the success toast, since the clear request answers
        // asynchronously.
        for (int t = 0; t < 40 && !"清空成功".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("清空成功", Screens.toastText());
        // After the clear the list reloads and shows its empty-state text.
        waitFor(list, "暂无");
    }

    @Test
    public void systemMessagesListOpenAndClear() throws Exception {
        SystemMsgActivity hub = openHub("13815000002", "msg15pass");
        Activity list = tapOpen(hub, hub.findViewById(R.id.bt_page_action));
        String shown = waitFor(list, "脐橙到货通知");
        // This account's system list shows the feedback reply and the message's time beside the
        // arrival notice.
        assertTrue(shown, shown.contains("商家回复了您的反馈") && shown.contains("2024-03-01 10:00"));
        assertFalse(shown, shown.contains("苹果限时特惠"));     // a promotion message

        // The detail opens from the row's clickable view, not from the list itself.
        Activity detail = tapOpen(list, ChatJobsTest.clickableWith(list.getWindow().getDecorView(), "脐橙到货通知"));
        waitFor(detail, "您关注的赣南脐橙已到货，点击查看。");
        // tv_togo opens the goods the message links to, item 9001.
        Screens.tap(detail.findViewById(R.id.tv_togo));
        Intent product = Screens.waitForNextScreen(detail, 3000);
        assertEquals("app.zalletix.view.productDetail.ProDetailActivity", product.getComponent().getClassName());
        assertEquals("9001", product.getStringExtra("itemId"));

        // The list screen is still alive under the detail, so it can be cleared without opening it
        // again.
        clearAll(list);
        // the promotions stay
        Activity promotions = tapOpen(hub, hub.findViewById(R.id.bt_page_action2));
        waitFor(promotions, "苹果限时特惠");
    }

    @Test
    public void promotionMessagesListOpenAndClear() throws Exception {
        SystemMsgActivity hub = openHub("13815000001", "im15pass");
        Activity list = tapOpen(hub, hub.findViewById(R.id.bt_page_action2));
        String shown = waitFor(list, "苹果限时特惠");
        assertTrue(shown, shown.contains("积分乐园上新"));
        assertFalse(shown, shown.contains("脐橙到货通知"));     // a system message
        // a promotion opens its link: the goods, the points hub
        Screens.tap(ChatJobsTest.clickableWith(list.getWindow().getDecorView(), "苹果限时特惠"));
        // Each promotion opens its own link: the first opens goods 9003, the second opens the
        // points hub.
        Intent next = Screens.waitForNextScreen(list, 3000);
        assertEquals("app.zalletix.view.productDetail.ProDetailActivity", next.getComponent().getClassName());
        assertEquals("9003", next.getStringExtra("itemId"));
        Screens.tap(ChatJobsTest.clickableWith(list.getWindow().getDecorView(), "积分乐园上新"));
        next = Screens.waitForNextScreen(list, 3000);
        assertEquals("app.zalletix.view.integral.IntegralParadiseActivity", next.getComponent().getClassName());

        clearAll(list);
        // the system messages stay
        Activity system = tapOpen(hub, hub.findViewById(R.id.bt_page_action));
        waitFor(system, "商家回复了您的反馈");
    }

    @Test
    public void contentMessagesShowTheirCountsAndLists() throws Exception {
        SystemMsgActivity hub = openHub("13815000002", "msg15pass");
        // The counts are read on the hub itself: 2 comments and mentions, 1 new fan, 1 like or
        // favourite.
        waitFor(hub, "评论和@ 2");
        String shown = waitFor(hub, "新增粉丝 1");
        assertTrue(shown, shown.contains("赞和收藏 1"));

        Activity comments = tapOpen(hub, hub.findViewById(R.id.bt_comment_at));
        shown = waitFor(comments, "这道菜看起来好香");
        assertTrue(shown, shown.contains("@Evan 一起来做"));
        // The reply control of the comment row opens an operate dialog that quotes the comment
        // with its author.
        Screens.tap(comments.findViewById(R.id.item_message_comment_and_at_operate_reply));
        Dialog operate = ShadowDialog.getLatestDialog();
        assertTrue(operate instanceof app.zalletix.view.message.dialog.OperateCommentAndAtMessageDialog && operate.isShowing());
        assertTrue(Screens.texts(operate.getWindow().getDecorView()).contains("@Alice：这道菜看起来好香"));
        Screens.settle(1000);
        assertTrue(operate.findViewById(R.id.shiyang_operate_comment_report_btn).isEnabled());   // the report reasons came

        // The fans list shows the new fan.
        waitFor(tapOpen(hub, hub.findViewById(R.id.bt_fans)), "Alice");
        Activity likes = tapOpen(hub, hub.findViewById(R.id.bt_likes));
        waitFor(likes, "Bob");
        // the liked post opens: a daily meal (content type 1)
        Screens.tap(likes.findViewById(R.id.iv_pic));
        assertEquals("app.zalletix.view.DailyMeals.DailyMealsActivity", Screens.waitForNextScreen(likes, 3000).getComponent().getClassName());
        // read now: the next load of the hub counts none
        SystemMsgActivity again = Screens.start(SystemMsgActivity.class);
        shown = waitFor(again, "评论和@ 0");
        assertTrue(shown, shown.contains("新增粉丝 0") && shown.contains("赞和收藏 0"));
    }
}
