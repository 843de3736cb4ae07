/*
 * Collects user feedback and sends it through the presenter. Clicks on submit are throttled, then
 * saveData checks the text and sends it with the customer id, device model, platform name, OS
 * release and app version. Success shows a message and closes the page. Failure only shows a
 * message, so the text stays and the user can submit again.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.system.AppInfoUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 用户意见反馈
 */
public class OpinionActivity extends LdyBaseMvpActivity<OpinionContract.View, OpinionPresenter> implements OpinionContract.View {

    @Bind(R.id.et_opinion_content)
    EditText content;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void setImmersion() {

        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void onCreateMvp() {

        setImmersion();
        setU1cityBaseToolBar(mToolbar, "意见反馈");
        bindEvent();
    }

    private void bindEvent() {

        int timeInterval = 1;
        // Only the first click in each one-second window is passed on, so repeated taps cannot
        // send the same feedback several times.
        RxView.clicks(btSubmit)
                .throttleFirst(timeInterval, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveData();
                    }
                });
    }

    private void saveData() {
        String advise = content.getText().toString().trim();
        int customerId = AppSession.getCustomerId();
        // The limit is counted in characters on the trimmed text before filtering; 201 characters
        // shows the "over 200" message and nothing is sent.
        int adviseLength = 200;
        if (StringUtils2.isEmpty(advise)) {
            showToast("请输入您的宝贵意见");
        }else if(advise.length() > adviseLength){
            showToast("意见描述已超过" + adviseLength + "字");
        } else{
            // Filtering happens after the length check, so it cannot change whether the text
            // passed.
            advise = StringUtils2.filterText(advise);
            String phoneModel = android.os.Build.MODEL;
            String versions = Build.VERSION.RELEASE;
            String versionName = AppInfoUtils.getVersionName(this);
            getPresenter().submitCustomerAdvise(customerId, advise, phoneModel, "android", versions, versionName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name so analytics pairs them as one visit.
        StatService.onPageStart(this, "意见反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "意见反馈");
    }

    @Override
    public void submitCustomerAdviseSuccess() {
        showToast("提交成功!");
        finishAnimation();
    }

    @Override
    public void submitCustomerAdviseFail() {
        showToast("提交失败!");
    }

    @Override
    @NonNull
    public OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }
}
