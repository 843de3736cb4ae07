/*
 * Starts the goods detail screen straight from an intent for one seeded store and checks what its
 * actions do against the test server. The actions are collecting and uncollecting, buying now
 * through the SKU sheet, claiming a goods coupon twice, calling the merchant for a negotiated
 * price, sharing, the full-screen picture viewer and the evaluations list. Each test logs in
 * first, then uses open to start the detail and wait for a given text. Several tests reopen the
 * detail so that the state is read back from a fresh load and not only from the screen that
 * changed it.
 */
package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The goods detail's actions beyond the cart: collect, buy now, the goods' coupons, evaluations. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProDetailActionsTest {

    /** Jade's favourites and coupons start empty in the seed. */
    private static ProDetailActivity open(String itemId, String text) throws Exception {
        // Every goods is opened with the same three extras. The screen is handed back only once
        // the given text is shown, within 15 s, so callers can pass a text that proves the stored
        // state, such as the collected label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "11");
        ProDetailActivity detail = Screens.start(intent);
        String shown = Screens.waitForText(detail.getWindow().getDecorView(), text, 15000);
        assertTrue(shown, shown.contains(text));
        return detail;
    }

    private static void waitForToast(String text) {
        // Polls the toast up to 40 times at 200 ms, about 8 s. The assertion then fails with the
        // last toast seen if the wanted one never came.
        for (int t = 0; t < 40 && !text.equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals(text, Screens.toastText());
    }

    @Test
    public void collectThenUncollectLastsToTheNextLoad() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        ProDetailActivity detail = open("9002", "福建琯溪蜜柚 2个");
        TextView collect = (TextView) detail.findViewById(R.id.collect_tv);
        assertEquals("收藏", collect.getText().toString());
        // The tappable target is the collect row; the label inside it is the text that changes.
        Screens.tap(detail.findViewById(R.id.collect_rl));
        Screens.waitForText(collect, "已收藏", 8000);
        assertEquals("已收藏", collect.getText().toString());

        // Reopening the detail and waiting for the collected label shows that the state came back
        // on a fresh load.
        detail = open("9002", "已收藏");
        Screens.tap(detail.findViewById(R.id.collect_rl));
        // The label is looked up again, because the earlier reference belongs to the first detail
        // screen.
        collect = (TextView) detail.findViewById(R.id.collect_tv);
        // Waiting for the plain collect word would also match the collected label, which contains
        // it. The exact equality on the next line is what proves the uncollect.
        Screens.waitForText(collect, "收藏", 8000);
        assertEquals("收藏", collect.getText().toString());
        open("9002", "收藏");
    }

    @Test
    public void buyNowOpensTheOrderCheckOfThatGoods() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        ProDetailActivity detail = open("9001", "赣南脐橙 5斤装");
        Screens.tap(detail.findViewById(R.id.buy_btn));
        // The buy button opens the SKU sheet as a dialog, which is read back through Robolectric's
        // latest-dialog record rather than by a view lookup.
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku instanceof NewProdetailSkuDialog && sku.isShowing());
        Screens.tap(sku.findViewById(R.id.sku_dialog_confirm_btn));
        Intent next = Screens.waitForNextScreen(detail, 8000);
        assertEquals(U1CityWebViewActivity.class.getName(), next.getComponent().getClassName());
        WebPageBean page = (WebPageBean) next.getSerializableExtra("WEB_PAGE_BEAN");
        // The order check is a web page. Its post body must carry item 9001, a sku id of 0 and a
        // count of 1, followed by the session's auth token.
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().endsWith("/pay/tradeCheck"));
        assertTrue(page.getPostKeyValue(), page.getPostKeyValue().contains("itemId=9001&skuId=0&itemCount=1&authToken="));
    }

    @Test
    public void anItemCouponIsClaimedOnceThenRefused() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        ProDetailActivity detail = open("9001", "脐橙专享券");
        ViewGroup coupons = (ViewGroup) detail.findViewById(R.id.pro_detail_coupon_view);
        // The row at child index 1 is expected to end with the claim word before the first tap.
        View row = coupons.getChildAt(1);
        assertTrue(((TextView) row).getText().toString().endsWith("领取"));
        Screens.tap(row);
        waitForToast("领取成功");
        // A second tap on the same row must be refused with the already-claimed toast.
        Screens.tap(row);
        waitForToast("您已领取过该券");
        // the next load shows the coupon taken
        open("9001", "已领取");
    }

    @Test
    public void aPriceToTalkOverCallsTheMerchant() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        // Granting the call permission up front lets the confirm button lead to an ACTION_CALL
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ProDetailActivity detail = open("11001", "大宗采购价面议");
        Screens.tap(detail.findViewById(R.id.price_discuss_ll));
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog's texts must include the merchant's number.
        assertTrue(Screens.texts(call.getWindow().getDecorView()).contains("0592-5550100"));
        Screens.tap(call.findViewById(R.id.confirm_dialog_right_tv));
        Intent next = Screens.waitForNextScreen(detail, 3000);
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:0592-5550100", next.getDataString());
    }

    @Test
    public void sharingOffersTheGoodsToWeChat() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        ProDetailActivity detail = open("9003", "烟台红富士苹果");
        Screens.tap(detail.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share sheet lists its WeChat targets, and withText then picks the view whose whole
        // text is the WeChat label.
        assertTrue(Screens.texts(share.getWindow().getDecorView()).contains("微信|朋友圈"));
        Screens.tap(withText(share.getWindow().getDecorView(), "微信"));
        // the share SDK has no WeChat here to take it
        assertEquals("分享失败", Screens.toastText());
    }

    @Test
    public void aPictureBesideTheVideoOpensThemFullScreen() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        ProDetailActivity detail = open("9002", "福建琯溪蜜柚 2个");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) detail.findViewById(R.id.pro_detail_img_vp);
        // Goods 9002 has a video and one picture, so the pager holds exactly two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);     // the user swipes to the picture after the video
        Screens.settle(300);
        // After the jump to page 1, the pager's last attached child is the page that gets tapped.
        Screens.tap(pager.getChildAt(pager.getChildCount() - 1));
        Intent next = Screens.waitForNextScreen(detail, 3000);
        assertEquals(app.zalletix.view.video.VideoImageActivity.class.getName(), next.getComponent().getClassName());
        View page = Screens.start(next).getWindow().getDecorView();
        String shown = Screens.texts(page);
        // The viewer shows the position as 2 of 2 together with the picture's path.
        assertTrue(shown, shown.contains("2/2") && shown.contains("static/welcome_ad.png"));
    }

    private static View withText(View v, String text) {
        // Searches depth-first: a text view whose whole text equals the wanted text is returned,
        // otherwise the children are tried in order and the first hit wins. It returns null when
        // no view in the tree matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void promisesAndEvaluationsShowOnTheDetailEvaluationsOpenTheirList() throws Exception {
        Screens.logIn("13811000003", "goods1103");
        // The expected header holds two evaluations and a 50% good rate, that is one good
        // evaluation out of two. The double space is part of the expected text.
        ProDetailActivity detail = open("9001", "商品评价(2)  好评率50%");
        assertTrue(Screens.texts(detail.findViewById(R.id.pro_detail_service_tip_view)).contains("产地直发 · 坏果包赔"));
        Screens.tap(detail.findViewById(R.id.pro_detail_evaluate_info_view));
        Intent next = Screens.waitForNextScreen(detail, 3000);
        assertEquals(ProEvalutionListActivity.class.getName(), next.getComponent().getClassName());
        View list = Screens.start(next).getWindow().getDecorView();
        // Waiting for the second evaluation's text lets both seeded evaluations load before the
        // check.
        String shown = Screens.waitForText(list, "个头偏小", 8000);
        assertTrue(shown, shown.contains("很甜，汁水多") && shown.contains("个头偏小"));
    }
}
