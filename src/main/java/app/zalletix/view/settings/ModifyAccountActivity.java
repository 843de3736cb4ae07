/*
 * Runs the two-step flow for changing the login phone number, and the same activity class serves
 * both steps, chosen by the "pageType" extra. In step 1 the user enters the old number and an SMS
 * code, and that code is passed forward to a new instance for step 2. In step 2 the user enters
 * the new number and its code, confirms in a dialog, and the presenter receives both codes plus
 * the area code. The presenter reports back through the contract callbacks. Both instances listen
 * on EventBus, so one cancel or success event closes the whole flow.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.AccountChangedEvent;
import app.zalletix.model.event.AccountEditCancelEvent;
import app.zalletix.utils.LocationUtil2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordWatcher;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号管理-修改登录账号
 */
public class ModifyAccountActivity extends LdyBaseMvpActivity<ModifyAccountContract.View, ModifyAccountPresenter> implements View.OnClickListener, ModifyAccountContract.View {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_old_account_et)
    ClearEditText mOldAccountEt;
    @Bind(R.id.activity_modify_account_tv)
    TextView mModifyAccountTv;
    @Bind(R.id.activity_modify_account_verify_btn)
    Button mModifyAccountVerifyBtn;
    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;
    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText mModifyAccountVerifyEt;

    @Bind(R.id.choice_county_rl)
    RelativeLayout mChoiceCountyRl;
    @Bind(R.id.country_code_tv)
    TextView mCountryCodeTv;
    @Bind(R.id.country_name_tv)
    TextView mCountryNameTv;

    /**
     * Country name and area code last returned by the country picker, also written to preferences.
     */
    private String mCountryName;
    private String mPhoneCode;
    private String mPhoneNum;
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    /**
     * Read from the intent in initContentView, so it decides which step this instance shows and
     * which step code is sent with verify-code requests.
     */
    private int mPageType = 1;  //1 验证原手机号码  2 修改手机号码
    /**
     * Empty in step 1; in step 2 holds the code the user typed in step 1, forwarded unchanged to
     * modifyMobile.
     */
    private String oldVerifyCode = "";
    /**
     * Request code for the country picker, matched by the case 0 branch in onActivityResult.
     */
    private int mRequestCode = 0;
    /**
     * Empty means a domestic (86) number; otherwise holds the chosen area code and is sent with
     * every presenter call.
     */
    private String mPhoneAreaCode = "";
    /**
     * Picks which validator checks the number and whether the input is limited to 11 or 20
     * characters.
     */
    private boolean mIsInternationPhone = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics start and end calls use the same page name so the pair is counted as one
        // visit.
        StatService.onPageStart(mContext, "修改登录账号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "修改登录账号");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateMvp, so a destroyed instance no longer receives
        // finish events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEditCancelEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        finish();
    }

    @Override
    public void setImmersion() {

        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {

        // Registration comes after the views are set up, so finish events only reach a fully
        // initialised page.
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "修改登录账号");
        initContentView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_account;
    }

    @Override
    @NonNull
    public ModifyAccountPresenter createPresenter() {
        return new ModifyAccountPresenter(mContext);
    }

    private void initContentView() {
        final int pageType = 1;
        // A missing extra falls back to 1; any other value takes the step 2 branch.
        mPageType = getIntent().getIntExtra("pageType", pageType);
        if (pageType == mPageType) {
            oldVerifyCode = "";
            modifyAccountConfirmBtn.setText("下一步");

            mOldAccountEt.setHint("请输入原手机号码");
            mModifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            // Step 2 keeps the code the user typed in step 1 so the server can check both numbers
            // at once.
            oldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
            modifyAccountConfirmBtn.setText("确定");

            mOldAccountEt.setHint("请输入新手机号码");
            mModifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }

        mModifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setEnabled(true);

        // 手机号监听
        mOldAccountEt.addTextChangedListener(new PasswordWatcher(mOldAccountEt, this));


        //选择国家
        mChoiceCountyRl.setOnClickListener(this);
        String type = PrefsUtils.getPhoneAreaCodeType(this);
        // The country row is only shown when the stored area-code type is "1"; otherwise the area
        // code stays empty and the number is handled as domestic.
        if (!StringUtils2.isEmpty(type) && type.equals("1")) {
            mChoiceCountyRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            mChoiceCountyRl.setVisibility(View.GONE);
        }
    }

    public void initLocationByTelephony() {
        // Element 0 is the area code without "+" and element 1 is the country name, both shown in
        // the country row.
        String[] areaArray = LocationUtil2.getCountryByTelephony(this, true);


        int length11 = 11;
        int length20 = 20;
        // Code "86" counts as domestic: empty area code and an 11-character limit. Any other code,
        // for example "44", is kept and the limit rises to 20.
        if ("86".equals(areaArray[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length11)});
        } else {
            mPhoneAreaCode = areaArray[0];
            mIsInternationPhone = true;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length20)});
        }
        mCountryCodeTv.setText("+" + areaArray[0]);
        mCountryNameTv.setText(areaArray[1]);
    }

    @Override
    public void onClick(View view) {

        // Read on every click, before the switch, so updateAccount gets the number as it stood
        // when confirm was pressed.
        mPhoneNum = mOldAccountEt.getText().toString().trim();
        switch (view.getId()) {

            case R.id.choice_county_rl: {
                startActivityForResult(new Intent(mContext, ChoiceCountryActivity.class), mRequestCode);
            }
            break;
            case R.id.activity_modify_account_verify_btn:   //获取验证码
                // Rejects in order: an empty number, then a bad domestic number, then a bad
                // international number. Only a number that passes reaches the request.
                if(mPhoneNum.isEmpty()) {
                    showToast("请输入手机号码");
                } else if(!PhoneValidator.isMobile(mPhoneNum) && !mIsInternationPhone) {
                    showToast("手机号码输入有误");
                } else if(!PhoneValidator.isInternationalMobile(mPhoneNum) && mIsInternationPhone) {
                    showToast("手机号码输入有误");
                } else {
                    if(!mFastClickAvoider.isFastClick()) {
                        // The button stays disabled while the request runs; getVerifyCodeError
                        // enables it again, and on success the countdown takes it over.
                        mModifyAccountVerifyBtn.setEnabled(false);
                        getVerificationCode(mPhoneNum);
                    }
                }
                break;
            case R.id.activity_modify_account_confirm_btn: {  //下一步 | 确定 按钮
                String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();

                // Only the hint text of the toast depends on the step; both steps need a number
                // before the code is checked.
                if(1 == mPageType) {
                    if(StringUtils2.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入原手机号码");
                        return;
                    }
                } else {
                    if(StringUtils2.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入新手机号码");
                        return;
                    }
                }

                if(verifyCode.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }

                // Step 1 does not check the code itself: it starts a new step 2 instance carrying
                // the typed code and leaves this one open until a finish event arrives.
                if(1 == mPageType) {
                    startActivity(new Intent(mContext, ModifyAccountActivity.class)
                            .putExtra("pageType", 2)
                            .putExtra("oldVerifyCode", verifyCode));
                } else {
                    // 提交修改手机号码
                    updateAccount(mPhoneNum);
                }
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0: {
                int areaCodeInternational = 86;
                // A null result, for example when the picker is left without a choice, keeps the
                // current country and limits.
                if (data !=  null) {
                    mCountryName = data.getStringExtra("CountryName");
                    mPhoneCode = data.getStringExtra("AreaCode");
                    mCountryNameTv.setText(mCountryName);
                    mCountryCodeTv.setText("+" + mPhoneCode);
                    PrefsUtils.setPhoneArea(mCountryName);
                    PrefsUtils.setPhoneCode(mPhoneCode);
                    mPhoneAreaCode = mPhoneCode;
                    // Same rule as initLocationByTelephony: "86" clears the area code and uses 11
                    // characters, any other code keeps it and uses 20. The result is saved so
                    // later screens see the same code.
                    if(mPhoneAreaCode.equals(String.valueOf(areaCodeInternational))) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
            }
        }
    }

    public void updateAccount(final String newPhoneNum) {
        //修改确认弹窗
        int dialogWidthValue = ScreenUtils.getScreenWidth(mContext) * 5 / 6;
        final ConfirmDialog dialog = new ConfirmDialog(this, dialogWidthValue);

        // With the country row enabled and a non-empty area code, the number is shown as
        // "(code)number", for example "(44)7700"; in every other case the bare number is shown.
        SpannableStringBuilder span = PrefsUtils.getPhoneAreaCodeType(this).equals("1")
                ?
                (StringUtils2.isEmpty(mPhoneAreaCode)
                        ? new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine(newPhoneNum)
                        .setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create()
                        : new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine("(" + mPhoneAreaCode + ")" + newPhoneNum)
                        .setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create()
                )
                : new SpanUtils()
                .append("确定将登陆账号修改为")
                .appendLine(newPhoneNum)
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .append("修改后需新登陆").create();
        dialog.getTitleView().setText(span);
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling posts an event rather than only closing the dialog, so both steps of
                // the flow finish.
                EventBus.getDefault().post(new AccountEditCancelEvent());
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 2 of the change is submitted only from the dialog's confirm button.
                modifyAccount(newPhoneNum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void getVerifyCodeError(String message) {
        showToast(message);
        mModifyAccountVerifyBtn.setEnabled(true);
    }

    public void modifyAccount(String newPhoneNum) {

        //获取修改后的手机号码验证码
        String newVerifyCode = mModifyAccountVerifyEt.getText().toString().trim();
        // The code is checked again here because it is read fresh from the field when the dialog
        // is confirmed.
        if(newVerifyCode.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        getPresenter().modifyMobile(newPhoneNum, oldVerifyCode, newVerifyCode, mPhoneAreaCode);
    }

    @Override
    public void submitModifyMobileFinish() {

        showToast("修改成功!");
        //发送账号变更信息
        EventBus.getDefault().post(new AccountChangedEvent());

        // The stored mobile number is cleared after a change; the event above closes both flow
        // pages.
        AppSession.saveMobile(mContext, "");
    }

    @Override
    public void submitModifyMobileError(String message) {
        showToast(message);
    }

    public void getVerificationCode(String phoneNum) {

        //获取手机验证码
        getPresenter().getVerifyCode(mPageType, phoneNum, mPhoneAreaCode);
    }

    @Override
    public void getVerifyCodeFinish2(String message) {
        // A new CountTimer is created for each successful request and started with auto-reset off,
        // and the confirm button gets the main-colour background.
        CountTimer mCountTimer = new CountTimer(mModifyAccountVerifyBtn);
        mCountTimer.setAutoReset(false);
        mCountTimer.start();
        modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }
}
