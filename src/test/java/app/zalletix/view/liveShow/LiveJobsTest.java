/*
 * Drives the live-show screens through the running app and mostly checks which activity a tap asks
 * for, by reading the Intent the screen requested rather than launching it. The channel test
 * enters from the home's live card, waits for the titles to load, then taps rows by their
 * position. openLiveRow builds a product-detail Intent directly, polls until the live row appears,
 * taps it and returns the next Intent. Each test needs a logged-in session from Screens.openMain
 * or Screens.logIn, and the trailer test depends on the reminder set on its first start being
 * reported when the same Intent is started again.
 */
package app.zalletix.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.AppTestRunner;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.homepage.HomeJobsTest;
import app.zalletix.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.vod.VODPlayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The live channel, the links into a live by its status, and the trailers with their reminder. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveJobsTest {

    @Test
    public void channelListShowsLivesAndReplaysAndOpensThem() throws Exception {
        // the home's entry card of the live channel
        Activity list = Screens.start(HomeJobsTest.tapEntry(Screens.openMain("13814000001", "live1401"), HomeJobsTest.LIVES));
        View screen = list.getWindow().getDecorView();
        // The returned text is searched for the other titles below and is also used as the failure
        // message, so a failing check prints what was on screen.
        String shown = Screens.waitForText(screen, "五常大米溯源回放", 15000);
        assertTrue(shown, shown.contains("春季鲜果直播") && shown.contains("共2场直播"));
        assertTrue(shown, !shown.contains("周末烘焙课预告"));     // not started: a trailer, not in the channel

        // Rows are taken by position: child 0 is the running live, whose content area opens the
        // room, and child 1 is the replay, which has its own play-back area.
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.tap(rv.getChildAt(0).findViewById(R.id.llyt_live_room_content));
        // Only the Intent the list asked for is read, so the room itself is never started here; no
        // screen within 8 seconds gives null and fails on getComponent.
        Intent room = Screens.waitForNextScreen(list, 8000);
        assertEquals(LiveShowRealTimeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("14001", room.getStringExtra("liveId"));
        // Only the ending of the play URL is pinned, the part that carries live id 14001; the host
        // before it is not checked.
        assertTrue(room.getStringExtra("rtmpPlayUrl"), room.getStringExtra("rtmpPlayUrl").endsWith("live/stream/14001"));
        // The interval must arrive as an int extra, because getIntExtra falls back to the default
        // 0 when the extra is missing or was put with another type.
        assertEquals(10, room.getIntExtra("heartBeatIntervals", 0));

        Screens.tap(rv.getChildAt(1).findViewById(R.id.rlyt_live_play_back_content));
        Intent replay = Screens.waitForNextScreen(list, 8000);
        assertEquals(VODPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("14002", replay.getStringExtra("liveId"));
    }

    /** The product detail of itemId, as the home goods open it; its live row opens what the live's status implies. */
    private static Intent openLiveRow(String itemId, String liveTitle) throws Exception {
        // Sets up the same extras the home's goods use: the item id, item type 1 and store 11, so
        // the detail loads the product whose live row is under test.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), app.zalletix.view.productDetail.ProDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("ItemType", "1");
        intent.putExtra("storeId", "11");
        Activity detail = Screens.start(intent);
        View row = null;
        // Polls up to 75 times at 200 ms, about 15 seconds, for a view whose text contains the
        // live label followed by the title, and stops at the first match.
        for (int t = 0; t < 75 && row == null; t++) {
            Screens.settle(200);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            detail.getWindow().getDecorView().findViewsWithText(found, "直播：" + liveTitle, View.FIND_VIEWS_WITH_TEXT);
            // Only the first match is kept, so if two rows carried the same title the earlier one
            // in view order would be tapped.
            row = found.isEmpty() ? null : found.get(0);
        }
        assertNotNull("no live row of " + liveTitle, row);
        Screens.tap(row);
        // Returns null when nothing is started within 8 seconds, which makes the callers fail on
        // getComponent.
        return Screens.waitForNextScreen(detail, 8000);
    }

    @Test
    public void liveLinkOpensTheRoomTheReplayOrTheTrailerByStatus() throws Exception {
        // Only logs in and opens no screen, because openLiveRow starts the detail activity itself.
        Screens.logIn("13814000001", "live1401");
        // The three products link lives of different status, 9001 a running one, 9006 a replay and
        // 9005 a trailer, and each must lead to its own activity.
        Intent room = openLiveRow("9001", "春季鲜果直播");
        assertEquals(LiveShowRealTimeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("14001", room.getStringExtra("liveId"));
        Intent replay = openLiveRow("9006", "五常大米溯源回放");
        assertEquals(VODPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("14002", replay.getStringExtra("liveId"));
        Intent trailer = openLiveRow("9005", "周末烘焙课预告");
        assertEquals(LiveTrailerActivity.class.getName(), trailer.getComponent().getClassName());

        // the room and the replay stop where the first commit hides its colour (LiveShowHeadView:90)
        for (Intent started : new Intent[]{room, replay}) {
            Throwable stop = null;
            try {
                Screens.start(started);
            } catch (RuntimeException e) {
                stop = e;
            }
            assertNotNull(stop);
            StringBuilder trace = new StringBuilder();
            // Walks the thrown exception and every cause, joining all of their stack frames,
            // because the frame looked for may sit in a wrapped cause rather than at the top.
            for (Throwable t = stop; t != null; t = t.getCause()) {
                for (StackTraceElement e : t.getStackTrace()) trace.append(e).append('\n');
            }
            // Passes only if the head view's constructor frame occurs somewhere in that chain;
            // otherwise the whole joined trace is printed.
            assertTrue(trace.toString(), trace.toString().contains("LiveShowHeadView.<init>(LiveShowHeadView.java:90)"));
        }
    }

    @Test
    public void trailerRemindsAndTheNextLoadShowsIt() throws Exception {
        Screens.logIn("13814000001", "live1401");
        Intent intent = openLiveRow("9005", "周末烘焙课预告");
        // Unlike in the link test, the trailer Intent is actually started here, so that its list
        // and its reminder button can be used.
        Activity trailer = Screens.start(intent);
        View screen = trailer.getWindow().getDecorView();
        String shown = Screens.waitForText(screen, "周末烘焙课预告", 15000);
        assertTrue(shown, shown.contains("开播提醒我") && shown.contains("面包师"));
        RecyclerView rv = (RecyclerView) trailer.findViewById(R.id.recycler_view);
        // The first row of the trailer list holds the page action button that asks for the
        // reminder.
        Screens.tap(rv.getChildAt(0).findViewById(R.id.bt_page_action));
        // Polls the latest toast up to 40 times at 200 ms, about 8 seconds, until the confirmation
        // text shows.
        for (int t = 0; t < 40 && !"开播前将提醒您".equals(Screens.toastText()); t++) Screens.settle(200);
        assertEquals("开播前将提醒您", Screens.toastText());

        // Starting the same Intent again makes a fresh load, and the cancel label proves the
        // reminder from the first start was kept.
        Activity again = Screens.start(intent);
        shown = Screens.waitForText(again.getWindow().getDecorView(), "取消提醒", 15000);
        assertTrue(shown, shown.contains("取消提醒"));
    }
}
