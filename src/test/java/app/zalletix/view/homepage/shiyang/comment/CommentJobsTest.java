/*
 * The tests drive one seeded daily meal's comments end to end. meal() reaches the meal from the
 * centre tab, bar() picks out its bottom bar, list() taps the comment count for the
 * CommentDetailActivity intent, and open() starts a fresh copy of that screen whenever a test
 * needs the server's current state. Writing goes through send(), which needs an
 * AddNewCommentDialog as the latest showing dialog and waits for the server's toast. All tests
 * work on comments held by the server, so each asserted total counts what earlier writes, replies
 * and deletes left behind.
 */
package app.zalletix.view.homepage.shiyang.comment;

import static app.zalletix.view.homepage.shiyang.ShiYangScreens.centreTab;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.row;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.shown;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.tapOpens;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.text;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.until;
import static app.zalletix.view.homepage.shiyang.ShiYangScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.view.DailyMeals.DailyMealsActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.shiyang.comment.dialog.AddNewCommentDialog;
import app.zalletix.view.homepage.shiyang.comment.dialog.DeleteCommentConfirmDialog;
import app.zalletix.view.homepage.shiyang.comment.dialog.OperateCommentDialog;
import app.zalletix.view.homepage.shiyang.comment.dialog.ReportCommentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comments of a daily meal (17102, which has comments with replies), opened from its screen's
 * comment count: write, like, reply, delete, report. The meal's own comment preview lies below
 * the window here, so it doesn't draw the colour the first commit hides (DailyMealsCommentFootItemAdapter).
 */
@RunWith(app.zalletix.AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentJobsTest {

    /** The meal 17102 from the centre tab's found page. */
    private static DailyMealsActivity meal(String mobile, String password) throws Exception {
        // centreTab logs in and shows the found page; the meal is reached by tapping its day row
        // there.
        MainActivity main = centreTab(mobile, password);
        DailyMealsActivity meal = Screens.start(tapOpens(main, row(text(main.findViewById(R.id.main_vp), "五月十九日 · 家常晚饭")), DailyMealsActivity.class));
        // Waiting for the meal's own text makes sure the screen, and with it the bar's comment
        // count, has loaded before anything is read.
        waitFor(meal, "一锅汤，两个小菜。");
        return meal;
    }

    /** The meal's bottom bar (its list's rows hold hidden views under the same ids). */
    private static View bar(Activity a) {
        // The first child of the content frame is the activity's layout root, and its last child
        // is taken as the bar, so the layout must keep the bar last; a plain findViewById on the
        // activity could hit a hidden twin in a list row first.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** Taps the meal's comment count: what it opens, the meal's comments. */
    private static Intent list(DailyMealsActivity meal) {
        Intent intent = tapOpens(meal, bar(meal).findViewById(R.id.ll_comment_meals), CommentDetailActivity.class);
        // The comment list is opened for the meal under "contentId".
        assertEquals("17102", intent.getStringExtra("contentId"));
        return intent;
    }

    private static CommentDetailActivity open(Intent intent) throws Exception {
        CommentDetailActivity comments = Screens.start(intent);
        // Waiting for a seeded comment makes sure the list has loaded before totals or rows are
        // read.
        waitFor(comments, "汤看起来好鲜");
        return comments;
    }

    private static <T extends Dialog> T dialog(Class<T> cls) {
        // ShadowDialog returns the latest dialog Robolectric saw shown; both the class and
        // isShowing are asserted, so an older or dismissed dialog of the right class still fails.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("showing " + d, cls.isInstance(d) && d.isShowing());
        return cls.cast(d);
    }

    private static void send(String words, String answer) {
        AddNewCommentDialog input = dialog(AddNewCommentDialog.class);
        Screens.type(input.findViewById(R.id.shiyang_comment_input_et), words);
        Screens.settle(1000);                                             // typing takes a moment
        Screens.tap(input.findViewById(R.id.shiyang_comment_send_tv));
        // Success is judged only from the toast, so the caller passes the text the server sends
        // back for a comment or for a reply.
        until(() -> answer.equals(Screens.toastText()));
        assertEquals(answer, Screens.toastText());
    }

    /** Taps a comment's body: the sheet of what can be done with it. */
    private static OperateCommentDialog operate(CommentDetailActivity comments, String content) {
        TextView body = text(comments.findViewById(R.id.shiyang_comment_list_rv), content);
        // The tap goes to the body's parent, which opens the sheet for that comment.
        Screens.tap(((View) body.getParent()));
        return dialog(OperateCommentDialog.class);
    }

    private static String total(CommentDetailActivity comments) {
        // The total is looked up inside the list, where it sits in a row of its own, not elsewhere
        // on the activity.
        return ((TextView) comments.findViewById(R.id.shiyang_comment_list_rv).findViewById(R.id.shiyang_comment_total_num_tv)).getText().toString();
    }

    @Test
    public void writeOnTheMealThenLikeReplyToAndDeleteAComment() throws Exception {
        DailyMealsActivity meal = meal("13817000004", "shiyang4");
        TextView count = (TextView) bar(meal).findViewById(R.id.comment_count_tv);
        // The seeded meal starts with 5 comments before this test writes.
        assertEquals("5", count.getText().toString());
        Screens.tap(bar(meal).findViewById(R.id.shiyang_comment_input_ll));
        // Sending with nothing written only shows a warning toast; the input dialog must stay
        // open, since send() asserts it is still the latest showing dialog.
        Screens.tap(dialog(AddNewCommentDialog.class).findViewById(R.id.shiyang_comment_send_tv));
        assertEquals("请填写评论内容！", Screens.toastText());          // nothing written
        send("第一次做就成功了", "发表评论成功");
        // The bar's count goes from 5 to 6 only once the server has accepted the comment.
        until(() -> "6".equals(count.getText().toString()));
        assertEquals("6", count.getText().toString());

        Intent list = list(meal);
        CommentDetailActivity comments = open(list);
        String shown = shown(comments);
        // The new comment sorts above the older seeded one, and the list's total agrees with the
        // bar's 6.
        assertTrue(shown, shown.indexOf("第一次做就成功了") < shown.indexOf("排骨要选哪个部位"));   // the newest first
        assertEquals("（6条评论）", total(comments));
        // The seeded comment is found by its content and time as shown together in one view, so
        // text() matches it exactly.
        TextView likes = (TextView) row(text(comments.findViewById(R.id.shiyang_comment_list_rv), "汤看起来好鲜 05-16 19:00"))
                .findViewById(R.id.item_comment_like_number_tv);
        // The like icon is a sibling of the count under the same parent; after the tap the count
        // must reach 3.
        Screens.tap(((View) likes.getParent()).findViewById(R.id.item_comment_like_iv));
        until(() -> "3".equals(likes.getText().toString()));
        assertEquals("3", likes.getText().toString());
        Screens.tap(comments.findViewById(R.id.shiyang_comment_input_ll));   // the list's own input
        send("第二次加了玉米", "发表评论成功");
        shown = Screens.waitForText(comments.findViewById(R.id.shiyang_comment_list_rv), "第二次加了玉米", 40000);
        // The second new comment goes above the first, and the total rises to 7.
        assertTrue(shown, shown.indexOf("第二次加了玉米") < shown.indexOf("第一次做就成功了"));
        assertEquals("（7条评论）", total(comments));

        // bodyOf gives the full shown text, content plus time, because text() only finds a view
        // whose text equals the string.
        OperateCommentDialog mine = operate(comments, bodyOf(comments, "第一次做就成功了"));
        // The sheet for one's own comment quotes it behind a prefix marking it as one's own.
        assertTrue(Screens.texts(mine.getWindow().getDecorView()).contains("我的评论：第一次做就成功了"));
        Screens.tap(mine.findViewById(R.id.shiyang_operate_comment_reply_btn));
        // The sheet's reply button opens the same input dialog, and a reply brings its own success
        // toast.
        send("记得少放盐", "发表回复成功");
        Screens.waitForText(comments.findViewById(R.id.shiyang_comment_list_rv), "记得少放盐", 40000);

        comments = open(list);                                                // the next load has both
        shown = shown(comments);
        assertTrue(shown, shown.contains("第一次做就成功了") && shown.contains("记得少放盐"));
        // The total counts replies too: 7 comments and 1 reply make 8.
        assertEquals("（8条评论）", total(comments));
        // The like given earlier is still counted after the reload.
        assertEquals("3", ((TextView) row(text(comments.findViewById(R.id.shiyang_comment_list_rv), "汤看起来好鲜 05-16 19:00"))
                .findViewById(R.id.item_comment_like_number_tv)).getText().toString());

        Screens.tap(operate(comments, bodyOf(comments, "第一次做就成功了")).findViewById(R.id.shiyang_operate_comment_delete_btn));
        DeleteCommentConfirmDialog confirm = dialog(DeleteCommentConfirmDialog.class);
        // Deleting a comment that has replies first asks for confirmation and names its reply
        // count, here 1.
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("该评论有|1|条回复，确定删除吗？"));
        Screens.tap(confirm.findViewById(R.id.shiyang_delete_dialog_confirm_btn));
        until(() -> "已删除".equals(Screens.toastText()));
        // The deleted comment leaves the open list without a reload.
        assertFalse(shown(comments).contains("第一次做就成功了"));
        comments = open(list);
        // 8 minus the comment and its one reply leaves 6.
        assertEquals("（6条评论）", total(comments));                      // the comment went with its reply
        assertFalse(shown(comments).contains("记得少放盐"));
        assertTrue(shown(comments).contains("第二次加了玉米"));
    }

    @Test
    public void aMealsFirstCommentOpensItsComments() throws Exception {
        MainActivity main = centreTab("13817000006", "shiyang6");
        DailyMealsActivity meal = Screens.start(tapOpens(main, row(text(main.findViewById(R.id.main_vp), "五月二十日 · 春日早餐")), DailyMealsActivity.class));
        waitFor(meal, "小米粥配全麦面包");
        TextView count = (TextView) bar(meal).findViewById(R.id.comment_count_tv);
        // With no comments the bar shows a word instead of 0, and it turns into "1" after the
        // first comment.
        assertEquals("评论", count.getText().toString());                  // no comments yet
        Screens.tap(bar(meal).findViewById(R.id.shiyang_comment_input_ll));
        send("粥要熬多久", "发表评论成功");
        until(() -> "1".equals(count.getText().toString()));
        Screens.settle(1000);                                             // taps a second apart
        Intent intent = tapOpens(meal, bar(meal).findViewById(R.id.ll_comment_meals), CommentDetailActivity.class);
        // The count of this other meal opens its own comments, under its own id.
        assertEquals("17101", intent.getStringExtra("contentId"));
    }

    /** The shown body of a comment whose text starts with content (the body ends with its time). */
    private static String bodyOf(CommentDetailActivity comments, String content) {
        // Screens.texts joins the texts with "|" (escaped here because split takes a regex), so
        // each part is one shown text; the first part starting with content wins.
        for (String part : Screens.texts(comments.findViewById(R.id.shiyang_comment_list_rv)).split("\\|")) {
            if (part.startsWith(content)) return part;
        }
        // Failing with an AssertionError reports the missing comment as a test failure.
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void aReplyWrittenBeforeMoreRepliesLoadIsListedOnce() throws Exception {
        CommentDetailActivity comments = open(list(meal("13817000007", "shiyang7")));
        View list = comments.findViewById(R.id.shiyang_comment_list_rv);
        // The reply goes to a seeded comment whose further replies are not loaded yet.
        Screens.tap(operate(comments, bodyOf(comments, "排骨要选哪个部位")).findViewById(R.id.shiyang_operate_comment_reply_btn));
        send("用小排更嫩", "发表回复成功");
        Screens.waitForText(list, "用小排更嫩", 40000);
        // Expanding loads the further replies, and the wait is for one of them.
        Screens.tap(text(list, "展开更多回复"));
        String shown = Screens.waitForText(list, "不客气", 40000);
        // The first and last index are equal, so the new reply shows once and is not listed again
        // by the page just loaded.
        assertEquals(shown, shown.indexOf("用小排更嫩"), shown.lastIndexOf("用小排更嫩"));

        // the reply goes again, so the meal keeps the counts the other cases expect
        Screens.tap(text(list, bodyOf(comments, "用小排更嫩")));
        // The reply's sheet offers delete, and the delete toast comes without a confirmation
        // dialog being tapped.
        Screens.tap(dialog(OperateCommentDialog.class).findViewById(R.id.shiyang_operate_comment_delete_btn));
        until(() -> "已删除".equals(Screens.toastText()));
        assertEquals("已删除", Screens.toastText());
    }

    @Test
    public void moreRepliesLoadAndAnotherUsersCommentIsReportedOnce() throws Exception {
        CommentDetailActivity comments = open(list(meal("13817000005", "shiyang5")));
        View list = comments.findViewById(R.id.shiyang_comment_list_rv);
        // Before expanding, the later replies are not in the list.
        assertFalse(Screens.texts(list).contains("不客气"));
        Screens.tap(text(list, "展开更多回复"));
        // The loaded reply shows behind a prefix naming the user it answers.
        assertTrue(Screens.waitForText(list, "不客气", 40000).contains("回复@Ivy：不客气"));

        // The same comment is reported twice: the first report succeeds and the second gets the
        // server's already-reported answer.
        for (String answer : new String[] {"举报成功", "您已举报过该评论"}) {
            OperateCommentDialog others = operate(comments, bodyOf(comments, "排骨要选哪个部位"));
            assertTrue(Screens.texts(others.getWindow().getDecorView()).contains("@Ivy：排骨要选哪个部位"));
            // The sheet for another user's comment hides delete entirely (GONE).
            assertEquals(View.GONE, others.findViewById(R.id.shiyang_operate_comment_delete_btn).getVisibility());
            View report = others.findViewById(R.id.shiyang_operate_comment_report_btn);
            until(() -> report.isEnabled());   // once the reasons are in
            Screens.tap(report);
            ReportCommentDialog reasons = dialog(ReportCommentDialog.class);
            assertTrue(Screens.texts(reasons.getWindow().getDecorView()).contains("垃圾广告|人身攻击|色情低俗"));
            // Tapping a reason's row sends the report at once; the toast carries the outcome.
            Screens.tap(row(text(reasons.getWindow().getDecorView(), "人身攻击")));
            until(() -> answer.equals(Screens.toastText()));
            assertEquals(answer, Screens.toastText());
        }
    }
}
