/*
 * Loads one page of a comment's detail through CommentReplyLoader and hands the parsed
 * CommentDetailBean, or an error signal, to the view. The page size is fixed at ten through the
 * inherited PageCounter.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.content.Context;

import app.zalletix.model.javabean.shiyang.CommentDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class CommentDetailPresenter extends PageCounter implements CommentDetailContract.Presenter {
    private CommentDetailContract.View view;

    private CommentReplyLoader loader;

    public CommentDetailPresenter(CommentDetailContract.View view) {
        this.view = view;
        loader = new CommentReplyLoader();
        setPageSize(10);
    }

    @Override
    public void loadData(String contentId, String commentId) {
        // The view is cast to Context for the request, so it must also be a Context or the cast
        // throws.
        loader.loadReplies(contentId, commentId, getPageSize(), new ApiRequest((Context) view, true, true) {
            @Override
            public void onDataParsed(ApiResponse bean) throws Exception {
                String result = bean.getResult();
                // An empty result is reported as an error rather than parsed into an empty bean;
                // onResult is also treated as an error.
                if (!StringUtils2.isEmpty(result)) {
                    CommentDetailBean commentDetailBean = GsonProvider.getInstance().fromJson(result, CommentDetailBean.class);
                    view.loadDataSuccess(commentDetailBean);
                } else {
                    view.loadDataError();
                }
            }

            @Override
            public void onResult(int res) {
                view.loadDataError();
            }
        });
    }
}
