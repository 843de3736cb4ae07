/*
 * Serves the comment-report screen. loadData fetches the violation reasons for the signed-in
 * customer and store, parses them into ViolationBean objects and hands them to the view, while
 * reportComment sends an accusation for one comment and reason. Both calls read the customer id
 * and userInfo's store id from AppSession. reportComment never touches the view and answers
 * through the caller's ApiRequest, so it works on an instance built with a null view.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.shiyang.ViolationBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class CommentReportPresenter implements CommentReportContract.Presenter {

    private CommentReportContract.View     view;
    private Context                       context;

    public CommentReportPresenter(Context context, CommentReportContract.View view) {
        this.view = view;
        this.context = context;
    }


    @Override
    public void loadData() {
        // Both ids come from AppSession, so AppSession.userInfo must be set before this runs.
        ContentApi.getInstance().getViolationList(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()), new ApiRequest(context, true, true) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<ViolationBean> beans = GsonProvider.getInstance().listFromJson(response.getResult(), ViolationBean.class);

                view.loadDataSuccess(beans);
            }


            @Override
            public void onResult(int resultCode) {
                view.loadDataError();
            }

        });
    }


    /**
     * 举报
     */
    public void reportComment(String easyId, String replyId, String violationId, ApiRequest request) {
        // The caller's request receives the server's answer; nothing here parses it or notifies
        // the view.
        ContentApi.getInstance().addAccusationInfo(String.valueOf(AppSession.getCustomerId()),
                String.valueOf(AppSession.userInfo.getStoreId()), easyId, replyId, violationId, request);
    }
}
