/*
 * Loads one page of the signed-in customer's group-buy orders and hands the parsed result to the
 * view. loadGroupOnList reads the customer id from AppSession and the page index and size from the
 * base presenter. It sends them as strings along with the order type. On a parsed response it
 * converts the JSON result into GroupOnOrderListBean and passes it to showGroupOnListData with the
 * same load-more flag it was given.
 */
package app.zalletix.presenter.groupon;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class GroupOnListPresenter extends BaseMvpPresenter<GroupOnListContract.View>{


    public GroupOnListPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadGroupOnList(boolean isLoadMore, String orderType){
        // The loading indicator is shown only for load-more requests, while hideLoading runs on
        // each parsed response either way.
        if (isLoadMore){
            showLoading();
        }
        EasySupportApi.getInstance().loadCustomerGroups(String.valueOf(AppSession.getCustomerId()),
                String.valueOf(getPageIndex()), String.valueOf(getPageSize()), orderType,
                new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse resp) {
                        hideLoading();
                        GroupOnOrderListBean groupOnOrderListBean = GsonProvider.getInstance()
                                .fromJson(resp.getResult(), GroupOnOrderListBean.class);
                        getView().showGroupOnListData(isLoadMore, groupOnOrderListBean);
                    }

                    @Override
                    public void onResult(int messageCode) {
                    }

                    @Override
                    public void onDataReceived(ApiResponse resp) {
                        super.onDataReceived(resp);
                    }
                });
    }
}
