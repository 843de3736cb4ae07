/*
 * Requests one page of branch-store records for a store and passes the parsed NewSubbranchInfoBean
 * to the view. The request is filtered by two group ids and an area name. Page index and size come
 * from the base presenter and are sent as strings. Passing isRefresh as true resets the index to
 * the first page before the request is built.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 分店
 */

public class SubbranchInfoPresenter extends BaseMvpPresenter<SubbranchInfoContract.View> {
    private Context context;

    public SubbranchInfoPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * groupId and groupSecond arrive as text and go through NumberUtil.parseNumber, while areaName
     * and storeId are sent unchanged.
     */
    public void loadSubbranchInfo(final boolean isRefresh, String storeId, String groupId,
                           String groupSecond, String areaName) {
        if (isRefresh)
            resetPageIndex();

        EasySupportApi.getInstance().getSubbranchInfo(
                "" + AppSession.getCustomerId(), storeId, "" + getPageIndex(), "" + getPageSize(),
                NumberUtil.parseNumber(groupId), NumberUtil.parseNumber(groupSecond), areaName,
                new ApiRequest(context, true, false) {

                    @Override
                    public void onDataParsed(ApiResponse Response) throws Exception {
                        // The index is advanced ahead of parsing, so it has already moved on when
                        // the view receives the data, and also if fromJson throws.
                        nextPage();
                        NewSubbranchInfoBean infoBean = GsonProvider.getInstance().fromJson(Response.getResult(), NewSubbranchInfoBean.class);
                        getView().showSubbranchInfoData(isRefresh, infoBean);
                    }

                    @Override
                    public void onResult(int resultCode) {
                        // Any code delivered to onResult reaches the view as a plain error,
                        // without the code itself.
                        getView().onError();
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                    }
                });
    }
}
