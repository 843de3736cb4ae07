/*
 * Wraps the QuickLogin SDK to run one-tap registration and login. The constructor reads the
 * business id, gets the SDK instance and installs the CU and CM page configurations. Each
 * configuration links to the registration agreement and has a custom view that opens SMS login.
 * prefetchMobileNumber asks the SDK for the masked number, then routeByOperator either opens
 * LoginCTActivity with it or calls startOnePass. startOnePass reports the token outcome through
 * OnePassCallBack. Every method relies on the quickLogin set in the constructor.
 */
package app.zalletix.view.login.onepass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.view.login.LoginBySMSActivity;
import app.zalletix.view.login.LoginCTActivity;

import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.CMLoginUiConfig;
import com.netease.nis.quicklogin.helper.CULoginUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.IConstants;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.mobile.handler.UiHandler;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import org.json.JSONObject;

/**
 * 一键注册/登录
 */
public class OnePassUtils{
    private Context context;
    public String tag = OnePassUtils.class.getSimpleName();

    private QuickLogin quickLogin ;
    /**
     * The field is static, so each new instance overwrites the value shared by all instances.
     * readBusinessId sets it before initQuickLogin uses it.
     */
    private static String businessId;

    private OnePassCallBack callBack ;

    public OnePassUtils(Context context, OnePassCallBack callBack){
        this.context = context;
        this.callBack = callBack;

        // Order matters here: initQuickLogin passes businessId to QuickLogin.getInstance, so the
        // id must be read first.
        readBusinessId();

        initQuickLogin();

    }

    /**
     * Field initializers run before the constructor body. These flags are therefore already true
     * when the constructor calls initQuickLogin, even though they are declared below it.
     */
    private boolean cuConfigEnabled = true;
    private boolean cmConfigEnabled = true;

    private void initQuickLogin() {
        //初始化QuickLogin对象
        quickLogin = QuickLogin.getInstance(context, businessId);

        //自定义 UI 配置
        if (cuConfigEnabled) {
            setupCuLoginUi();
        }

        if (cmConfigEnabled) {
            setupCmLoginUi();
        }
        //设置Debug模式
        quickLogin.setDebugMode(false);

    }

    private void readBusinessId() {
        businessId = context.getString(R.string.YI_DUN_BUSINESS_ID);
    }

    private void setupCuLoginUi() {

        // Kept as a local so the anonymous click listener below can start the activity with it.
        Context appContext = context;

        // The agreement URL is the H5 base URL plus /ldyUserRegister. When hasTmallShopId is true,
        // it also gets a tmallShopId query whose value is the business id passed through
        // StringUtils2.toUrlParam.
        String regProtocolUrl = new StringBuffer(AppSession.getH5BaseUrl()).append(
                AppSession.hasTmallShopId() ? "/ldyUserRegister?tmallShopId=" +
                        StringUtils2.toUrlParam(AppSession.getBusinessId()) : "/ldyUserRegister"
        ).toString();

        // Logo and button sizes go through dp2px here, unlike the CM configuration below, which
        // passes the raw numbers 107, 114, 250 and 45.
        CULoginUiConfig uiConfig = new CULoginUiConfig()
                .setNavigationBar(Color.WHITE, 0, 20, Color.WHITE, true, false, false, false)
                .setLogo(R.drawable.img_login_new_with_text, ScreenUtils.dp2px(appContext, 107), ScreenUtils.dp2px(appContext, 114), true, 95)
                .setAppName(false, Color.BLACK, 100)
                .setMobileMaskNumber(Color.parseColor("#ff333333"), 20, 170)
                .setBrand(Color.parseColor("#ff999999"), 0, true)
                .setLoginButton(ScreenUtils.dp2px(appContext, 250), ScreenUtils.dp2px(appContext, 45),
                        250, "一键注册/登录", R.drawable.bg_btn_corners_main_color_new_enable, R.drawable.bg_btn_corners_main_color_new_enable)
                .setOtherLogin("其它方式登录", Color.RED, true, false, 0)
                .setLoading("正在加载，请稍后...", 100, 200, 15, Color.BLUE, true)
                .setViewsVisibility(
                        new String[]{"btn_right"},
                        new boolean[]{true})
                .setViewsText(
                        new String[]{"authorize_app"},
                        new String[]{"并使用本机号码登录"})
                .setShowProtocolBox(false)
                .setCustomViewListener("custom_view_id", new OnCustomViewListener() {
                    // Clicking the view registered as custom_view_id leaves the one-tap page for
                    // SMS login.
                    @Override
                    public void onClick(View view, UiHandler uiHandler) {
                        //自定义登录页面跳转
                        appContext.startActivity(new Intent(appContext, LoginBySMSActivity.class));
                    }
                })
                .setProtocol(20, Color.parseColor("#009FFF"), 11, "custom_protocol_1", "示例商城用户注册协议", regProtocolUrl, null, null, null);

        quickLogin.setCULoginUiConfig(uiConfig);

    }

    private void setupCmLoginUi() {

        Context appContext = context;

        String regProtocolUrl = new StringBuffer(AppSession.getH5BaseUrl()).append(
                AppSession.hasTmallShopId() ? "/ldyUserRegister?tmallShopId=" +
                        StringUtils2.toUrlParam(AppSession.getBusinessId()) : "/ldyUserRegister"
        ).toString();

        // The custom view is 250dp wide, centred horizontally and placed 330dp below the top of
        // its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(appContext, 250), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, ScreenUtils.dp2px(appContext, 330), 0, 0);
        // It is inflated without a parent, so the layout params set on the next line are the only
        // ones it carries.
        View customView = LayoutInflater.from(appContext).inflate(R.layout.layout_custom_view_cm, null,false);
        customView.setLayoutParams(layoutParams);
        //自定义 UI 配置
        CMLoginUiConfig cmLoginUiConfig = new CMLoginUiConfig()
                .setNavigationBar(Color.parseColor("#ffffffff"), "登录/注册", Color.parseColor("#ffffffff"), "ic_back", false)
                .setLogo("img_login_new_with_text", 107, 114, false, 95, 0)
                .setMobileMaskNumber(Color.parseColor("#ff333333"), 20, 190, 0)
                .setSlogan(Color.parseColor("#ff999999"), 220, 0)
                .setSwitchAccount(Color.WHITE, true, 0, 0)
                .setLoginButton(250, 45, "一键注册/登录", Color.WHITE, "bg_btn_corners_main_color_new_enable", 270, 0)
                .setCustomView(customView, "R.layout.layout_custom_view_cm", 0,
                        new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                appContext.startActivity(new Intent(appContext, LoginBySMSActivity.class));
                            }
                        })
                .setClauseText("注册/登录即代表同意", "示例商城用户注册协议", regProtocolUrl, null, null, "并使用本机号码登录")
                .setClause(11, Color.parseColor("#ff999999"), Color.parseColor("#009FFF"), true, "ic_switch_on", "ic_switch_off",
                        0, 0, 0, 10, true);

        quickLogin.setCMLoginUiConfig(cmLoginUiConfig);

    }

    /**
     * The activity is used only to dismiss its loading indicator, which happens on both success
     * and error.
     */
    public void prefetchMobileNumber(LdyBaseMvpActivity activity){
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, final String mobileNumber) {
                //预取号成功
                Log.d(tag, "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber);

                // The masked number from this callback is what LoginCTActivity later receives as
                // the mobileNumber extra.
                routeByOperator(mobileNumber);
                activity.dismissRequestLoading();

            }

            @Override
            public void onGetMobileNumberError(String YDToken, final String msg) {
                //预取号失败
                Log.e(tag, "[onGetMobileNumberError]callback error msg is:" + msg);

                // On failure no route is taken and callBack is not called. The user sees only the
                // toast.
                ToastUtils.show(context,"当前网络环境不支持认证");

                activity.dismissRequestLoading();

            }
        });
    }

    /**
    * 根据运营商跳转不同的登录
     */
    public void routeByOperator(String mobileNumber){
        //当前运营商
        try {
            // compareTo returning 0 means the operator type equals TYPE_CT, which gets its own
            // activity. Every other type goes through onePass.
            if (quickLogin.getOperatorType(context).compareTo(IConstants.OperatorType.TYPE_CT) == 0) {
                Intent intent = new Intent(context, LoginCTActivity.class);
                intent.putExtra("mobileNumber",mobileNumber);
                context.startActivity(intent);

            } else {
                startOnePass();
            }
        }catch (Exception e){
            // If an exception is thrown here, including from getOperatorType, it is only printed.
            // Neither route is taken and callBack is not called.
            e.printStackTrace();
        }
    }

    public void startOnePass(){

        try {
            // onePass opens the SDK login page styled by the configurations above and reports the
            // result to this listener.
            quickLogin.onePass(new QuickLoginTokenListener() {

                @Override
                public void onGetTokenSuccess(final String YDToken, final String accessCode) {
                    // This success path and the error callback below reach callBack. The cancel
                    // callback only logs.
                    Log.d(tag, "yd token and accessCode received");
                    //取号成功
                    callBack.getTokenSuccess(YDToken, accessCode);

                }

                /**
                 * 运营商获取token失败回调
                 * */
                @Override
                public void onGetTokenError(String YDToken, final String msg) {
                    //取号失败
                    Log.d(tag, "获取运营商token失败:" + msg);
                    callBack.getTokenError();
                }

                @Override
                public boolean onExtendMsg(JSONObject jobj) {
                    // Defers to the listener's default handling of extended messages.
                    return super.onExtendMsg(jobj);
                }

                /*
                 * 取消登录的回调
                 */
                @Override
                public void onCancelGetToken() {
                    Log.d(tag, "用户取消登录");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Implemented by the caller given to the constructor. getTokenSuccess receives the YD token
     * and access code exactly as onGetTokenSuccess got them. getTokenError carries no detail,
     * because the message is only logged.
     */
    public interface OnePassCallBack{
        void getTokenSuccess(final String YDToken, final String accessCode);

        void getTokenError();


    }

}
