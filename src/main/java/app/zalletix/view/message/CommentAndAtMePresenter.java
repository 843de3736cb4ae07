/*
 * Loads one page of comment and @ messages through CommentAtMeRequester and reports the outcome to
 * the view. A non-blank JSON result is parsed into CommentAndAtMeListBean and passed to
 * loadDataSuccess. A blank result or any onResult callback goes to loadDataError. Paging comes
 * from PageCounter, and only its page size is sent.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.model.javabean.message.CommentAndAtMeListBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import app.zalletix.presenter.page.PageCounter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class CommentAndAtMePresenter extends PageCounter implements CommentAndAtMeContract.Presenter {

    private CommentAndAtMeContract.View view;
    private CommentAtMeRequester requester;

    public CommentAndAtMePresenter(CommentAndAtMeContract.View view) {
        this.view = view;
        requester=new CommentAtMeRequester();
        // The requester sends this value as a string, so each page asks for 20 items.
        setPageSize(20);
    }

    @Override
    public void loadData(final String keyword) {
        // The view is cast to Context to build the request, so the view implementation must itself
        // be a Context such as an activity, or this line throws ClassCastException.
        requester.loadPage(keyword,getPageSize(),new ApiRequest((Context) view, true, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                String json = response.getResult();
                // A blank result is reported as an error rather than handed to Gson, so the view
                // gets no null bean.
                if(!StringUtils2.isBlank(json)){
                    CommentAndAtMeListBean bean=GsonProvider.getInstance().fromJson(json, CommentAndAtMeListBean.class);
                    view.loadDataSuccess(bean);
                }else{
                    view.loadDataError();
                }
            }
            @Override
            public void onResult(int i) {
                view.loadDataError();
            }
        });
    }
}
