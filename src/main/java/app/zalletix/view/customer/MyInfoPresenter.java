/*
 * Drives the profile screen through three separate network calls: loading the customer profile,
 * posting a compressed avatar, and saving edited fields. The loaded profile is cached in
 * mLoadedInfo. The save call takes province, city and district from that cache, not from its
 * parameters, so loadUserInfo must have succeeded first or those three go out as empty strings.
 * Every callback checks isViewAttached before touching the view, so replies that arrive after the
 * view has gone are dropped.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.MyInfoBean;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.BaseApiRequest;

import org.json.JSONObject;

/**
 * Presenter of the profile screen: loads the profile, uploads the avatar and saves the profile.
 */
public class MyInfoPresenter extends BaseMvpPresenter<MyInfoContract.View> {

    // Last loaded profile; its region fields are sent back unchanged on save
    private MyInfoBean mLoadedInfo;

    public MyInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    public void loadUserInfo() {
        // With no user info in the session, the guider id falls back to 0 instead of failing.
        int guiderId = AppSession.userInfo != null ? AppSession.userInfo.getGuiderId() : 0;
        EasySupportApi.getInstance().getCustomerInfo(AppSession.getCustomerId(), guiderId, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The result string is parsed with Gson and cached before the view check, so the
                // cache is refreshed even when no view is attached to show it.
                mLoadedInfo = GsonProvider.getInstance().fromJson(response.getResult(), MyInfoBean.class);
                if (isViewAttached()) {
                    getView().getUserInfoFinish(mLoadedInfo);
                }
            }

            @Override
            public void onResult(int result) {
            }
        });
    }

    public void updateCustomerInfo(String sex, String mobile, String address, String nickName, String realName,
                                   String birthDay, String logo, String wechatQrcodeUrl) {
        // Each region field falls back to an empty string while no profile is cached; once loaded,
        // the cached values are sent back as they are.
        String province = mLoadedInfo != null ? mLoadedInfo.getProvince() : "";
        String city = mLoadedInfo != null ? mLoadedInfo.getCity() : "";
        String area = mLoadedInfo != null ? mLoadedInfo.getDistrict() : "";
        // The customer id is turned into a string by concatenating an empty string, since this
        // endpoint takes it as text.
        EasySupportApi.getInstance().updateCustomerInfo(AppSession.getCustomerId() + "", sex, province, city, area,
                mobile, address, nickName, realName, birthDay, logo, wechatQrcodeUrl, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(JSONObject response) {
                        if (isViewAttached()) {
                            // The raw JSON reply is wrapped in an ApiResponse, and the view
                            // decides from it whether the save really succeeded.
                            getView().updateCustomerInfoFinish(new ApiResponse(response));
                        }
                    }

                    @Override
                    public void handleError(VolleyError error) {
                        if (isViewAttached()) {
                            // A network failure gives a fixed save-failure message; no detail from
                            // the VolleyError reaches the view.
                            getView().onRequestError("保存失败，请重试");
                        }
                    }
                });
    }

    /**
     * Compresses the picture and posts it; the view reads the URL from the response.
     */
    public void uploadImage(Bitmap bitmap, String filename) {
        EasySupportApi.getInstance().postEasyPostImage(BitmapUtil.compress(bitmap, 75), filename, new BaseApiRequest(context) {
            @Override
            public void handleSuccess(JSONObject response) {
                if (isViewAttached()) {
                    // The view takes the uploaded image's URL from this wrapped reply; this
                    // presenter keeps nothing from it.
                    getView().postEasyPostImageTwoUrlFinish(new ApiResponse(response));
                }
            }

            @Override
            public void handleError(VolleyError error) {
                if (isViewAttached()) {
                    // Upload failure is reported without any error details.
                    getView().postEasyPostImageTwoUrlError();
                }
            }
        });
    }
}
