/*
 * Tests signing up for an offline activity. The activity list is opened from the home's entry
 * card, a row leads to the detail, and signUp fills the form. The result screen shows a check-in
 * code, and the detail reached from it shows that code again. A second attempt starts from a
 * detail opened by push, which builds a Umeng UMessage and hands it to PushClickHandler. That
 * attempt must be refused, and the member's own activity list must show the entry.
 */
package app.zalletix.view.offlineActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.sdk.umeng.push.PushClickHandler;
import app.zalletix.view.homepage.HomeJobsTest;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The business's offline activities, opened from the home's card and a push, and signing up for one. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineActivityJobsTest {

    /**
     * extra must be a JSON object; its keys choose the screen, e.g. noti_activityDetail with 18001
     * opens that activity's detail.
     */
    private static Intent push(String extra) throws Exception {
        new PushClickHandler(RuntimeEnvironment.getApplication()).dealWithCustomAction(RuntimeEnvironment.getApplication(),
                new UMessage(new JSONObject().put("extra", new JSONObject(extra))));
        // The handler starts the screen from the application, so the intent is read from the
        // application's shadow rather than an activity's.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity signUp(Activity detail) throws Exception {
        // The detail's action button opens the sign-up form; only the name is typed before
        // submitting.
        Screens.tap(detail.findViewById(R.id.bt_page_action));
        Activity form = Screens.start(Screens.waitForNextScreen(detail, 3000));
        Screens.type(form.findViewById(R.id.name_et), "吴先生");
        Screens.tap(form.findViewById(R.id.sign_up_tv));
        // Returns the form so the caller can wait on it for the result screen or check that none
        // starts.
        return form;
    }

    @Test
    public void signUpGivesACheckInCodeAndASecondOneIsRefused() throws Exception {
        // the home's entry card of the activities
        Activity list = Screens.start(HomeJobsTest.tapEntry(Screens.openMain("13818000004", "pw180004"), HomeJobsTest.OFFLINE_ACTIVITIES));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.waitForText(rows, "周末烘焙体验课", 10000);
        // The first row is the baking class found above.
        Screens.tap(rows.getChildAt(0));
        Activity detail = Screens.start(Screens.waitForNextScreen(list, 3000));
        // Before the sign-up the detail shows 0 people signed up.
        String shown = Screens.waitForText(detail.findViewById(R.id.tv_page_info), "已报名：0", 10000);
        assertTrue(shown, shown.contains("周末烘焙体验课"));

        Activity form = signUp(detail);
        Activity result = Screens.start(Screens.waitForNextScreen(form, 5000));
        String code = Screens.waitForText(result.findViewById(R.id.code_tv), "我的入场券", 10000);
        // The code is eight digits after the label, followed by the bar that Screens.texts
        // appends.
        assertTrue(code, code.matches("我的入场券：\\d{8}\\|"));
        Screens.tap(result.findViewById(R.id.to_activity_detail_tv));
        Activity mine = Screens.start(Screens.waitForNextScreen(result, 3000));
        shown = Screens.waitForText(mine.findViewById(R.id.tv_page_info), "入场券", 10000);
        // The label before the code is 6 characters, so substring(6, 14) is the eight-digit code,
        // which the detail must show too.
        assertTrue(shown, shown.contains("入场券：" + code.substring(6, 14)));

        // the same customer again: the server refuses it and the form stays
        Activity again = signUp(Screens.start(push("{\"noti_activityDetail\":\"18001\"}")));
        for (int t = 0; t < 40 && !"您已报名该活动，请勿重复报名".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("您已报名该活动，请勿重复报名", Screens.toastText());
        // The refused form starts no next screen within 1 second.
        assertNull(Screens.waitForNextScreen(again, 1000));

        // my activities (the member centre's entry) list it
        View myList = Screens.start(MyOfflLineActivitiesListActivity.class).getWindow().getDecorView();
        shown = Screens.waitForText(myList, "周末烘焙体验课", 10000);
        // The member's list shows the activity as waiting for check-in.
        assertTrue(shown, shown.contains("待签到"));
    }
}
