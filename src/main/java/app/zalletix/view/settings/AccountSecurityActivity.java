/*
 * Runs the account security screen: it shows the user's masked mobile number and opens the
 * password, account and account-disable pages from throttled row clicks. It also asks the server
 * whether the account-disable row should appear. It registers with EventBus in onCreate and
 * unregisters in onDestroy, so a FinishPageEvent posted in between closes it. Page start and end
 * are reported to StatService on resume and pause under the same page name.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.FinishPageEvent;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customer.ModifyPwdActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AccountSecurityActivity extends LdyBaseActivity {

    /**
     * Click throttle window in milliseconds: within each window only the first click is delivered.
     */
    private static final long RX_THROTTLE_TIME = 1000;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mMySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout mRlAccount;
    @Bind(R.id.rl_account_disable)
    RelativeLayout rlAccountDisable;
    private String mPhoneText;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "账号安全");
        EventBus.getDefault().register(this);
        // Requires AppSession.userInfo and its mobile to be non-null before this screen opens.
        String phone = AppSession.userInfo.getMobile();
        // Without an area code the number is treated as 11 digits, so 13812345678 becomes
        // 138*****678, and a number shorter than 8 characters makes substring throw. With an area
        // code the middle four characters are masked: a 10-character 0123456789 keeps indexes 0 to
        // 2 and 7 onward, giving 012****789.
        if (StringUtils2.isEmpty(PrefsUtils.getPhoneAreaCode(mContext)))
            mPhoneText = phone.substring(0, 3) + "*****" + phone.substring(8);
        else
            mPhoneText = phone.substring(0, phone.length() / 2 - 2) + "****" + phone.substring(phone.length() / 2 + 2);
        mMySettingModifyAccount.setText(mPhoneText);
        addClickListener();
        getVisitorInfoByVersion(getVersionName(), String.valueOf(AppSession.getCustomerId()));
    }

    private void addClickListener() {
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap opens only one activity.
        RxView.clicks(mRlModifyPwd).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, ModifyPwdActivity.class));
                    }
                });

        RxView.clicks(mRlAccount).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, ModifyAccountActivity.class).putExtra("pageType", 1));
                    }
                });

        RxView.clicks(rlAccountDisable).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(mContext, MyAccountDisableActivity.class).putExtra("pageType", 1));
                    }
                });
    }

    /**
     * Closes this screen on the main thread whenever a FinishPageEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishPageEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "账号安全");
    }

    /**
     * Reads versionName from the package manager, and falls back to 1.0.0 if the lookup throws.
     */
    private String getVersionName() {
        String verName = "1.0.0";
        try {
            verName = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return verName;
    }

    //查看账户注销信息
    public void getVisitorInfoByVersion(String versionNo, String customerId) {
        EasySupportApi.getInstance().queryVisitorInfoByVersion(versionNo, customerId, new ApiRequest(mContext) {

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                try {
                    String mobile = response.getString("mobile");
                    String pwd = response.getString("pwd");
                    // The account-disable row is shown only when both mobile and pwd are
                    // non-empty. A JSONException from reading either value is printed and leaves
                    // the row's visibility unchanged.
                    if (StringUtils2.isEmpty(mobile) || StringUtils2.isEmpty(pwd)){
                        rlAccountDisable.setVisibility(View.GONE);
                    }else {
                        rlAccountDisable.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Status results are ignored; only parsed data changes the screen.
            @Override
            public void onResult(int statusCode) {
            }

        });
    }
}
