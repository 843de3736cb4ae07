/*
 * Loads one reply's detail for a view. loadData hands the three ids and the current page size to
 * CommentReportModel.reportComment. It parses the JSON result into a ReplyDetailBean with the
 * shared Gson instance and passes it to view.loadDataSuccess, while onResult sends loadDataError
 * to the view whatever code it receives.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.ReplyDetailBean;

import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Presenter for a reply's detail. Each load asks for up to 10 replies (the page size) after the
 * last one loaded.
 */
public class CommentReplyPresenter extends PageCounter implements CommentReplyContract.Presenter{

    private CommentReplyContract.View     view;
    private Context                       context;
    private CommentReportModel            model;

    public CommentReplyPresenter(Context context, CommentReplyContract.View view) {
        this.view = view;
        this.context = context;
        this.model = new CommentReportModel();

        // PageCounter stores the size, and loadData reads it back through getPageSize on every
        // call.
        setPageSize(10);
    }


    @Override
    public void loadData(String replyEasyId, String commentId, String replyId) {
        model.reportComment(replyEasyId, commentId, replyId, getPageSize(), new ApiRequest(context, true, true) {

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
