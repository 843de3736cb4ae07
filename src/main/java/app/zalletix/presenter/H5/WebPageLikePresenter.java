/*
 * Toggles the favourite state of the page shown in U1CityWebViewActivity by sending the opposite
 * of the bean's current isStore flag to the server, then flipping the flag and updating the
 * activity once the response has been parsed.
 */
package app.zalletix.presenter.H5;

import android.net.Uri;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 收藏切换presenter
 */
public class WebPageLikePresenter {

    /**
     * The activity is both the ApiRequest context and the screen whose like state is refreshed
     * after a successful request.
     */
    private U1CityWebViewActivity activity;
    private FastClickAvoider requestGuard = new FastClickAvoider();

    public WebPageLikePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    public void toggleLike(final WebPageBean webPageBean) {
        // Nothing happens for guests or when requestGuard reports a repeated tap, so the server is
        // not sent a second toggle while one is still in flight.
        if (!AppSession.isLogin() || requestGuard.isFastClick()) {
            return;
        }

        int customerId = AppSession.getCustomerId();
        int collectionId = NumberUtil.toInt(webPageBean.getId());
        // Example: isStore true sends collectType 0; after the response is parsed, isStore becomes
        // false and updateLike(false) is called.
        int collectType = webPageBean.isStore() ? 0 : 1;
        try {
            Uri uri = Uri.parse(webPageBean.getWebPageUrl());
            NumberUtil.toInt(uri.getQueryParameter("storeId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasySupportApi.getInstance().submitFavorBusiness(customerId, collectionId, collectType, new ApiRequest(activity) {
            @Override
            public void onResult(int statusCode) {

            }

            @Override
            public void onDataParsed(ApiResponse resultBean) throws Exception {
                // The local flag changes only here, after a parsed response, so a failed request
                // leaves the bean and the screen as they were.
                webPageBean.setStore(!webPageBean.isStore());
                activity.updateLike(webPageBean.isStore());
            }
        });
    }
}
