/*
 * Tests the wallet and the pay password for two seeded accounts. The first test checks the balance
 * on the member tab and in the wallet, the spending and recharge records, and that a recharge
 * which can't be paid leaves the balance as it was. The second sets the pay password with the SMS
 * code that the test server issued, then shows that the same code is refused a second time.
 */
package app.zalletix.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.MainActivity;
import app.zalletix.view.coupon.CouponJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The wallet from the member tab: balance, records and recharges (not paid here); setting the pay password. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {

    @Test
    public void theWalletShowsItsBalanceAndRecordsAndAnUnpaidRechargeChangesNothing() throws Exception {
        MainActivity main = Screens.openMain("13813000004", "pass1300");
        // Tab 4 is the member tab, which shows the balance before the wallet is opened.
        Screens.tab(main, 4);
        assertTrue(Screens.waitForText(main.findViewById(R.id.main_vp), "128.50元", 15000).contains("128.50元"));
        Screens.tap(main.findViewById(R.id.my_money_ll));
        MyWalletActivity wallet = CouponJobsTest.next(main, MyWalletActivity.class);
        View screen = wallet.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "订单支付", 10000);
        // The first records list holds spending such as the order payment of -21.50; online
        // recharges are kept on their own tab.
        assertTrue(shown, shown.contains("余额：¥128.50") && shown.contains("-21.50") && !shown.contains("在线充值"));
        Screens.tap(wallet.findViewById(R.id.tv_wallet_recharges));
        // The recharge records are in fl_wallet_recharges, with the card number, the amount and
        // the bonus.
        shown = Screens.waitForText(wallet.findViewById(R.id.fl_wallet_recharges), "充值卡号：8800130001", 10000);
        assertTrue(shown, shown.contains("在线充值") && shown.contains("+100.00") && shown.contains("赠送5.00元"));

        Screens.type(wallet.findViewById(R.id.et_recharge_amount), "50");
        Screens.tap(wallet.findViewById(R.id.bt_page_action));
        Screens.settle(1000);
        // Paying needs WeChat, which the test device lacks, so the recharge stops at this toast.
        assertEquals("未安装微信，无法支付", Screens.toastText());
        // A freshly started wallet reloads from the server, so seeing 128.50 again shows that
        // nothing was charged.
        wallet = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertTrue(Screens.waitForText(wallet.getWindow().getDecorView(), "余额：¥128.50", 10000).contains("余额：¥128.50"));
    }

    @Test
    public void thePayPasswordIsSetWithAnSmsCodeAndAnUsedCodeIsRefused() throws Exception {
        Screens.logIn("13813000005", "pass1300");
        // as the H5 route toPayPassword opens it
        ModifyPayPwdActivity pwd = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ModifyPayPwdActivity.class));
        // bt_page_action asks for an SMS code; the pause gives the request time to reach the test
        // server.
        Screens.tap(pwd.findViewById(R.id.bt_page_action));
        Screens.settle(800);
        // Reads the code the test server issued for this phone, so the test types what a real user
        // would receive.
        String code = AppTestRunner.server().verifyCode("13813000005");
        assertNotNull(code);
        Screens.type(pwd.findViewById(R.id.et_pay_pwd_code), code);
        Screens.type(pwd.findViewById(R.id.et_pay_pwd), "135790");
        Screens.type(pwd.findViewById(R.id.et_pay_pwd_again), "135790");
        Screens.tap(pwd.findViewById(R.id.bt_page_action2));
        Screens.settle(800);
        assertEquals("修改成功", Screens.toastText());
        // A successful change finishes the screen.
        assertTrue(pwd.isFinishing());

        pwd = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ModifyPayPwdActivity.class));
        // No new code is requested; the old one has already been used by the change above.
        Screens.type(pwd.findViewById(R.id.et_pay_pwd_code), code);        // the code is used up
        Screens.type(pwd.findViewById(R.id.et_pay_pwd), "246800");
        Screens.type(pwd.findViewById(R.id.et_pay_pwd_again), "246800");
        Screens.tap(pwd.findViewById(R.id.bt_page_action2));
        Screens.settle(800);
        assertEquals("验证码错误或已失效", Screens.toastText());
    }
}
