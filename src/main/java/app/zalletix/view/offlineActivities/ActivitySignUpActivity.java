/*
 * Collects a name and phone number to sign up for an activity whose id arrives in the ActivityId
 * extra, pre-filling both fields from the session's user info. A throttled tap on the sign-up text
 * validates the input and calls ActivitySignUpPresenter.signUp. The presenter then calls
 * toResultPage to open ActivitySignUpResultActivity. The screen registers with EventBus in
 * onCreateMvp and unregisters in onDestroy. It finishes itself when an IntHolder with value 0
 * arrives, which the result page posts on back press.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.IntHolder;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 填写报名信息
 */
public class ActivitySignUpActivity extends LdyBaseMvpActivity<ActivitySignUpContract.View, ActivitySignUpPresenter> implements ActivitySignUpContract.View {
    /**
     * Intent extra key for the activity id, read in onCreateMvp.
     */
    public static final String ActivityId = "ActivityId";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.name_et)
    EditText mNameEt;
    @Bind(R.id.phone_et)
    EditText mPhoneEt;
    @Bind(R.id.sign_up_tv)
    TextView mSignUpTv;

    /**
     * The empty default is replaced in onCreateMvp by getStringExtra, which yields null when the
     * extra is absent.
     */
    private String mActivityId = "";

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        // Value 0 is posted by ActivitySignUpResultActivity.onBackPressed, so leaving the result
        // page also closes this form; any other value is ignored.
        if (event.getValue() == 0)
            ActivitySignUpActivity.this.finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "填写报名信息");
        mActivityId = getIntent().getStringExtra(ActivityId);
        // Session values overwrite the fields only when non-empty, leaving the layout's defaults
        // otherwise.
        if (StringUtils2.isNotEmpty(AppSession.userInfo.getCustomerRealName()))//实名信息
            mNameEt.setText(AppSession.userInfo.getCustomerRealName());
        if (StringUtils2.isNotEmpty(AppSession.userInfo.getMobile()))//手机号
            mPhoneEt.setText(AppSession.userInfo.getMobile());
        bindEvent();
        // Paired with the unregister in onDestroy; without it the finish event from the result
        // page would never reach this screen.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ActivitySignUpPresenter createPresenter() {
        return new ActivitySignUpPresenter(mContext);
    }

    private void bindEvent() {
        // throttleFirst lets the first tap through and drops further taps within one second, so
        // rapid taps do not send duplicate sign-up requests.
        RxView.clicks(mSignUpTv).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String phone = mPhoneEt.getText().toString().trim();
                // The name is trimmed and then passed through filterText; the phone is only
                // trimmed.
                String name = StringUtils2.filterText(mNameEt.getText().toString().trim());
                // Checks run in order (empty name, empty phone, invalid mobile format); the first
                // failure shows its toast and nothing is sent.
                if (StringUtils2.isEmpty(name))
                    showToast("请输入姓名");
                else if (StringUtils2.isEmpty(phone))
                    showToast("请输入手机号");
                else if (!PhoneValidator.isMobile(phone))
                    showToast("请输入正确手机号码");
                else {
                    getPresenter().signUp(mActivityId, name, phone);
                }
            }
        });
    }

    @Override
    public void toResultPage(String activityDetailId) {
        // This form stays in the back stack under the result page until the IntHolder(0) event
        // finishes it.
        Intent intent = new Intent();
        intent.setClass(mContext, ActivitySignUpResultActivity.class);
        intent.putExtra(ActivitySignUpResultActivity.ActivityDetailId, activityDetailId);
        startActivity(intent);
    }


}
