package app.zalletix.sdk.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.sdk.rongyun.ChatJobsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Customer service (Udesk) of Finn (13815000003), whose store chats with customers through Udesk. */
@RunWith(AppTestRunner.class)
public class CustomerServiceJobsTest {

    @Test
    public void aProductChatShowsTheProductAndSendsGoodsFromThePicker() throws Exception {
        Screens.openMain("13815000003", "cs15pass");
        // as the home goods open the product
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), app.zalletix.view.productDetail.ProDetailActivity.class);
        intent.putExtra("itemId", "9001");
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "12");
        Activity detail = Screens.start(intent);
        String shown = Screens.waitForText(detail.getWindow().getDecorView(), "赣南脐橙 5斤装", 15000);
        assertTrue(shown, shown.contains("客服|"));
        Screens.tap(detail.findViewById(R.id.contact_guider_rl));
        Activity chat = ChatJobsTest.open(Screens.waitForNextScreen(detail, 5000));
        View screen = chat.getWindow().getDecorView();
        shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("在线客服|赣南脐橙 5斤装|"));    // the product bar

        Screens.tap(ChatJobsTest.clickableWith(screen, "商品"));
        Activity picker = ChatJobsTest.open(Screens.waitForNextScreen(chat, 5000));
        Screens.tap(picker.findViewById(R.id.confirm_tv));
        assertEquals("请至少选择一个商品", Screens.toastText());
        String goods = Screens.waitForText(picker.getWindow().getDecorView(), "福建琯溪蜜柚 2个", 10000);
        assertTrue(goods, goods.contains("福建琯溪蜜柚 2个"));
        View row = ChatJobsTest.find(picker.getWindow().getDecorView(), TextView.class, "福建琯溪蜜柚 2个");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.check_iv));
        // and one found by the search
        Screens.tap(picker.findViewById(R.id.toolbar_right_iv));
        Activity search = ChatJobsTest.open(Screens.waitForNextScreen(picker, 5000));
        TextView keyword = (TextView) search.findViewById(R.id.search_cet);
        Screens.type(keyword, "牛奶");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        goods = Screens.waitForText(search.getWindow().getDecorView(), "全脂纯牛奶 250ml×12", 10000);
        assertTrue(goods, goods.contains("全脂纯牛奶 250ml×12") && !goods.contains("福建琯溪蜜柚"));
        Screens.tap(search.findViewById(R.id.check_iv));
        Screens.tap(search.findViewById(R.id.back_rl));
        assertTrue(Screens.texts(picker.getWindow().getDecorView()).contains("2/4"));
        Screens.tap(picker.findViewById(R.id.confirm_tv));
        assertTrue(picker.isFinishing());
        shown = Screens.waitForText(screen, "全脂纯牛奶 250ml×12", 5000);
        assertTrue(shown, shown.contains("福建琯溪蜜柚 2个") && shown.contains("全脂纯牛奶 250ml×12"));
    }
}
