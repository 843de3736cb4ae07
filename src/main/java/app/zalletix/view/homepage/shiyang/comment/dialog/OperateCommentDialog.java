/*
 * Action sheet opened on a comment. The user's own comment gets a delete button; other comments
 * get a report button and start loading the violation reasons that the report dialog will list.
 * Reply opens AddNewCommentDialog in reply mode and report opens ReportCommentDialog with the
 * reasons loaded so far. Delete either goes through DeleteCommentConfirmDialog or sends the delete
 * at once, depending on commentType. Every action also closes this sheet.
 */
package app.zalletix.view.homepage.shiyang.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPoster;
import app.zalletix.model.javabean.shiyang.ViolationBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.homepage.shiyang.comment.CommentReportContract;
import app.zalletix.view.homepage.shiyang.comment.CommentReportPresenter;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class OperateCommentDialog extends Dialog implements View.OnClickListener {

    private TextView                      commentContent;
    private Button                        reportBtn;
    private Button                        deleteBtn;
    private Context                       context;
    private AddNewCommentDialog           addNewCommentDialog;
    private String                        commentId;
    private String                        commentType;
    /**
     * Number of replies under the comment, shown by the delete confirmation.
     */
    private int                           replyNum;
    private AddCommentInfoContract.View   callback;
    private String                        contentContributorEasyId;
    /**
     * positionComment and positionReply are passed on unchanged to the delete paths, which post
     * them through EventPoster after a successful delete.
     */
    private int                           positionComment;
    private int                           positionReply;

    /**
     * Null until the violation list request succeeds; only filled for comments that are not the
     * user's.
     */
    private List<ViolationBean>           violationReasons;

    public OperateCommentDialog(@NonNull Context context, boolean isMyComment, String nickname, String content, String commentId, String commentType, int replyNum, AddCommentInfoContract.View callback, String contentContributorEasyId, int positionComment, int positionReply) {
        super(context);
        this.commentId = commentId;
        this.context = context;
        this.commentType = commentType;
        this.replyNum = replyNum;
        this.callback = callback;
        this.contentContributorEasyId = contentContributorEasyId;
        this.positionComment = positionComment;
        this.positionReply = positionReply;

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shiyang_operate_comment, null);
        commentContent = (TextView) view.findViewById(R.id.shiyang_operate_comment_content_tv);
        reportBtn = (Button) view.findViewById(R.id.shiyang_operate_comment_report_btn);
        deleteBtn = (Button) view.findViewById(R.id.shiyang_operate_comment_delete_btn);
        view.findViewById(R.id.shiyang_operate_comment_reply_btn).setOnClickListener(this);
        view.findViewById(R.id.shiyang_operate_comment_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.shiyang_operate_comment_ll).setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        if (isMyComment) {
            commentContent.setText(String.format("我的评论：%s", content));
        } else {
            // For example, nickname "nick" and content "hi" give "@nick：hi".
            commentContent.setText(String.format("@%s：%s", nickname, content));
        }

        // Only one button is made visible; the other keeps whatever visibility the layout gives
        // it.
        if (isMyComment) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            reportBtn.setVisibility(View.VISIBLE);

            CommentReportPresenter presenter = new CommentReportPresenter(context, new CommentReportContract.View() {

                @Override
                public void loadDataSuccess(List<ViolationBean> list) {
                    violationReasons = list;
                    // The report button is enabled only once the reasons have arrived; a failed
                    // load leaves it as it was and the list null.
                    reportBtn.setEnabled(true);
                }

                @Override
                public void loadDataError() {
                }
            });

            presenter.loadData();
        }

        setContentView(view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the outer layout closes the sheet just like cancel.
            case R.id.shiyang_operate_comment_ll:
            case R.id.shiyang_operate_comment_cancel_btn:
                dismiss();
                break;
            case R.id.shiyang_operate_comment_reply_btn:
                // Kept in a field so a second reply tap on this same sheet reuses the input dialog
                // and its text.
                if (null == addNewCommentDialog) {
                    addNewCommentDialog = new AddNewCommentDialog(context, callback, commentId, commentType, contentContributorEasyId, false);
                }
                addNewCommentDialog.show();
                // The reply sheet is a separate dialog, so closing this one leaves it showing.
                dismiss();
                break;
            case R.id.shiyang_operate_comment_report_btn:
                ReportCommentDialog report = new ReportCommentDialog(context, commentId, violationReasons, commentType);
                report.show();
                dismiss();
                break;
            case R.id.shiyang_operate_comment_delete_btn:
                // Type "1" asks for confirmation and shows the reply count; any other type is
                // deleted at once with the same request the confirm dialog sends.
                if ("1".equals(commentType)) {
                    DeleteCommentConfirmDialog confirm = new DeleteCommentConfirmDialog(context, commentId, commentType, replyNum, positionComment, positionReply);
                    confirm.show();
                } else {
                    StoreDataWork shiYangModelWork = new StoreDataWork();
                    shiYangModelWork.fetchStoreSummary(commentId, commentType, new ApiRequest(context) {

                                @Override
                                public void onDataParsed(ApiResponse response) throws Exception {
                                    ToastUtils.show(context, "已删除");
                                    // Posts the same positions as the confirm dialog does, so both
                                    // delete paths notify receivers the same way.
                                    EventPoster.getInstance().postOrderCount(positionComment, positionReply);
                                }

                                @Override
                                public void onDataReceived(ApiResponse response) {
                                    ToastUtils.show(context, response.getMessage());
                                }

                                @Override
                                public void onResult(int resultCode) {
                                }
                            }
                    );
                }
                // Closes right after the request starts or the confirmation shows, so the
                // callbacks above run with this sheet already gone; control then falls into
                // default, which only breaks.
                dismiss();
            default:
                break;
        }
    }
}
