/*
 * Exercises the home's video cards, the full-screen player, the all-videos list and the advert
 * video screen with its goods. openVideoPage logs in, switches the home to its second tab and
 * waits for both video titles. The helpers find views three ways: by type with collect, by shown
 * text with view, and by climbing to the enclosing list row with row. Most checks read the Intent
 * that a tap asked for. Where a screen must actually run, the test builds it itself: the
 * full-screen activity under a landscape configuration, and the advert player with its player
 * service bound by hand.
 */
package app.zalletix.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.MoreVideoActivity;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.vod.AdvertiseVideoPlayActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.video.VideoLayout;
import app.zalletix.view.video.VideoMaxActivity;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.PLMediaPlayerService;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The home's video cards (one plays at a time), all videos and an advert video with its goods. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoJobsTest {

    /** The home's "新品" page, which holds the video cards. */
    private static MainActivity openVideoPage() throws Exception {
        // Logs in with the live test account; the pager's text is then polled because its pages
        // load only after the activity starts.
        MainActivity main = Screens.openMain("13814000001", "live1401");
        View pages = main.findViewById(R.id.main_vp);
        Screens.waitForText(pages, "新品", 15000);
        // Tab index 1 is the page whose titles are awaited below, and its tab view is tapped the
        // way a user would.
        Screens.tap(((android.support.design.widget.TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(1).view);
        // the pager scrolls to the page as frames are drawn
        Screens.drawFrames(main, 20);
        // Both titles must be shown before any caller looks for the video layouts, because collect
        // picks up only views that are shown.
        String shown = Screens.waitForText(pages, "脐橙采摘记", 15000);
        assertTrue(shown, shown.contains("牛奶工厂探访"));
        return main;
    }

    /** Taps the play button of the page's first video, which plays. */
    private static VideoLayout playFirstVideo(MainActivity main) {
        ArrayList<View> videos = new ArrayList<>();
        // collect searches depth first, so index 0 is the first shown video in layout order; with
        // no video shown, get(0) throws.
        collect(main.findViewById(R.id.main_vp), VideoLayout.class, videos);
        VideoLayout first = (VideoLayout) videos.get(0);
        Screens.tap(first.findViewById(R.id.cover_stop_play));
        return first;
    }

    /** Touches the video, which shows its controls, and taps their full-screen button. */
    private static void tapFullScreen(VideoLayout video) {
        // A down and an up at the same point, 10 ms apart, make a tap on the texture that brings
        // up the player controls, and the settle gives them time to appear before the full-screen
        // button is tapped.
        video.getPLVideoTextureView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.getPLVideoTextureView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle(200);
        Screens.tap(video.findViewById(R.id.full_screen_image));
    }

    /**
     * Returns the first match that is shown, since findViewsWithText also finds hidden views whose
     * text contains the given text; fails with an AssertionError when none is shown.
     */
    static View view(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("no " + text + " shown");
    }

    /** The list row that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // The loop stops at the item view whose parent is the RecyclerView, so the view returned
        // is the whole row, the part tapped to open it.
        return v;
    }

    /** The user swipes the home page down to the "all videos" card; returns the pages. */
    private static View scrollToAllVideos(MainActivity main) {
        View pages = main.findViewById(R.id.main_vp);
        ArrayList<View> lists = new ArrayList<>();
        collect(pages, android.support.v7.widget.RecyclerView.class, lists);
        for (View list : lists) {
            // Scrolls down by 600 pixels each shown home list for which Screens.reachable holds;
            // lists with another id are left alone.
            if (list.getId() == R.id.home_mult_page_rv && Screens.reachable(list)) list.scrollBy(0, 600);
        }
        // The settle lets the scrolled lists lay out the rows that come into view before callers
        // search them.
        Screens.settle(300);
        return pages;
    }

    private static void collect(View v, Class<?> type, ArrayList<View> into) {
        // Adds v and then, recursively, every descendant that is an instance of type and is shown,
        // in depth-first order.
        if (type.isInstance(v) && v.isShown()) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    @Test
    public void homeVideoPlaysItsPathOneAtATimeAndTheLiveCardOpensTheRoom() throws Exception {
        MainActivity main = openVideoPage();
        ArrayList<View> videos = new ArrayList<>();
        collect(main.findViewById(R.id.main_vp), VideoLayout.class, videos);
        // Exactly two shown video cards are expected, one for each title that openVideoPage waited
        // for.
        assertEquals(2, videos.size());
        VideoLayout first = (VideoLayout) videos.get(0);
        VideoLayout second = (VideoLayout) videos.get(1);
        Screens.tap(first.findViewById(R.id.cover_stop_play));
        assertTrue(first.getPLVideoTextureView().isPlaying());
        // Starting the second video while the first plays must leave only the second one playing.
        Screens.tap(second.findViewById(R.id.cover_stop_play));
        assertTrue(second.getPLVideoTextureView().isPlaying());
        assertFalse(first.getPLVideoTextureView().isPlaying());    // MainActivity paused the other one

        tapFullScreen(second);
        // The full-screen button asks for the full-screen activity, and that Intent is then
        // started by hand so the turn of the screen can be driven.
        Intent max = Screens.waitForNextScreen(main, 5000);
        assertEquals(VideoMaxActivity.class.getName(), max.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<VideoMaxActivity> controller = org.robolectric.Robolectric.buildActivity(VideoMaxActivity.class, max).setup();
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");    // the screen turns as the activity asked
        // configurationChange applies the landscape qualifier to the running activity the way a
        // rotation would, and the checks below read the activity after this change.
        controller.configurationChange();
        Screens.settle(300);
        Activity full = controller.get();
        ArrayList<View> textures = new ArrayList<>();
        collect(full.getWindow().getDecorView(), PLVideoTextureView.class, textures);
        assertEquals(1, textures.size());                          // the card's video, handed over
        // Back leaves full screen, and the settle lets the main screen resume before its live card
        // is tapped.
        full.onBackPressed();
        Screens.settle(500);

        // The live card is found by its title and tapped as a whole row.
        Screens.tap(row(view(main.findViewById(R.id.main_vp), "春季鲜果直播")));
        Intent room = Screens.waitForNextScreen(main, 8000);
        assertEquals(LiveShowRealTimeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("14001", room.getStringExtra("liveId"));
    }

    @Test
    public void aVideoCardReboundWithoutVideosKeepsItsVideoAndStaysInTheList() throws Exception {
        MainActivity main = openVideoPage();
        VideoLayout first = playFirstVideo(main);
        // The list is the parent of the row holding the first video, so the view holder of that
        // row can be rebound directly.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) row(first).getParent();
        CustomViewHolder holder = (CustomViewHolder) list.findContainingViewHolder(first);
        // The module list is set to an empty list, not null, and this card is bound to the holder
        // whose video is playing.
        VideoModularItemBean none = new VideoModularItemBean();
        none.setModularDataList(new ArrayList<VideoModularItemBean.ModularDataListBean>());
        BaseDataBean<VideoModularItemBean> card = new BaseDataBean<>();
        card.setData(none);
        holder.setVideoViewHolder(card);                               // the next load sends the card with no videos
        tapFullScreen(first);
        assertNull(Screens.waitForNextScreen(main, 2000));             // no video to open full screen
    }

    @Test
    public void aVideoOpenedFullScreenWithThePhoneSidewaysShowsAtOnce() throws Exception {
        MainActivity main = openVideoPage();
        VideoLayout first = playFirstVideo(main);
        tapFullScreen(first);
        Intent max = Screens.waitForNextScreen(main, 5000);
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");    // already sideways: the screen doesn't turn
        // The activity is built only after the qualifier is set, so it starts already in landscape
        // with no configuration change, unlike the first test.
        Activity full = org.robolectric.Robolectric.buildActivity(VideoMaxActivity.class, max).setup().get();
        Screens.settle(300);
        ArrayList<View> textures = new ArrayList<>();
        collect(full.getWindow().getDecorView(), PLVideoTextureView.class, textures);
        // One texture view is expected, as in the rotated case.
        assertEquals(1, textures.size());
    }

    @Test
    public void allVideosOpenAnAdvertVideoThatPlaysWithItsGoods() throws Exception {
        MainActivity main = openVideoPage();
        View pages = scrollToAllVideos(main);
        // The view tapped is the parent of the all-videos label, not the label itself.
        Screens.tap((View) view(pages, "全部视频").getParent());
        Intent more = Screens.waitForNextScreen(main, 8000);
        assertEquals(MoreVideoActivity.class.getName(), more.getComponent().getClassName());
        // The list activity is started by hand from the Intent and polled until both titles have
        // loaded.
        Activity list = Screens.start(more);
        String shown = Screens.waitForText(list.getWindow().getDecorView(), "牛奶工厂探访", 15000);
        assertTrue(shown, shown.contains("脐橙采摘记"));
        Screens.tap(row(view(list.getWindow().getDecorView(), "脐橙采摘记")));
        Intent play = Screens.waitForNextScreen(list, 8000);
        assertEquals(AdvertiseVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("14201", play.getStringExtra("videoId"));  // the tapped row's video

        // as Android would, binding the player service hands over its binder
        android.app.Application app = Screens.app();
        // Registers, under the player service's component name, the binder of a service set up
        // here, so a bindService call from the video screen connects to it.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, PLMediaPlayerService.class),
                org.robolectric.Robolectric.setupService(PLMediaPlayerService.class).onBind(null));
        Activity video = Screens.start(play);
        PLVideoTextureView texture = (PLVideoTextureView) video.findViewById(R.id.texture_view);
        // the clip of the stand-in player ends as soon as it has played
        for (int t = 0; t < 50 && texture.getPlayerState() != PlayerState.COMPLETED; t++) Screens.settle(200);
        // The loop allows 50 tries at 200 ms, about 10 seconds, for the player to reach COMPLETED.
        assertEquals(PlayerState.COMPLETED, texture.getPlayerState());
        TextView count = (TextView) video.findViewById(R.id.goods_total_num);
        // The goods count is polled on its own until it reads 2, because the video reaching
        // COMPLETED does not prove that the goods have loaded.
        for (int t = 0; t < 50 && !"2".equals(count.getText().toString()); t++) Screens.settle(200);
        assertEquals("2", count.getText().toString());
        // Opening the goods collection shows both goods names, and both are checked in one text
        // snapshot.
        Screens.tap(video.findViewById(R.id.goods_collection_iv));
        shown = Screens.waitForText(video.getWindow().getDecorView(), "福建琯溪蜜柚 2个", 5000);
        assertTrue(shown, shown.contains("赣南脐橙 5斤装"));
        Screens.tap(video.findViewById(R.id.go_shopping_cart_btn));
        Intent cart = Screens.waitForNextScreen(video, 8000);
        // Only the ending of the class name is checked for the cart screen.
        assertTrue(cart.getComponent().getClassName(), cart.getComponent().getClassName().endsWith("ShopCartActivity"));
        // Tapping a goods row opens the product detail with that goods' item id, here 9001.
        Screens.tap(row(view(video.getWindow().getDecorView(), "赣南脐橙 5斤装")));
        Intent detail = Screens.waitForNextScreen(video, 8000);
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("itemId"));
    }

    @Test
    public void aVideoOfTheAllVideosCardOpensThatVideo() throws Exception {
        MainActivity main = openVideoPage();
        View pages = scrollToAllVideos(main);
        Screens.tap(row(view(pages, "全部视频")).findViewById(R.id.store_image_tv));  // the card's first video
        Intent play = Screens.waitForNextScreen(main, 8000);
        assertEquals(AdvertiseVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The card's first video carries the same id 14201 that the row in the all-videos list
        // opened.
        assertEquals("14201", play.getStringExtra("videoId"));
    }
}
