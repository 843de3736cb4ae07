/*
 * Loads pages of past recipes for the current customer and store, 15 per page, and hands each
 * parsed page to the view. A refresh resets the page index before the request. The index advances
 * only after a page has been parsed and delivered, so the next call asks for the following page.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.PastRecipes;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 历史菜谱
 */

public class PastRecipesPresenter extends BaseMvpPresenter<PastRecipesContract.View> {

    public PastRecipesPresenter(Context context) {
        super(context);

        setPageSize(15);
    }

    @Override
    public void destroy() {
        
    }

    public void loadPastRecipes(final boolean isRefresh) {
        if (isRefresh)
            resetPageIndex();

        ContentApi.getInstance().getDaysContentList(
                AppSession.getCustomerId() + "",AppSession.userInfo.getStoreId()+"",getPageIndex(),getPageSize(),



                new ApiRequest(mContext,true,true) {

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        //处理菜谱列表
                        PastRecipes recipes = GsonProvider.getInstance().fromJson(response.getResult(),PastRecipes.class);
                        // isRefresh is passed through so the view knows whether this page came
                        // from a reset index.
                        getView().__getDataSuccess(isRefresh,recipes);
                        nextPage();
                    }

                    @Override
                    public void onResult(int resultCode) {
                        // Any result code that reaches onResult is reported to the view as a
                        // failure, and the page index is left unchanged.
                        getView().__getDataFail();
                    }
                });
    }
}
