/*
 * Requests one comment list for a piece of content and hands the outcome to a
 * DailyMealsCommentFootView. loadComments sends the session's customer and store ids along with
 * the given content and customer ids. The callback parses the JSON result into a CommentDetailBean
 * for __getDataSuccess, while an empty result or an error code goes to __getDataFail.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.shiyang.CommentDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class DailyMealCommentFootPresenter extends PageCounter {

    private Context context;
    private DailyMealsCommentFootView footView;


    public DailyMealCommentFootPresenter(Context context, DailyMealsCommentFootView footView) {
        this.context = context;
        this.footView = footView;
    }


    /**
     * The fixed arguments "0" and "5" are sent as they stand. Nothing is stored, so each call
     * starts an independent request.
     */
    public void loadComments(String shiyangid, String customerId) {
        ContentApi.getInstance().getContentCommentList(String.valueOf(AppSession.getCustomerId()), String.valueOf(AppSession.userInfo.getStoreId()), shiyangid, "0",customerId, "5", new ApiRequest(context, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String s = response.getResult();
                // An empty result is treated as failure rather than parsed into an empty bean.
                if (!StringUtils2.isEmpty(s)) {
                    CommentDetailBean commentDetailBean = GsonProvider.getInstance().fromJson(s, CommentDetailBean.class);
                    footView.__getDataSuccess(commentDetailBean);
                } else {
                    footView.__getDataFail();
                }
            }

            @Override
            public void onResult(int errorCode) {
                footView.__getDataFail();
            }
        });
    }
}
