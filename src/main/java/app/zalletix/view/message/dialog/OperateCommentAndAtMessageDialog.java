/*
 * Shows a dialog that quotes a comment as "@nick：content" and offers reply, report and cancel. The
 * constructor stores the comment ids and callback, inflates and wires the layout, and starts
 * loading report reasons through CommentReportPresenter. That presenter's success callback fills
 * violationReasons and enables the report button. onClick dismisses on cancel or on a tap of the
 * outer layout. Reply opens a lazily created AddNewCommentDialog. Report opens a
 * ReportCommentDialog with whatever reasons have loaded so far.
 */
package app.zalletix.view.message.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.ViolationBean;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.homepage.shiyang.comment.CommentReportContract;
import app.zalletix.view.homepage.shiyang.comment.CommentReportPresenter;
import app.zalletix.view.homepage.shiyang.comment.dialog.AddNewCommentDialog;
import app.zalletix.view.homepage.shiyang.comment.dialog.ReportCommentDialog;

import java.util.List;

/**
 * Describe:操作评论和@消息对话框
 */

public class OperateCommentAndAtMessageDialog extends Dialog implements View.OnClickListener {

    private TextView commentContent;
    private Button reportBtn;
    /**
     * Created on the first reply click and reused by later ones.
     */
    private AddNewCommentDialog addNewCommentDialog;
    /**
     * Null until the report-reason load succeeds; passed as-is to ReportCommentDialog.
     */
    List<ViolationBean> violationReasons;
    private String commentId, commentType, contentContributorEasyId;
    private AddCommentInfoContract.View callback;
    private Context context;

    public OperateCommentAndAtMessageDialog(@NonNull Context context, String nickName, String content, String commentId, String commentType, AddCommentInfoContract.View callback, String contentContributorEasyId) {
        super(context);
        this.commentId = commentId;
        this.context = context;
        this.commentType = commentType;
        this.callback = callback;
        this.contentContributorEasyId = contentContributorEasyId;
        // Replaces the default window background with a transparent one, so only the inflated
        // layout draws itself.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View DialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shiyang_operate_comment, null);
        commentContent = (TextView) DialogView.findViewById(R.id.shiyang_operate_comment_content_tv);
        reportBtn = (Button) DialogView.findViewById(R.id.shiyang_operate_comment_report_btn);
        DialogView.findViewById(R.id.shiyang_operate_comment_reply_btn).setOnClickListener(this);
        DialogView.findViewById(R.id.shiyang_operate_comment_cancel_btn).setOnClickListener(this);
        DialogView.findViewById(R.id.shiyang_operate_comment_ll).setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        // For example, nickName "Ann" and content "hi" give "@Ann：hi", using a full-width colon.
        commentContent.setText(String.format("@%s：%s", nickName, content));
        reportBtn.setVisibility(View.VISIBLE);
        CommentReportPresenter commentReportPresenter = new CommentReportPresenter(context, new CommentReportContract.View() {
            @Override
            public void loadDataSuccess(List<ViolationBean> violationBeen) {
                violationReasons = violationBeen;
                // Enables report once the reasons exist; the button was made visible above, before
                // the load finished.
                reportBtn.setEnabled(true);
            }

            @Override
            public void loadDataError() {
                // do noting
            }
        });
        // The load is asynchronous, so its callback may fire after the dialog is already shown.
        commentReportPresenter.loadData();
        setContentView(DialogView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shiyang_operate_comment_ll:
            case R.id.shiyang_operate_comment_cancel_btn:
                dismiss();
                break;
            case R.id.shiyang_operate_comment_reply_btn:
                if (addNewCommentDialog == null) {
                    addNewCommentDialog = new AddNewCommentDialog(context, callback, commentId, commentType, contentContributorEasyId, false);
                }
                addNewCommentDialog.show();
                // The reply dialog is shown first and then this one is dismissed. The report case
                // does not dismiss, so this dialog stays beneath the report dialog.
                dismiss();
                break;
            case R.id.shiyang_operate_comment_report_btn:
                // violationReasons may still be null here if loading has not succeeded.
                ReportCommentDialog reportCommentDialog = new ReportCommentDialog(context, commentId, violationReasons, commentType);
                reportCommentDialog.show();
                break;
            default:
                break;
        }
    }
}
