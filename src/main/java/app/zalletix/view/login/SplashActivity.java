/*
 * Runs the startup screen. Once the requested permissions are granted, it starts a location
 * request, a version check, an ad load and a phone-area settings request, plus an app-config fetch
 * when a customer id is known. Moving on is delegated to WelcomePresenter.goToNextPage from
 * several callbacks: a check with no upgrade, a cancelled optional upgrade, a missing or failed ad
 * image, the skip text, and the ad countdown reaching one second. welcomePresenter, skipToAd and
 * the ad timer are the state these callbacks share. Denied permissions end the process.
 */
package app.zalletix.view.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.ExitLoginEvent;
import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.presenter.login.WelcomePresenter;
import app.zalletix.presenter.phonearea.PhoneAreaCodePresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.NewApiHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.permission.base.ISettingDialogListener;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class SplashActivity extends LdyBaseActivity implements
        PhoneAreaCodeTypeContract.View, VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {
    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    /**
     * Request code given to the permission settings dialog.
     */
    private static final int REQUEST_CODE_SETTING = 160;
    /**
     * 版本升级弹框
     */
    private VersionUpdateDialog versionUpdateDialog;
    private WelcomePresenter welcomePresenter;
    private UpdataInfoModel updataInfoModel;

    /**
     * Set when the ad is tapped, so the countdown no longer moves to the next page on its own.
     */
    private boolean skipToAd = false;//决定在点击广告，加载出下一页之前，不进行跳转操作
    private PhoneAreaCodePresenter phoneAreaCodeTypePresenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void setImmersion() {
        getImmersion().init();
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // Pairs with the unregister in onDestroy; because the ExitLoginEvent subscription is
        // sticky, an event posted sticky earlier is delivered on registration and finishes this
        // screen.
        EventBus.getDefault().register(this);  //注册EventBus
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

        // Runs before the permission request, so it happens whether or not permissions are
        // granted.
        NewApiHelper.migrateNewApi(this);

        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                init();
            }

            @Override
            public void onPermissionFailure() {
                // On refusal, the activity finishes, the app-start flag is cleared and the process
                // is killed, so no startup request is made.
                SplashActivity.this.finish();
                App.getContext().setIsAppStart(false);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, new ISettingDialogListener() {
            @Override
            public void showSettingDialog(int requestCode) {
                // Shows the library's default settings dialog under REQUEST_CODE_SETTING with the
                // failure message.
                com.yanzhenjie.permission.AndPermission.defaultSettingDialog((Activity) mContext, REQUEST_CODE_SETTING).setMessage(R.string.request_permission_failed_message).show();
            }
        }, permissions);
    }

    private void init() {
        LocationHelper.requestLocation(mContext,new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation amapLocation) {
                // The fix is kept both in App fields for in-process use and through PrefsUtils.
                App.getContext().customerLat = amapLocation.getLatitude();
                App.getContext().customerLng = amapLocation.getLongitude();
                App.getContext().customerCity = amapLocation.getCity();
                App.getContext().customerCityPhoneCode = amapLocation.getCityCode();
                double location_longitude = amapLocation.getLongitude();
                PrefsUtils.saveLocation(amapLocation.getLatitude(), location_longitude);
                PrefsUtils.setCacheLocationCityPhoneCode(amapLocation.getCityCode());
            }
        });

        // The ad listener is set before loadAd so that onAdShown has a receiver; the version check
        // and the ad load are both started here, and either can lead to goToNextPage.
        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.setAdShownListener(this);
        welcomePresenter.checkVersionUpdate(this);
        welcomePresenter.loadAd();

        phoneAreaCodeTypePresenter = new PhoneAreaCodePresenter(this, this);
        phoneAreaCodeTypePresenter.getPhoneAreaCodeType(AppSession.getDeviceId());

        // The config fetch is skipped when getCustomerId returns -1.
        if (AppSession.getCustomerId() != -1) {
            ConstantsInfoModelWork constantsInfoModelWork = new ConstantsInfoModelWork();
            constantsInfoModelWork.fetchAppConfig(this, null);
        }
        // The flag is reset right after the requests are started, without waiting for them to
        // finish.
        resetCfigFlag();
    }

    // 重置配置标记
    private void resetCfigFlag() {
        PrefsUtils.setConfigFlag(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops a pending tick from calling goToNextPage after the
        // screen is gone.
        if (simpleTextTimer != null)
            simpleTextTimer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ExitLoginEvent event) {
        finish();
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Ad taps are ignored until the version check has answered, so an ad cannot open before
        // the upgrade decision.
        if (welcomePresenter == null || !welcomePresenter.isVersionChecked()) {/* 未检查版本升级状态 */
            return;
        }

        skipToAd = true;
        welcomePresenter.openAd();
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // Skipping cancels the countdown so that its one-second tick cannot call goToNextPage
        // again.
        if (simpleTextTimer != null)
            simpleTextTimer.cancel();
        welcomePresenter.setAdShowing(false);
        welcomePresenter.goToNextPage(getIntent());
    }

    @Override
    public void onUpgrade(final UpdataInfoModel updateInfo) {
        // Both flags are set before the dialog is built, so the presenter already sees the check
        // as done and an upgrade as pending.
        welcomePresenter.setVersionChecked(true);/* 标记版本升级接口调通 */
        welcomePresenter.setNeedUpgrade(true);/* 标记需要显示版本升级 */

        updataInfoModel = updateInfo;
        versionUpdateDialog = new VersionUpdateDialog(this, updateInfo);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel model) {
                welcomePresenter.startDownload(updateInfo);
            }

            @Override
            public void onCancel() {
                // Cancelling moves on only for an optional update; for a forced update, nothing
                // happens here and the screen stays.
                if (!updateInfo.isForceUpdate()) {
                    welcomePresenter.setNeedUpgrade(false);/* 如果没有强制升级，则标记为onNormal*/
                    welcomePresenter.goToNextPage(getIntent());
                }
            }
        });

        if (!versionUpdateDialog.isShowing())
            versionUpdateDialog.show();
    }

    @Override
    public void onNormal(boolean isNewFeaturesVersion) {
        // No upgrade is needed, so the flags are settled and navigation proceeds at once.
        welcomePresenter.setVersionChecked(true);/* 标记版本升级接口调通 */
        welcomePresenter.setNeedUpgrade(false);
        welcomePresenter.goToNextPage(getIntent());
    }

    private AdCountDownTimer simpleTextTimer;

    @Override
    public void onAdShown(final WelcomeAdBean adBean) {
        // A null bean or an empty image URL skips the ad immediately.
        if (adBean == null || StringUtils2.isEmpty(adBean.getAdvertisementPicUrl())) {
            welcomePresenter.setAdShowing(false);
            welcomePresenter.goToNextPage(getIntent());
            return;
        }


        ImageLoader.getInstance().displayImage(adBean.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
            @Override
            public void onSuccess(ImageView view, String url) {
                // The ad and the skip text become visible only after the image has loaded.
                welcomeAdIv.setVisibility(View.VISIBLE);
                adCountDownTv.setVisibility(View.VISIBLE);
                try {
                    // A stored colour model of "1" renders the whole window in greyscale through a
                    // zero-saturation filter on a hardware layer; any exception is only printed,
                    // and the countdown still starts.
                    if (PrefsUtils.getColorModel().equals("1")) {
                        Paint paint = new Paint();
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        paint.setColorFilter(new ColorMatrixColorFilter(cm));
                        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With zero or negative seconds no timer starts, so the countdown never navigates
                // from this screen.
                if (adBean.getSeconds() > 0) {
                    // One extra second is added so that the whole-second display starts at the
                    // ad's length: for 3 seconds the timer runs for 4000 ms, and a tick with 3999
                    // ms left shows 3.
                    simpleTextTimer = new AdCountDownTimer((adBean.getSeconds() + 1) * 1000, 1000);
                    simpleTextTimer.setTextView(adCountDownTv);
                    simpleTextTimer.setTextFormat("%ds\n\r跳过");
                    simpleTextTimer.start();
                }
            }

            @Override
            public void onError(ImageView view, String url) {
                welcomePresenter.setAdShowing(false);
                welcomePresenter.goToNextPage(getIntent());
            }
        });
    }

    /**
     * 广告倒计时
     */
    private class AdCountDownTimer extends CountDownTimer {
        private TextView textView;
        private String textFormat;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getTextFormat() {
            return textFormat;
        }

        public void setTextFormat(String textFormat) {
            this.textFormat = textFormat;
        }

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, for example 2999 ms shows 2 and 1500 ms
            // shows 1.
            final long countDown = millisUntilFinished / 1000;
            if (textView != null && textFormat != null && countDown >= 0) {
                textView.setText(String.format(textFormat, countDown));
            }

            // Navigation happens on the tick where 1000 to 1999 ms remain, before onFinish, which
            // is left empty; a tapped ad suppresses it.
            if (countDown == 1 && !skipToAd) {
                welcomePresenter.setAdShowing(false);
                welcomePresenter.goToNextPage(getIntent());
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    public void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean dataBean) {
        // The overseas SMS flag and the login options come from the response, while the channel
        // groups flag is written as "0" either way.
        PrefsUtils.setPhoneAreaCodeType(dataBean.getIsEnableOverseasSMS());
        PrefsUtils.setChannelGroupsEnable("0");
        PrefsUtils.setSupportOauthLogin(dataBean.getOauthLogin());
        PrefsUtils.setSupportWechatLogin(dataBean.getWechatLogin());
    }

    @Override
    public void getPhoneAreaCodeTypeFail() {/*默认不支持国外手机号*/
        // On failure only the area code type is reset to "0"; the login-option flags keep their
        // stored values.
        PrefsUtils.setPhoneAreaCodeType("0");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 with a known update model is handled; the dialog is re-initialised
        // when the model reports isUnInstall.
        if (requestCode == 999 && updataInfoModel != null) {
            if (updataInfoModel.isUnInstall()) {
                versionUpdateDialog.init();
            }
        }
    }
}
