/*
 * Presenter that fetches one page of the current customer's recharge records and reports the
 * result to the fragment. A refresh resets the page index before the request. onDataParsed parses
 * the result, passes the bean to the view and only then advances the page, so a request that never
 * reaches onDataParsed leaves the index unchanged. onDataReceived runs the base handling and then
 * forwards the response to getDataError.
 */
package app.zalletix.view.member.recharge;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class RechargePresenter extends BaseMvpPresenter<RechargeContract.View> {
    private Context context;

    public RechargePresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    public void loadRechargeAccountList(final boolean refresh) {
        if (refresh) {
            // This must happen before getPageIndex is read for the request, so a refresh asks for
            // the reset page, not the next one.
            resetPageIndex();
        }
        EasySupportApi.getInstance().getRechargeAccountList(AppSession.getCustomerId(), getPageIndex(), getPageSize(), new ApiRequest(context) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // fromJson throws on malformed JSON. The method declares Exception, so that
                // failure goes to ApiRequest and the page is not advanced.
                RechargeDetailItemBean rechargeDetailItemBean = GsonProvider.getInstance().fromJson(response.getResult(), RechargeDetailItemBean.class);
                RechargePresenter.this.getView().getRechargeAccountListSuccess(refresh, rechargeDetailItemBean);
                // The page advances only after the view has the data, so the counter moves once
                // per delivered page.
                RechargePresenter.this.nextPage();
            }

            @Override
            public void onResult(int i) {

            }

            @Override
            public void onDataReceived(ApiResponse response) {
                super.onDataReceived(response);
                RechargePresenter.this.getView().getDataError(response);
            }
        });
    }
}
