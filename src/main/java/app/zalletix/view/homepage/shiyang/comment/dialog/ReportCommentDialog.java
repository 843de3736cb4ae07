/*
 * Lists the violation reasons in a RecyclerView that cannot scroll and sends a report when one is
 * tapped. The tap builds a CommentReportPresenter with a null view and calls reportComment with
 * commentId, commentType and the tapped reason's id. These land in its easyId, replyId and
 * violationId parameters, and the server's answer is handled here. Cancel or a tap on the outer
 * layout closes the dialog.
 */
package app.zalletix.view.homepage.shiyang.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.shiyang.ViolationBean;
import app.zalletix.view.homepage.shiyang.comment.CommentReportPresenter;
import app.zalletix.view.homepage.shiyang.comment.ViolationReasonAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class ReportCommentDialog extends Dialog implements View.OnClickListener {

    private Context               context;
    private ViolationReasonAdapter adapter;

    public ReportCommentDialog(@NonNull Context context, String commentId, List<ViolationBean> violations, String commentType) {
        super(context);
        // Lets the back key close the dialog.
        setCancelable(true);
        this.context = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shiyang_report_comment, null);
        view.findViewById(R.id.shiyang_report_comment_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.shiyang_report_comment_ll).setOnClickListener(this);

        RecyclerView reasonRv = (RecyclerView) view.findViewById(R.id.shiyang_report_reason_list_rv);
        adapter = new ViolationReasonAdapter(violations);
        // Vertical scrolling is turned off, so the list does not scroll inside the dialog.
        reasonRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //举报
                new CommentReportPresenter(context, null).reportComment(commentId, commentType, violations.get(position).getViolationId(), new ApiRequest(context) {

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ToastUtils.show(context, "举报成功");
                        // A parsed response means the report went through; the dialog closes after
                        // the toast.
                        dismiss();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // Only code "001" shows the server message and closes the dialog; any
                        // other code leaves it open without a message, so the user can pick again.
                        if ("001".equals(response.getCode())) {
                            ToastUtils.show(context, response.getMessage());
                            dismiss();
                        }
                    }

                    @Override
                    public void onResult(int resultCode) {
                    }
                });
            }
        });
        reasonRv.setAdapter(adapter);

        setContentView(view);
    }
    

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shiyang_report_comment_cancel_btn:
            case R.id.shiyang_report_comment_ll:
                dismiss();
                break;
            default:
                break;
        }
    }
}
