/*
 * Exercises the member tab of the main screen, the profile screen and the settings' account
 * screens against the test server the runner provides. The helpers each do one job: next reads
 * which screen a tap started, withText finds a view by its exact text, tapText taps a grid entry
 * by its label, and edit changes one profile row through its edit screen. Picture uploads are fed
 * a PNG written to the cache directory as the album's result. Account changes are checked by
 * logging in again, so the tests show what was stored and not only what a screen displays.
 */
package app.zalletix.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.core.AppSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.ModifyPwdActivity;
import app.zalletix.view.login.LoginBySMSActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The member centre's entries, the profile, and the settings' account jobs, each against the server replacement. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    private static String next(Activity from) {
        // Waits up to 5 s and yields the class name of the started screen, or null when nothing
        // was started.
        Intent next = Screens.waitForNextScreen(from, 5000);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View withText(View v, String text) {
        // Searches depth-first: a text view whose whole text matches is returned, otherwise the
        // first match among the children in order. It returns null when nothing matches.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tapText(View root, String text) {
        // The member tab's function grid fills in after its data loads, so its texts are polled up
        // to 50 times at 200 ms, about 10 s, before the search.
        for (int t = 0; t < 50 && !Screens.texts(root.findViewById(R.id.funtion_recyclerview)).contains(text); t++) Screens.settle(200);
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.funtion_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The first cell whose texts contain the label is tapped, and the method returns. If
            // no cell matches, the error lists the grid's texts.
            if (Screens.texts(grid.getChildAt(i)).contains(text)) {
                Screens.tap(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in " + Screens.texts(grid));
    }

    @Test
    public void memberCentreEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Screens.openMain("13818000001", "pw180001");
        // The page under tab index 4 is the one waited on and searched below.
        Screens.tab(main, 4);
        View page = main.findViewById(R.id.main_vp);
        Screens.waitForText(page, "我的服务", 15000);
        Screens.tap(main.findViewById(R.id.iv_setting));
        // next only reads the started intent and never opens it, so every entry below is tapped on
        // the same main screen.
        assertEquals(SettingActivity.class.getName(), next(main));
        Screens.tap(main.findViewById(R.id.riv_black_card_user_image));
        assertEquals(MyInfoActivity.class.getName(), next(main));
        tapText(page, "我的服务");
        assertEquals(app.zalletix.view.storeService.MyServiceActivity.class.getName(), next(main));
        tapText(page, "我的活动");
        assertEquals(app.zalletix.view.offlineActivities.MyOfflLineActivitiesListActivity.class.getName(), next(main));
        tapText(page, "我的收藏");
        assertEquals(app.zalletix.view.customer.collection.MyCollectionActivity.class.getName(), next(main));
        Screens.tap(main.findViewById(R.id.my_card_ll));
        assertEquals(app.zalletix.view.storeService.myCard.MyServiceCardActivity.class.getName(), next(main));
        Screens.tap(main.findViewById(R.id.my_coupon_ll));
        assertEquals(app.zalletix.view.coupon.NewCouponActivity.class.getName(), next(main));
        Screens.tap(main.findViewById(R.id.my_integral_ll));
        assertEquals(app.zalletix.view.integral.IntegralParadiseActivity.class.getName(), next(main));
        Screens.tap(main.findViewById(R.id.rl_order));
        assertEquals(app.zalletix.view.order.orderList.OrdersListActivity.class.getName(), next(main));
        tapText(page, "我的拼团");
        assertEquals(app.zalletix.view.groupOn.GroupOnListActivity.class.getName(), next(main));
        tapText(page, "我的砍价");
        // For this entry only the end of the class name is checked.
        assertTrue(next(main).endsWith("MyBarginListActivity"));

        // inviting friends offers the share sheet with the invite link
        Screens.tap(main.findViewById(R.id.ll_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof moncity.umengcenter.share.view.ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is dismissed before the code dialog is opened.
        ShadowDialog.getLatestDialog().dismiss();

        // the member code, and from it the pay code the cashier scans
        Screens.tap(main.findViewById(R.id.iv_black_card_code));
        // The code dialog's texts are polled up to 25 times at 200 ms, about 5 s, until the pay
        // entry shows.
        for (int t = 0; t < 25 && !Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("付款"); t++) Screens.settle(200);
        View code = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The pay entry is reached by position: it is the fifth child of the first view in the
        // dialog's content frame.
        Screens.tap(((android.view.ViewGroup) ((android.view.ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(4));
        Activity pay = Screens.start(Screens.waitForNextScreen(main, 3000));
        String shown = Screens.waitForText(pay.findViewById(R.id.plain_info_tv), "28", 10000);
        // The regex takes the pay code as 28 followed by 16 more digits, 18 digits in all, on the
        // line after the title, followed by the bar that ends the joined texts.
        assertTrue(shown, shown.matches("付款码\\n28\\d{16}\\|"));
        // The second button moves the screen to waiting for the merchant's scan, and that state
        // also shows the points.
        Screens.tap(pay.findViewById(R.id.plain_second_btn));
        shown = Screens.waitForText(pay.findViewById(R.id.plain_info_tv), "等待商家扫码", 10000);
        assertTrue(shown, shown.contains("等待商家扫码\n积分："));
    }

    @Test
    public void aGoodCollectedOnItsDetailIsInMyCollectionUntilRemoved() throws Exception {
        MainActivity main = Screens.openMain("13818000001", "pw180001");
        // The detail is started with only the item and store extras, from the main screen's
        // context.
        Activity detail = Screens.start(new Intent(main, app.zalletix.view.productDetail.ProDetailActivity.class).putExtra("itemId", "9001").putExtra("storeId", "11"));
        Screens.waitForText(detail.getWindow().getDecorView(), "赣南脐橙", 15000);
        Screens.tap(detail.findViewById(R.id.collect_rl));
        Screens.waitForText(detail.findViewById(R.id.collect_tv), "已收藏", 8000);
        Screens.tab(main, 4);
        tapText(main.findViewById(R.id.main_vp), "我的收藏");
        Activity collection = Screens.start(Screens.waitForNextScreen(main, 5000));
        RecyclerView goods = (RecyclerView) collection.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitForText(goods, "赣南脐橙", 10000).contains("赣南脐橙 5斤装"));
        // Row 0 is the collected orange. A long press opens a material dialog, and its positive
        // action removes the goods.
        assertTrue(Screens.reachable(goods.getChildAt(0)) && goods.getChildAt(0).performLongClick());
        Screens.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // After removal the page info shows the empty-collection text, returned with the trailing
        // bar of the joined texts.
        assertEquals("暂无收藏|", Screens.waitForText(collection.findViewById(R.id.tv_page_info), "暂无收藏", 10000));
    }

    @Test
    public void weChatQrPictureFromTheAlbumIsUploadedAndShownOnTheNextLoad() throws Exception {
        MainActivity main = Screens.openMain("13818000004", "pw180004");
        Screens.tab(main, 4);
        Screens.waitForText(main.findViewById(R.id.main_vp), "Gus", 15000);
        // Before any upload, the upload prompt is visible on the member tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_wechat_upload).getVisibility());
        Screens.tap(main.findViewById(R.id.ll_we_chat));
        Dialog choose = null;
        // ShadowDialog lists every dialog shown during the test, so the last PictureTakeDialog
        // found is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog) choose = d;
        Screens.tap(withText(choose.getWindow().getDecorView(), "从相册选择"));
        // Choosing the album starts a pick for a result. Robolectric records that request, and the
        // test answers it below.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File png = new java.io.File(main.getCacheDir(), "qr.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // A blank 60 by 80 PNG is written to the cache directory and returned as the picked
            // file's URI.
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The preview turning visible marks the end of the upload. The wait lasts up to 40 times
        // 200 ms.
        for (int t = 0; t < 40 && main.findViewById(R.id.img_we_chat_pre).getVisibility() != View.VISIBLE; t++) Screens.settle(200);
        assertEquals("上传成功!", Screens.toastText());

        // the next load of the member tab shows the saved picture instead of the upload prompt
        main.finish();
        main = Screens.start(MainActivity.class);
        Screens.tab(main, 4);
        // The upload prompt must go to GONE once the saved picture is known. It is polled for up
        // to about 8 s.
        for (int t = 0; t < 40 && main.findViewById(R.id.tv_wechat_upload).getVisibility() != View.GONE; t++) Screens.settle(200);
        assertEquals(View.GONE, main.findViewById(R.id.tv_wechat_upload).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_we_chat_pre).getVisibility());
        // the picture is loaded from the address the upload gave
        android.widget.ImageView qr = (android.widget.ImageView) main.findViewById(R.id.img_we_chat_pre);
        for (int t = 0; t < 40 && qr.getDrawable() == null; t++) Screens.settle(200);
        assertNotNull(qr.getDrawable());
    }

    @Test
    public void editedNameAndBirthdayShowAfterAReload() throws Exception {
        Screens.logIn("13818000001", "pw180001");
        MyInfoActivity info = Screens.start(MyInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        Screens.waitForText(screen, "Dora", 10000);
        // Each edit waits for the save toast before the next one begins, so the three saves happen
        // one after another.
        edit(info, R.id.rtlt_name, "朵拉");
        edit(info, R.id.rtlt_birthday, "1990-05-20");
        edit(info, R.id.rtlt_gender, "女");
        // A new profile screen is started afterwards, so the three values are checked as they were
        // loaded back.
        info.finish();

        String shown = Screens.waitForText(Screens.start(MyInfoActivity.class).getWindow().getDecorView(), "朵拉", 10000);
        assertTrue(shown, shown.contains("朵拉") && shown.contains("1990-05-20") && shown.contains("女"));
    }

    @Test
    public void anAvatarFromTheAlbumIsUploadedAndSavedToTheProfile() throws Exception {
        Screens.logIn("13818000001", "pw180001");
        MyInfoActivity info = Screens.start(MyInfoActivity.class);
        Screens.tap(info.findViewById(R.id.my_info_image_rl));
        Dialog choose = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog) choose = d;
        Screens.tap(withText(choose.getWindow().getDecorView(), "从相册选择"));
        // The picked file's result goes to the profile screen, which uploads the picture and then
        // saves it to the profile.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        java.io.File png = new java.io.File(info.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(80, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The save toast is polled up to 50 times at 200 ms, about 10 s.
        for (int t = 0; t < 50 && !"保存成功!".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("保存成功!", Screens.toastText());

        // the next log-in reads the uploaded picture from the server's profile
        Screens.logIn("13818000001", "pw180001");
        // The logo must be a server-side file name ending in _self_photo.jpg, not the local path
        // of the picked file.
        assertTrue(app.zalletix.core.AppSession.userInfo.getCustomerLogo(),
                app.zalletix.core.AppSession.userInfo.getCustomerLogo().endsWith("_self_photo.jpg"));
    }

    /** Taps the row, types the value into the edit screen it opens and hands its result back. */
    private static void edit(MyInfoActivity info, int row, String value) throws Exception {
        Screens.tap(info.findViewById(row));
        // The row starts its edit screen for a result. The recorded intent is started by hand so
        // that the edit screen's views exist.
        Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity edit = Screens.start(intent);
        Screens.type(edit.findViewById(R.id.et_my_info_edit), value);
        Screens.tap(edit.findViewById(R.id.bt_page_action));
        // Tapping the save button must finish the edit screen after it has set its result.
        assertTrue(edit.isFinishing());
        // The edit screen's result code and data are handed to the profile screen's
        // onActivityResult, and the save toast is then expected.
        shadowOf(info).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        for (int t = 0; t < 40 && !"保存成功!".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("保存成功!", Screens.toastText());
    }

    /** As the app starts: the splash (which stores the area-code settings), then the log-in. */
    private static void startAndLogIn(String mobile, String password) throws Exception {
        // The splash runs only until it asks for its next screen, waiting up to 15 s. That next
        // screen is never started.
        Screens.waitForNextScreen(Screens.start(app.zalletix.view.login.SplashActivity.class), 15000);
        Screens.logIn(mobile, password);
    }

    @Test
    public void changedPasswordIsTheOneTheNextLogInTakes() throws Exception {
        startAndLogIn("13818000002", "pw180002");
        Activity security = Screens.start(AccountSecurityActivity.class);
        Screens.tap(security.findViewById(R.id.rl_modify_pwd));
        Activity pwd = Screens.start(Screens.waitForNextScreen(security, 3000));
        assertTrue(pwd instanceof ModifyPwdActivity);
        // The verify button requests a code. After a 1 s settle the code is read back from the
        // test server for this phone.
        Screens.tap(pwd.findViewById(R.id.activity_modify_pwd_verify_btn));
        Screens.settle(1000);
        String code = AppTestRunner.server().verifyCode("13818000002");
        // A null code means the request for a code never reached the server.
        assertNotNull(code);
        Screens.type(pwd.findViewById(R.id.activity_modify_pwd_verify_et), code);
        Screens.type(pwd.findViewById(R.id.activity_modify_pwd_next_et), "newpw1802");
        Screens.tap(pwd.findViewById(R.id.activity_modify_pwd_confirm_btn));
        // The password screen finishes once the change is saved; it is polled for up to about 8 s.
        for (int t = 0; t < 40 && !pwd.isFinishing(); t++) Screens.settle(200);
        assertEquals("更改成功", Screens.toastText());

        // The account log-in screen is driven by hand so that the refusal of the old password can
        // be seen.
        Activity login = Screens.start(app.zalletix.view.login.LoginByAccountActivity.class);
        Screens.type(login.findViewById(R.id.phone_cet), "13818000002");
        Screens.type(login.findViewById(R.id.password_et), "pw180002");
        Screens.tap(login.findViewById(R.id.login_btn));
        assertNull(Screens.waitForNextScreen(login, 3000));          // the old password is refused
        assertEquals("账号或密码错误", Screens.toastText());
        // Logging in with the new password completes the check.
        Screens.logIn("13818000002", "newpw1802");
    }

    @Test
    public void changedPhoneIsTheNextLogIn() throws Exception {
        startAndLogIn("13818000003", "pw180003");
        Activity security = Screens.start(AccountSecurityActivity.class);
        Screens.tap(security.findViewById(R.id.rl_account));
        // Changing the phone takes two screens: first the old number is verified, then the new
        // number is verified and confirmed.
        Activity oldPhone = Screens.start(Screens.waitForNextScreen(security, 3000));
        Screens.type(oldPhone.findViewById(R.id.activity_old_account_et), "13818000003");
        Screens.tap(oldPhone.findViewById(R.id.activity_modify_account_verify_btn));
        Screens.settle(1000);
        Screens.type(oldPhone.findViewById(R.id.activity_modify_account_verify_et), AppTestRunner.server().verifyCode("13818000003"));
        Screens.tap(oldPhone.findViewById(R.id.activity_modify_account_confirm_btn));

        // The new-number screen uses the same view ids as the old-number screen.
        Activity newPhone = Screens.start(Screens.waitForNextScreen(oldPhone, 3000));
        Screens.type(newPhone.findViewById(R.id.activity_old_account_et), "13818000013");
        Screens.tap(newPhone.findViewById(R.id.activity_modify_account_verify_btn));
        Screens.settle(1000);
        Screens.type(newPhone.findViewById(R.id.activity_modify_account_verify_et), AppTestRunner.server().verifyCode("13818000013"));
        Screens.tap(newPhone.findViewById(R.id.activity_modify_account_confirm_btn));
        // Confirming the new number asks again in a ConfirmDialog, whose right button accepts.
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        Screens.tap(confirm.getRightButton());
        for (int t = 0; t < 40 && !newPhone.isFinishing(); t++) Screens.settle(200);
        assertEquals("修改成功!", Screens.toastText());

        // Logging in with the new number and the unchanged password shows that the phone change
        // was stored.
        Screens.logIn("13818000013", "pw180003");
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        Screens.logIn("13818000004", "pw180004");
        Activity setting = Screens.start(SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.rl_opinion));
        Activity opinion = Screens.start(Screens.waitForNextScreen(setting, 3000));
        // An empty submit is refused with a toast, and the screen stays open.
        Screens.tap(opinion.findViewById(R.id.bt_submit));
        assertEquals("请输入您的宝贵意见", Screens.toastText());
        assertFalse(opinion.isFinishing());
        Screens.settle(1100);                                       // the button takes one tap a second
        Screens.type(opinion.findViewById(R.id.et_opinion_content), "希望增加晚间的服务时段");
        Screens.tap(opinion.findViewById(R.id.bt_submit));
        // The opinion screen finishes once the feedback is sent; it is polled for up to about 8 s.
        for (int t = 0; t < 40 && !opinion.isFinishing(); t++) Screens.settle(200);
        assertEquals("提交成功!", Screens.toastText());
    }

    @Test
    public void theMerchantIsCalledFromSettings() throws Exception {
        Screens.logIn("13818000004", "pw180004");
        shadowOf(Screens.app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Activity setting = Screens.start(SettingActivity.class);
        // Once loaded, the merchant's service number shows on its settings row.
        String shown = Screens.waitForText(setting.findViewById(R.id.rl_my_setting_csphone), "0592-5550100", 5000);
        assertTrue(shown, shown.contains("商家客服电话"));
        Screens.tap(setting.findViewById(R.id.rl_my_setting_csphone));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The OK button of the dialog's custom view places the call as an ACTION_CALL with a tel:
        // URI.
        Screens.tap(dialog.getCustomView().findViewById(R.id.btn_ok));
        Intent call = Screens.waitForNextScreen(setting, 3000);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0592-5550100", call.getDataString());
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogIn() throws Exception {
        Screens.logIn("13818000004", "pw180004");
        Activity setting = Screens.start(SettingActivity.class);
        Screens.tap(setting.findViewById(R.id.btn_loginout));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getActionButton(DialogAction.POSITIVE));
        // Confirming the log-out clears the session at once, before the next screen is read.
        assertFalse(AppSession.isLogin());
        // The screen started after the log-out is the SMS log-in.
        assertEquals(LoginBySMSActivity.class.getName(), next(setting));
    }
}
