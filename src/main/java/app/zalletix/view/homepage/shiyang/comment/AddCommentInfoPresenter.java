/*
 * Posts a new comment on a content item, or a reply to an existing comment, through ContentApi.
 * Each request carries the signed-in customer id and store id from AppSession. Both calls report
 * back through the same view: a parsed NewCommentResponseBean on success, an error string
 * otherwise. After a success the presenter shows a toast and fires EventPoster.postLoginState.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.center.EventPoster;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class AddCommentInfoPresenter implements AddCommentInfoContract.Presenter {
    private AddCommentInfoContract.View view;
    private Context context;

    public AddCommentInfoPresenter(Context context, AddCommentInfoContract.View view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void addCommentInfo(String contentId, String commentId, String content, String pic) {
        // The two ids become strings by concatenation with an empty string; the reply call uses
        // String.valueOf for the same result. This request is built with two extra true flags that
        // addReplyInfo does not pass.
        ContentApi.getInstance().addCommentInfo(AppSession.getCustomerId() + "", AppSession.userInfo.getStoreId() + "", contentId, commentId, content, pic, new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse bean) throws Exception {
                ToastUtils.show(context, "发表评论成功");
                // The result string is parsed as JSON into the bean that the view turns into a new
                // reply entry.
                NewCommentResponseBean commentBean = GsonProvider.getInstance().fromJson(bean.getResult(), NewCommentResponseBean.class);
                view.addCommentInfoSuccess(commentBean);
                EventPoster.getInstance().postLoginState();
            }

            @Override
            public void onResult(int res) {
                // Any onResult callback counts as a failure and shows a generic retry message
                // rather than server text.
                view.addCommentInfoError("请稍后重试");
            }

            @Override
            public void onDataReceived(ApiResponse bean) {
                // Base handling runs first, then the server's own message goes to the view as the
                // error text.
                super.onDataReceived(bean);
                view.addCommentInfoError(bean.getMessage());
            }
        });
    }

    @Override
    public void addReplyInfo(String commentId, String toReplyId, String content, String pic) {
        // Same flow as addCommentInfo, but with a reply toast, the comment id and the replied-to
        // reply id.
        ContentApi.getInstance().addReplyCommentInfo(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()), commentId, toReplyId, content, pic, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse bean) throws Exception {
                ToastUtils.show(context, "发表回复成功");
                NewCommentResponseBean commentBean = GsonProvider.getInstance().fromJson(bean.getResult(), NewCommentResponseBean.class);
                view.addCommentInfoSuccess(commentBean);
                EventPoster.getInstance().postLoginState();
            }

            @Override
            public void onResult(int res) {
                view.addCommentInfoError("请稍后重试");
            }

            @Override
            public void onDataReceived(ApiResponse bean) {
                super.onDataReceived(bean);
                view.addCommentInfoError(bean.getMessage());
            }
        });
    }
}
