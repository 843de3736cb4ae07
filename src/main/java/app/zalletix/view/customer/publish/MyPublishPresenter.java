/*
 * Fetches, for the activity, the contributor linked to the customer and that contributor's
 * published list in pages of 20. Each result or failure goes back through MyPublishContract.View,
 * and both requests read the store id from AppSession.userInfo.
 */
package app.zalletix.view.customer.publish;

import android.content.Context;

import app.zalletix.api.ContentApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.ContributorBean;
import app.zalletix.model.javabean.customer.MyPublish;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class MyPublishPresenter extends BaseMvpPresenter<MyPublishContract.View>{
    public MyPublishPresenter(Context context) {
        super(context);
        // The page size is read back by the activity when it decides whether more pages remain.
        setPageSize(20);
    }

    @Override
    public void destroy() {

    }

    public void loadPublishList(final boolean isRefresh,String contributorId, String contentType){
        if (isRefresh){
            // A refresh restarts from the first page, and load-more keeps the current page index.
            resetPageIndex();
        }

        // AppSession.userInfo must be non-null here, because its store id is read without a check.
        ContentApi.getInstance().getContributorCollections(""+ AppSession.getCustomerId(), "" + AppSession.userInfo.getStoreId(),contributorId,contentType,getPageIndex(),getPageSize(), new ApiRequest(mContext, true,true) {
            @Override
            public void onResult(int i) {
                // Any result code reported here is passed to the view as a failure.
                getView().__getDataFail();
                hideLoading();
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The parsed bean goes to the view together with the refresh flag, so the view
                // knows whether to replace or append.
                MyPublish bean = GsonProvider.getInstance().fromJson(response.getResult(), MyPublish.class);
                getView().__getDataSuccess(isRefresh,bean);
                hideLoading();
            }
        });
    }

    //通过客户id查找文章贡献者
    public void loadContributor(String uerId){
        // Looks up the contributor by customer id and store id. A null bean means no contributor,
        // and the view handles that case.
        ContentApi.getInstance().getContributorByEasyAgentId(uerId,"" + AppSession.userInfo.getStoreId(), new ApiRequest(mContext, true,true) {
            @Override
            public void onResult(int i) {
                getView().__getDataFail();
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ContributorBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ContributorBean.class);
                getView().__getContributorSuccess(bean);
                hideLoading();
            }
        });
    }
}
