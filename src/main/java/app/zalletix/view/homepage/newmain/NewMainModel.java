/*
 * Fetches customer and session data from EasySupportApi and writes the results into PrefsUtils and
 * AppSession, so most calls return nothing and callers read the stored values later. Each request
 * passes an ApiRequest whose onDataParsed does the storing, and every onResult override here is
 * empty, so a failed request leaves earlier stored values as they were. updateCustomerLatestInfo
 * chains the login-time update, the address refresh and a session user load. The cart count goes
 * through an Observable and ends in a badge update and an event post.
 */
package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.api.RxLifecycle;
import app.zalletix.center.EventPoster;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.CustomerCodeBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.utils.PrefsUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class NewMainModel implements NewMainContract.Model {

    /**
     * Context from the constructor; only saveCustomerInfo uses it, for broadcasts, while the
     * public methods use the context or activity they are passed.
     */
    private Context context;

    /**
     * Fallback tab configuration returned by getTabItemInfo: a JSON array of five entries, each
     * with a title, an iconUrl object holding normalUrl and selectedIconUrl, and a tabType from 1
     * to 5.
     */
    private static final String tabItemJson =   "[{\"title\": \"首页\"," +
            "\"iconUrl\": {\"normalUrl\": \"正常的URL\",\"selectedIconUrl\": \"选中URL\"},\"tabType\": 1},"
            + "{\"title\": \"分类\",\"iconUrl\": {\"normalUrl\": \"正常的URL\"," +
            "\"selectedIconUrl\": \"选中URL\"},\"tabType\": 2},{\"title\": \"发现\",\"iconUrl\":" +
            " {\"normalUrl\": \"正常的URL\",\"selectedIconUrl\": \"选中URL\"},\"tabType\": 3},{\"title\":" +
            " \"购物车\",\"iconUrl\": {\"normalUrl\": \"正常的URL\",\"selectedIconUrl\": \"选中URL\"},\"tabType\": 4},{\"title\": " +
            "\"会员\",\"iconUrl\": {\"normalUrl\": \"正常的URL\",\"selectedIconUrl\": \"选中URL\"},\"tabType\": 5}]";

    /**
     * Day format compared against the stored login date in updateCustomerLatestInfo.
     */
    private static final String datePattern = "yyyy-MM-dd";

    public NewMainModel(Context context) {
        this.context = context;
    }

    @Override
    public void updateCustomerLatestInfo(Context context) {
        // Null when no login date has been stored, which makes the equality check below fail and
        // forces the update.
        String str = PreferencesUtils.getString(context, "CUSTOMER_LOGIN_DATE");
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        String today = dateFormat.format(new Date());
        // The check compares strings, so it matches only when the stored value is exactly today's
        // date in yyyy-MM-dd form; a value in any other form triggers the login-time request on
        // each call.
        if (!today.equals(str)) {
            updateCustomerLoginTime(context);
        }
        // The address refresh is not gated by the date, so it runs on each call.
        updateAddress(context);
        // Loads the customer info only when the session has no user yet; an existing userInfo is
        // kept.
        if (AppSession.userInfo == null) AppSession.loadCustomerInfo();
    }

    @Override
    public void updateAddress(Context context) {
        EasySupportApi.getInstance().getAreaList(AppSession.getCustomerId(),
                new ApiRequest(context) {
                    @Override
                    public void onResult(int errorCode) {
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        String result = response.getResult();
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when areaList is missing, so an empty
                        // value gets stored; a result that is not a JSON object throws from the
                        // JSONObject constructor out of onDataParsed instead.
                        String route_area = jsonObject.optString("areaList");
                        PrefsUtils.setSpeedinessAddress(route_area);
                    }
                });
    }

    @Override
    public void updateCustomerLoginTime(Context context) {
        // Skipped for customers who are not logged in; the id is sent as its decimal string, e.g.
        // 42 becomes "42".
        if (AppSession.isLogin()) {
            EasySupportApi.getInstance().updateCustomerLoginTime(Integer.toString(AppSession.getCustomerId()),
                    new ApiRequest(context, false, false) {
                        @Override
                        public void onResult(int errorCode) {

                        }

                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            // The server's time, not the device clock, is what gets stored.
                            String serverTime = response.getString("serverTime");
                            //将客户登陆时间，保存到本地
                            PrefsUtils.setCustomerLoginDate(serverTime);
                        }
                    });
        }
    }

    @Override
    public String getTabItemInfo() {
        String json = loadTabItemInfo();
        // A null or empty loaded value falls back to tabItemJson.
        return TextUtils.isEmpty(json) ? tabItemJson : json;
    }

    @Override
    public void getCustomerMineInfo(Context context) {
        EasySupportApi.getInstance().getCustomerMineInfo(AppSession.getCustomerId(), new ApiRequest(context) {
            @Override
            public void onResult(int errorCode) {

            }
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                try {
                    // Gson maps the result JSON onto the bean; the wallet and SVIP fields go to
                    // PrefsUtils before saveCustomerInfo updates the session user.
                    NewCustomerMineInfoBean bean = GsonProvider.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                    PrefsUtils.setOpenWallet(bean.getIsOpenWallet());
                    PrefsUtils.setCustomerIsSvip(bean.getIsSVIP());
                    PrefsUtils.setCustomerSvipLabel(bean.getSvipLabel());
                    PrefsUtils.setCustomerSvipName(bean.getSvipName());
                    saveCustomerInfo(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or storage failure is printed and passed to onResult(1), which
                    // this override leaves empty, so nothing further happens.
                    onResult(1);
                }
            }
        });
    }

    /**
     * Copies only the guider, business and store fields of the mine-info bean into a new UserBean,
     * compares it with the current session user, then replaces the stored user.
     */
    private void saveCustomerInfo(NewCustomerMineInfoBean bean) {
        // 只保存和用户相关的部分信息
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(bean.getGuiderLogo());
        userBean.setGuiderNick(bean.getGuiderNick());
        userBean.setGuiderBack(bean.getGuiderBack());
        userBean.setBusinessId(bean.getBusinessId());
        userBean.setBusinessName(bean.getBusinessName());
        userBean.setBusinessLogo(bean.getBusinessLogo());

        // The string forms of the guider and store ids are the ones copied.
        userBean.setGuiderId(bean.getGuiderIdStr());
        userBean.setStoreId(bean.getStoreIdStr());
        // This reads AppSession.userInfo before saveUser overwrites it, which is why saving comes
        // last; when a logged-in customer's guider differs, the IM re-init broadcast and a
        // main-activity refresh broadcast tagged from=mefragment go out.
        if (AppSession.isLogin() && !(userBean.getGuiderId() == AppSession.userInfo.getGuiderId())) {
            context.sendBroadcast(new Intent("ACTION_IM_REINIT"));
            Intent intent = new Intent("ACTION_REFRESH_MAINACTIVITY");
            intent.putExtra("from", "mefragment");
            context.sendBroadcast(intent);
        }
        AppSession.saveUser(userBean);
    }

    @Override
    public void setShoppingCartNum(Activity activity, TextView textView) {

        // The request runs inside an Observable from RxLifecycle.bindToLifecycle and reports
        // through its subscriber; the compose step casts activity to RxAppCompatActivity, so any
        // other Activity throws ClassCastException.
        RxLifecycle.bindToLifecycle(activity, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                EasySupportApi.getInstance().getShopCartCount("","","", new ApiRequest(activity,true,false) {
                    @Override
                    public void onResult(int errorCode) {

                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        // onDataReceived turns the response's message into an error for the
                        // subscriber; only onDataParsed emits a value.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The count is cached in AppSession.shopCartCount before being emitted, so
                        // other code can read the latest value.
                        AppSession.shopCartCount = response.getInt("num");
                        subscriber.onNext(AppSession.shopCartCount);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxTransformers.bindLifecycle((RxAppCompatActivity) activity))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Values come only from onDataParsed, which emits an Integer, so the cast
                        // holds.
                        handleCartCount((Integer)o);
                    }

                    private void handleCartCount(Integer count) {
                        // The badge text is the count as a string, e.g. 3 becomes "3"; the same
                        // count is then posted as a cart event.
                        NavigationHelper.showBadgeCount(textView, count+"");
                        //发布购物车信息变化
                        EventPoster.getInstance().postCartCountEvent(count);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        // Errors end here with nothing shown; supplying this handler keeps RxJava
                        // from raising OnErrorNotImplementedException when the request fails.
                        handleCartError(o);
                    }

                    private void handleCartError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void getCustomerCode(Context context) {
        EasySupportApi.getInstance().getCustomerCode(new ApiRequest(context) {
            @Override
            public void onResult(int errorCode) {

            }
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                CustomerCodeBean customerCode = GsonProvider.getInstance().fromJson(response.getResult(), CustomerCodeBean.class);
                // A versionType of 0 stores false; any other value, e.g. 2, stores true.
                PrefsUtils.setNewUpos(customerCode.getVersionType() != 0);
            }
        });
    }

    /**
     * Returns an empty string, so getTabItemInfo yields tabItemJson on every call.
     */
    private String loadTabItemInfo() {
        return "";
    }
}
