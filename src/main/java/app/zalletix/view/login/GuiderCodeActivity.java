/*
 * Collects a code through KeyboardUtil's input row, either typed or taken from a
 * ScannerCameraActivity scan, and looks it up with EasySupportApi; one shared callback then
 * decides where to go. The launch extras are read once in onCreate. When mFrom is 100 the resolved
 * code is handed to RegisterActivity; otherwise the returned ids are checked before
 * BrandJoinActivity opens, and mType and mVerifyCode are only passed along. Failed lookups show
 * tvMsg and reset the input so another code can be tried. The screen also finishes when it
 * receives the ACTION_CLOSE_GUIDER_CODE broadcast.
 */
package app.zalletix.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.KeyboardUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

/**
 * @function 导购邀请码 界面
 */
public class GuiderCodeActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.llyt_input)
    LinearLayout llytInput;
    @Bind(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Extra key read into mFrom in onCreate, and also the key used when launching
     * RegisterActivity.
     */
    public static final String FROM = "flag";

    /**
     * Created in initViews during onCreate; every lookup reads the code from it, and every failure
     * resets it.
     */
    private KeyboardUtil mKeyBoard;
    /**
     * Taken from the launching intent and only forwarded to BrandJoinActivity; it is null when the
     * extra is absent.
     */
    private String mVerifyCode;

    private int mType = 0;
    private int mFrom;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_guider_code;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {
        Intent intent = getIntent();
        // Gives -1 when the extra is missing, which behaves like any value other than 100: the
        // scan icon is shown and typed codes need a session.
        mFrom = intent.getIntExtra(FROM, -1);
        mType = intent.getIntExtra("Type", 0);
        mVerifyCode = intent.getStringExtra("verifyCode");
        initTitle();
        initViews();

        // Registers the action that onReceiveBroadCast checks, so another screen can close this
        // one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_GUIDER_CODE");
        setIntentFilter(intentFilter);
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // The constant is on the left, so an intent without an action compares as false instead of
        // throwing.
        if ("ACTION_CLOSE_GUIDER_CODE".equalsIgnoreCase(intent.getAction())) {
            finishAnimation();
        }
    }

    private void initTitle() {
        setImmersion();
        // Removes the toolbar back arrow, so the system back key, through onBackPressed, is the
        // way out.
        toolbar.setNavigationIcon(null);
        toolbarTitle.setText("邀请码");
        // The scan button is hidden only when mFrom is exactly 100; for example, -1 from a missing
        // extra shows it.
        if (mFrom != 100) {
            toolbarRightIv.setImageResource(R.drawable.ic_title_scan);//右上角的扫一扫
            toolbarRightIv.setVisibility(View.VISIBLE);
        } else {
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        tvInfo.setText("请输入邀请码");
        tvMsg.setText("输入的邀请码无效");

        // Only inputHasOver does work; inputIng is empty, so individual keystrokes trigger
        // nothing.
        mKeyBoard = new KeyboardUtil(this, llytInput, new KeyboardUtil.InputListener() {

            @SuppressLint("NewApi")
            @Override
            public void inputIng(String str) {

            }

            @SuppressLint("NewApi")
            @Override
            public void inputHasOver(String txt) {
                // On the 100 path the lookup always runs; otherwise it needs AppSession.userInfo,
                // so a finished code is ignored without a session.
                if (mFrom == 100) {
                    getGuiderInfoByGuiderCode();
                } else {
                    if (AppSession.userInfo != null) {
                        getGuiderInfoByGuiderCode();
                    }
                }
            }
        });
        mKeyBoard.showKeyboard();
        // Every touch on the input row reopens the keyboard; returning false lets the row still
        // handle the touch normally.
        llytInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKeyBoard.showKeyboard();
                return false;
            }
        });
    }

    private void getGuiderInfoByGuiderCode() {
        // Leading and trailing spaces are dropped before the lookup, so " AB12 " is sent as
        // "AB12".
        String guiderCode = mKeyBoard.getInputText().trim().toString();
        // Hides a previous error before the new request, so a stale message does not stay up while
        // waiting.
        tvMsg.setVisibility(View.GONE);
        EasySupportApi.getInstance().getGuiderInfoByCode(guiderCode, callback);
    }

    /**
     * Shared by the typed lookup by code and the scanned lookup by id, so the routing below
     * applies to both.
     */
    private ApiRequest callback = new ApiRequest(this, false, false) {
        @Override
        public void onDataParsed(ApiResponse data) throws Exception {
            String guiderCode = "";
            String businessId = "";
            int guiderId = 0;
            // The alias is saved to preferences before the body is parsed, so it is stored even
            // when the ids later fail the check.
            String guiderAlias = data.getString("guiderAlias");
            PrefsUtils.setGuiderAlias(mContext, guiderAlias);
            // If parsing gives null, the defaults stay: guiderId 0 fails the check on the non-100
            // path, and RegisterActivity receives an empty code on the 100 path.
            GuideBean guideBean = GsonProvider.getInstance().fromJson(data.getResult(), GuideBean.class);
            if (guideBean != null) {
                guiderId = guideBean.getGuiderId();
                businessId = guideBean.getBusinessId();
                guiderCode = guideBean.getGuiderCode();
                // Puts the server's form of the code back into the input, replacing what was typed
                // or scanned.
                mKeyBoard.setInputText(guiderCode.trim());
            }

            if (mFrom == 100) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra(FROM, 100);
                // The extra is named guiderId but carries guiderCode, the code string, not the
                // numeric guiderId.
                intent.putExtra("guiderId", guiderCode);
                startActivity(intent);
                // This screen closes after the hand-off only on this path; the BrandJoinActivity
                // path leaves it open.
                finishAnimation();
            } else {
                // Both ids must be positive, and businessId is a string converted with
                // NumberUtil.toInt: "12" with guiderId 5 passes, while guiderId 0 fails whatever
                // businessId is.
                if (NumberUtil.toInt(businessId) > 0 && guiderId > 0) {
                    startBrandJoinActivity(guideBean);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    mKeyBoard.resetInput();
                }
            }
        }

        @Override
        public void onResult(int code) {
        }

        @Override
        public void onDataReceived(ApiResponse data) {
            super.onDataReceived(data);
            // Any response code other than "000" shows the same invalid-code message and clears
            // the input, whatever the server's reason was.
            if (!"000".equals(data.getCode())) {
                tvMsg.setVisibility(View.VISIBLE);
                mKeyBoard.resetInput();
            }
        }
    };

    /**
     * Sends the whole GuideBean as an extra, which putExtra accepts only because GuideBean is
     * Serializable or Parcelable; this screen stays open underneath.
     */
    private void startBrandJoinActivity(GuideBean guideBean) {
        Intent intent = new Intent(mContext, BrandJoinActivity.class);
        intent.putExtra("Type", mType);
        intent.putExtra("EXTRA_GUIDE_MESSAGE", guideBean);
        intent.putExtra("verifyCode", mVerifyCode);
        startActivity(intent);
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.toolbar_right_iv)
    public void onViewClicked() {
        // Clears any earlier error before scanning, so it does not show over a new result.
        if (tvMsg.getVisibility() == View.VISIBLE) {
            tvMsg.setVisibility(View.GONE);
        }
        Intent intent = new Intent(mContext, ScannerCameraActivity.class);
        intent.putExtra("activityTag", "activityTag");
        // Uses request code 0; onActivityResult does not check it and treats any RESULT_OK result
        // as a scan.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // The scanned text arrives under "code"; GuiderCodeAnalyis reports a flag and a code
            // back through the listener.
            String scanResult = intent.getStringExtra("code");
            GuiderCodeAnalyis analyis = new GuiderCodeAnalyis();
            analyis.analyze(scanResult, new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int flag, String code) {
                    // An empty code is ignored and no message is shown.
                    if (!StringUtils2.isEmpty(code)) {
                        MobclickAgent.onEvent(mContext, "codeLoginByCode");
                        // Flag 1 fills the input and looks the code up like a typed one, but only
                        // with a session, whatever mFrom is. Flag 2 sends the code to
                        // getGuiderInfoById without a session check, through the same callback.
                        if (flag == 1) {
                            mKeyBoard.setInputText(code.trim());
                            if (AppSession.userInfo != null) {
                                getGuiderInfoByGuiderCode();
                            }
                        } else if (flag == 2) {
                            EasySupportApi.getInstance().getGuiderInfoById("", code, "", "", callback);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);// 通知打开该Activity的Activity执行onActivityResult回调，并传递data信息
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the @Bind view fields after super.onDestroy, so the views cannot be used through
        // them afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must equal the one passed to onPageEnd in onPause so
        // the two calls pair up.
        StatService.onPageStart(this, "邀请码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邀请码");
    }
}
