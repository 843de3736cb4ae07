package app.zalletix.view.homepage.shiyang.comment;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.ReplyDetailBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Presenter for a reply's detail. Each load requests the page at the base presenter's current page
 * index, with a page size of 10.
 */
public class CommentReplyPresenter extends PageCounter implements CommentReplyContract.Presenter{

    private CommentReplyContract.View     view;
    private Context                       context;
    private CommentReportModel            model;

    public CommentReplyPresenter(Context context, CommentReplyContract.View view) {
        this.view = view;
        this.context = context;
        this.model = new CommentReportModel();

        setPageSize(10);
    }


    @Override
    public void loadData(String replyEasyId, String commentId, String replyId) {
        // The page index is read when the request is built, so any paging change must happen
        // before this call.
        model.reportComment(replyEasyId, commentId, replyId, getPageIndex(), new ApiRequest(context, true, true) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ReplyDetailBean beans = GsonProvider.getInstance().fromJson(response.getResult(), ReplyDetailBean.class);

                view.loadDataSuccess(beans);
            }

            @Override
            public void onResult(int resultCode) {
                view.loadDataError();
            }

        });
    }
}
