/*
 * Runs the network calls for the multi-template home page and passes each result to
 * MultHomePageContract.View: paged module data, unread coupons and the home advertisement. Module
 * requests use the base presenter's page index; a refresh resets it, and each parsed response
 * advances it before the view is called.
 */
package app.zalletix.view.homepage.newmain.multpage;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 首页多模板Presenter
 */
public class MultHomePagePresenter extends BaseMvpPresenter<MultHomePageContract.View> {

	private Context mContext;

	public MultHomePagePresenter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public void destroy() {

	}

	/**
	 * The request carries the customer id, template, coordinates as strings, app version, page
	 * index and size, and page type.
	 */
	public void loadHomeModularData(final boolean refresh, String templateId, double longitude, double latitude, int pageType) {
		if (refresh)
			resetPageIndex();

		EasySupportApi.getInstance().getCustomerHome(String.valueOf(AppSession.getCustomerId()),
				templateId, String.valueOf(longitude), String.valueOf(latitude), AppSession.getAppVersion(),
				getPageIndex(), getPageSize(), pageType, new ApiRequest(mContext) {

					@Override
					public void onDataParsed(ApiResponse response) throws Exception {
						// The page index is advanced before the view is notified, so the next
						// load-more asks for the following page.
						nextPage();
						getView().getMultHomeChildModularDataSuccess(refresh, response);
					}

					@Override
					public void onDataReceived(ApiResponse response) {
						super.onDataReceived(response);
						// After the base handling, the view's fail callback ends the loading
						// indicator and the refresh header.
						getView().getMultHomeChildModularDataFail();
					}

					@Override
					public void onResult(int result) {

					}
				});
	}

	public void loadNoReadCoupons() {
		EasySupportApi.getInstance().queryNoReadCouponList(String.valueOf(AppSession.getCustomerId()), new ApiRequest(mContext) {
			@Override
			public void onDataParsed(ApiResponse response) throws Exception {
				// The Result payload is parsed with Gson; the view checks for null and empty lists
				// itself.
				NoReadCouponBean noReadCouponBean = GsonProvider.getInstance().fromJson(response.getResult(), NoReadCouponBean.class);
				getView().getNoReadCouponListSuccess(noReadCouponBean);
			}

			@Override
			public void onResult(int result) {

			}
		});
	}

	public void loadHomeAdvertisement() {
		EasySupportApi.getInstance().getAppAdvertisementInfo(new ApiRequest(mContext) {
			@Override
			public void onDataParsed(ApiResponse response) throws Exception {
				HomeADBean homeADBean = GsonProvider.getInstance().fromJson(response.getResult(), HomeADBean.class);
				// The ad view is called only when Gson produced a bean.
				if (homeADBean != null)
					getView().getAppAdvertisementInfo(homeADBean);
			}

			@Override
			public void onResult(int result) {

			}
		});
	}
}
