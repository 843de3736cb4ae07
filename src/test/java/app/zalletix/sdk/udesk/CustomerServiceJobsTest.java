/*
 * Drives two customer-service chat flows through the app's screens under Robolectric. It uses the
 * Screens helpers for log-in, taps, waits and text dumps, and ChatJobsTest's helpers to start a
 * caught intent and find views. One flow opens a product page and enters its chat, picks goods
 * from the full list and from a search, sends them, and opens the sent card. The other sends a
 * question in the after-sale chat and follows the reply into a notification, an unread badge and a
 * push route. Each new screen is reached only from the intent the previous screen started, so the
 * steps must run in this order.
 */
package app.zalletix.sdk.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.sdk.rongyun.ChatJobsTest;
import app.zalletix.sdk.umeng.push.PushRoutesTest;
import app.zalletix.view.MainActivity;
import com.sylarix.udesk.activity.UdeskChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Customer service (Udesk) of Finn and Gina (13815000003, -4), whose store chats with customers through Udesk. */
@RunWith(AppTestRunner.class)
public class CustomerServiceJobsTest {

    /** The first text view under v whose text contains part, or null. */
    private static View containing(View v, String part) {
        // The view itself is checked before its children, so the result is the first match in
        // pre-order.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        // The instanceof test sits in the loop condition, so a leaf view runs no iterations and
        // falls through to null; children are searched in index order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = containing(((ViewGroup) v).getChildAt(i), part);
            // Stops at the first child subtree that yields a match, so a match under an earlier
            // child wins over any in a later one.
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aProductChatShowsTheProductAndSendsGoodsFromThePicker() throws Exception {
        Screens.openMain("13815000003", "cs15pass");
        // as the home goods open the product
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), app.zalletix.view.productDetail.ProDetailActivity.class);
        // All three extras are strings, the item type included; item 9001 is the product whose
        // title is awaited below.
        intent.putExtra("itemId", "9001");
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "12");
        Activity detail = Screens.start(intent);
        // The product page loads asynchronously; the returned dump is also the assert message, and
        // the check that follows needs the customer-service entry's label to appear in that dump.
        String shown = Screens.waitForText(detail.getWindow().getDecorView(), "赣南脐橙 5斤装", 15000);
        assertTrue(shown, shown.contains("客服|"));
        // The contact entry starts the chat screen, which ChatJobsTest.open launches from the
        // intent waitForNextScreen caught on the product page.
        Screens.tap(detail.findViewById(R.id.contact_guider_rl));
        Activity chat = ChatJobsTest.open(Screens.waitForNextScreen(detail, 5000));
        View screen = chat.getWindow().getDecorView();
        shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("在线客服|赣南脐橙 5斤装|"));    // the product bar

        // The goods button of the chat is found by its label among clickable views, and it opens
        // the goods picker.
        Screens.tap(ChatJobsTest.clickableWith(screen, "商品"));
        Activity picker = ChatJobsTest.open(Screens.waitForNextScreen(chat, 5000));
        // Confirming with nothing checked must leave the picker open and only raise the toast
        // asserted next.
        Screens.tap(picker.findViewById(R.id.confirm_tv));
        assertEquals("请至少选择一个商品", Screens.toastText());
        // The goods list loads asynchronously, so the row is awaited before its check box is
        // looked up.
        String goods = Screens.waitForText(picker.getWindow().getDecorView(), "福建琯溪蜜柚 2个", 10000);
        assertTrue(goods, goods.contains("福建琯溪蜜柚 2个"));
        // The title is walked up to the RecyclerView's direct child, the whole row, because the
        // check mark is not inside the title view.
        View row = ChatJobsTest.find(picker.getWindow().getDecorView(), TextView.class, "福建琯溪蜜柚 2个");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.check_iv));
        // and one found by the search
        Screens.tap(picker.findViewById(R.id.toolbar_right_iv));
        Activity search = ChatJobsTest.open(Screens.waitForNextScreen(picker, 5000));
        TextView keyword = (TextView) search.findViewById(R.id.search_cet);
        Screens.type(keyword, "牛奶");
        // The search runs on the keyboard's send action, not on a button, so onEditorAction is
        // called directly with IME_ACTION_SEND.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        goods = Screens.waitForText(search.getWindow().getDecorView(), "全脂纯牛奶 250ml×12", 10000);
        // The result must hold the milk and not the pomelo from the full list, which shows the
        // keyword really filtered.
        assertTrue(goods, goods.contains("全脂纯牛奶 250ml×12") && !goods.contains("福建琯溪蜜柚"));
        // findViewById returns the first check_iv on the search screen, which is the single result
        // row's.
        Screens.tap(search.findViewById(R.id.check_iv));
        Screens.tap(search.findViewById(R.id.back_rl));
        // After going back, the picker's counter must start with 2, the pomelo plus the milk
        // picked on the search screen.
        assertTrue(Screens.texts(picker.getWindow().getDecorView()).contains("2/4"));
        Screens.tap(picker.findViewById(R.id.confirm_tv));
        // Confirming with goods checked closes the picker, and both goods then appear as cards in
        // the chat.
        assertTrue(picker.isFinishing());
        shown = Screens.waitForText(screen, "全脂纯牛奶 250ml×12", 5000);
        assertTrue(shown, shown.contains("福建琯溪蜜柚 2个") && shown.contains("全脂纯牛奶 250ml×12"));
        // a sent goods card opens its product
        View card = containing(screen, "全脂纯牛奶");
        while (!(card.getParent() instanceof ListView)) card = (View) card.getParent();
        ListView messages = (ListView) card.getParent();
        assertTrue(Screens.reachable(card));
        // The click goes through the list's item click listener with row id 0, as a tap on a
        // message row would.
        messages.performItemClick(card, messages.getPositionForView(card), 0);
        Intent product = Screens.waitForNextScreen(chat, 3000);
        assertEquals("app.zalletix.view.productDetail.ProDetailActivity", product.getComponent().getClassName());
        // The card opens the milk's item 9004, not the pomelo's, so the click reached the card
        // that was tapped.
        assertEquals("9004", product.getStringExtra("itemId"));
    }

    @Test
    public void theAfterSaleChatsAnswerIsNotifiedAndCounted() throws Exception {
        MainActivity main = Screens.openMain("13815000004", "cs15pass");
        // Tab index 4 of the main screen holds the after-sale entry.
        Screens.tab(main, 4);
        Screens.tap(ChatJobsTest.clickableWith(main.getWindow().getDecorView(), "售后服务"));
        Activity chat = ChatJobsTest.open(Screens.waitForNextScreen(main, 5000));
        View screen = chat.getWindow().getDecorView();
        // A null text makes find take the first EditText of the chat, which is the message input.
        Screens.type(ChatJobsTest.find(screen, EditText.class, null), "发票怎么开");
        Screens.tap(ChatJobsTest.find(screen, Button.class, "发送"));
        String shown = Screens.waitForText(screen, "您好，客服小周为您服务，请问有什么可以帮您？", 5000);
        // The dump must show the question immediately followed by the greeting reply.
        assertTrue(shown, shown.contains("发票怎么开|您好，客服小周为您服务，请问有什么可以帮您？|"));

        // the answer's notification opens the chat; the member tab counts it until the chat is seen again
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's NotificationManager shadow records posted notifications; get(0) takes the
        // first one, so the reply must be the first notification this test posts.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您好，客服小周为您服务，请问有什么可以帮您？", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent, and its shadow gives back the saved Intent, whose
        // component must be the Udesk chat activity.
        assertEquals(UdeskChatActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The badge is reached through the after-sale label: the label's parent holds
        // me_function_unread_tv, and the count is 1 for the single reply.
        TextView unread = (TextView) ((View) ChatJobsTest.find(main.getWindow().getDecorView(), TextView.class, "售后服务").getParent())
                .findViewById(R.id.me_function_unread_tv);
        assertEquals("1", unread.getText().toString());
        // a customer-service push opens the chat too
        while (shadowOf(Screens.app()).getNextStartedActivity() != null) { }
        // The push carries only noti_udesk in its extra, behind the same go_custom open action the
        // push route tests use.
        Intent pushed = PushRoutesTest.open("{\"body\":{\"after_open\":\"go_custom\"},\"extra\":{\"noti_udesk\":\"1\"}}");
        assertEquals(UdeskChatActivity.class.getName(), pushed.getComponent().getClassName());
    }
}
