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

/** The message centre of Evan (13815000002): system and promotion messages and the content messages. */
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    /** As the member tab's message icon opens it, after Evan's log-in. */
    private static SystemMsgActivity openHub() throws Exception {
        Screens.logIn("13815000002", "msg15pass");
        return Screens.start(SystemMsgActivity.class);
    }

    /** Opens the screen the tap on the view starts from the activity. */
    private static Activity tapOpen(Activity from, View v) throws Exception {
        Screens.tap(v);
        Intent next = Screens.waitForNextScreen(from, 5000);
        assertNotNull("nothing opened", next);
        return Screens.start(next);
    }

    private static String waitFor(Activity activity, String text) {
        String shown = Screens.waitForText(activity.getWindow().getDecorView(), text, 15000);
        assertTrue(shown, shown.contains(text));
        return shown;
    }

    /** Clears the list through the toolbar's 清空 and the confirmation dialog; the list reloads empty. */
    private static void clearAll(Activity list) {
        Screens.tap(list.findViewById(R.id.toolbar_right_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.tap(confirm.findViewById(R.id.keepBtn));
        for (int t = 0; t < 40 && !"清空成功".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("清空成功", Screens.toastText());
        waitFor(list, "暂无");
    }

    @Test
    public void systemMessagesListOpenAndClear() throws Exception {
        SystemMsgActivity hub = openHub();
        Activity list = tapOpen(hub, hub.findViewById(R.id.bt_page_action));
        String shown = waitFor(list, "脐橙到货通知");
        assertTrue(shown, shown.contains("商家回复了您的反馈"));
        assertFalse(shown, shown.contains("苹果限时特惠"));     // a promotion message

        Activity detail = tapOpen(list, ChatJobsTest.clickableWith(list.getWindow().getDecorView(), "脐橙到货通知"));
        waitFor(detail, "您关注的赣南脐橙已到货，点击查看。");
        Screens.tap(detail.findViewById(R.id.tv_togo));
        Intent product = Screens.waitForNextScreen(detail, 3000);
        assertEquals("app.zalletix.view.productDetail.ProDetailActivity", product.getComponent().getClassName());
        assertEquals("9001", product.getStringExtra("itemId"));

        clearAll(list);
        // the promotions stay
        Activity promotions = tapOpen(hub, hub.findViewById(R.id.bt_page_action2));
        waitFor(promotions, "苹果限时特惠");
    }
}
