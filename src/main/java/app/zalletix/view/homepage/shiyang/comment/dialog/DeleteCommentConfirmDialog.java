/*
 * Confirmation dialog for deleting a comment, whose tip text depends on replyCount. Confirming
 * sends StoreDataWork.fetchStoreSummary with the comment id and type. A parsed response toasts,
 * closes the dialog and posts positionComment and positionReply through
 * EventPoster.postOrderCount. A response handled in onDataReceived shows the server message and
 * lets the user try again.
 */
package app.zalletix.view.homepage.shiyang.comment.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPoster;
import app.zalletix.model.modelWork.g.StoreDataWork;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DeleteCommentConfirmDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView replyNum;
    private TextView tipsTv;
    private Button   deleteBtn;
    private LinearLayout tipsWithNumLl;
    private Context     context;
    private StoreDataWork shiYangModelWork;
    private String                  commentId;
    private String                  commentType;
    private int                     positionComment;
    private int                     positionReply;


    public DeleteCommentConfirmDialog(Context context, String commentId, String commentType, int replyCount, int positionComment, int positionReply) {
        super(context);
        this.context = context;
        this.commentId = commentId;
        this.commentType = commentType;
        this.positionComment = positionComment;
        this.positionReply = positionReply;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shiyang_confirm_delete_comment, null);
        replyNum = (TextView) view.findViewById(R.id.shiyang_delete_dialog_reply_num_tv);
        tipsTv = (TextView) view.findViewById(R.id.shiyang_delete_dialog_tips_tv);
        tipsWithNumLl = (LinearLayout) view.findViewById(R.id.shiyang_delete_dialog_tips_with_num_tv);
        // The field named deleteBtn holds the cancel button; onClick closes on that id and sends
        // the delete for any other.
        deleteBtn = (Button) view.findViewById(R.id.shiyang_delete_dialog_cancel_btn);

        deleteBtn.setOnClickListener(this);
        view.findViewById(R.id.shiyang_delete_dialog_confirm_btn).setOnClickListener(this);

        // With replyCount 3 the number view shows "3" and only the numbered layout is visible;
        // with 0 or a negative count only tipsTv shows.
        if (replyCount > 0) {
            replyNum.setText(String.valueOf(replyCount));
            tipsWithNumLl.setVisibility(View.VISIBLE);
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setVisibility(View.VISIBLE);
            tipsWithNumLl.setVisibility(View.GONE);
        }

        setContentView(view);
    }


    @Override
    public void onClick(View v) {
        // Comparing against the cancel id alone means the confirm button, the only other view with
        // this listener, takes the else branch.
        if (v.getId() == R.id.shiyang_delete_dialog_cancel_btn) {
            dismiss();
        } else {
            // The cancel and confirm buttons stay disabled while the request runs. onDataReceived
            // enables both again, and a network failure enables confirm for another try.
            deleteBtn.setEnabled(false);
            // Copied to a final local so the anonymous request can re-enable the clicked button.
            final View confirmBtn = v;
            confirmBtn.setEnabled(false);
            // A fresh StoreDataWork is made for each confirm click.
            shiYangModelWork = new StoreDataWork();
            shiYangModelWork.fetchStoreSummary(commentId, commentType, new ApiRequest(context) {

                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            ToastUtils.show(context, "已删除");
                            dismiss();
                            EventPoster.getInstance().postOrderCount(positionComment, positionReply);
                        }

                        @Override
                        public void onDataReceived(ApiResponse response) {
                            ToastUtils.show(context, response.getMessage());
                            deleteBtn.setEnabled(true);
                            confirmBtn.setEnabled(true);
                        }

                        @Override
                        public void onResult(int resultCode) {
                            if (resultCode == RESULT_ERROR) {
                                confirmBtn.setEnabled(true);
                            }
                        }
                    }
            );
        }
    }
}
