/*
 * Runs the launch screen. Once the requested permissions are granted, init records the device
 * location, asks WelcomePresenter for a version check and an ad, and resets the config flag; if
 * the permissions are refused, the activity finishes. The presenter reports back through onUpgrade
 * or onNormal and through onAdShown. Several paths end in goToNextPage: a normal version result,
 * cancelling an optional upgrade, a missing or failed ad image, the skip text and the ad
 * countdown. Before each of those calls the activity updates at least one of the presenter's
 * version, upgrade or ad-showing flags.
 */
package app.zalletix.view.login;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.presenter.login.WelcomePresenter;
import app.zalletix.sdk.IM.ImHelper;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import moncity.amapcenter.AmapLocation;

public class AppIndexingWelcomeActivity extends LdyBaseActivity implements VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener {
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;
    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    private WelcomePresenter welcomePresenter;
    private TextCountDownTimer simpleTextTimer;
    /**
     * Set when the ad is opened, so that later countdown ticks no longer call goToNextPage.
     */
    private boolean skipToAd = false;
    /**
     * Set together with versionUpdateDialog in onUpgrade, so a non-null value here means the
     * dialog exists as well.
     */
    private UpdataInfoModel updataInfoModel;
    private VersionUpdateDialog versionUpdateDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        StatService.start(this);
        new ImHelper(this).start();
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // Everything else waits for the permission result: init runs only on success, and on
        // failure the activity finishes without checking the version or loading the ad.
        requestPermission(new OnPermissionListener() {
                              @Override
                              public void onPermissionSuccessful() {
                                  init();
                              }

                              @Override
                              public void onPermissionFailure() {
                                  finish();
                              }
                          }, permissions
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each time the page is in the foreground it is
        // reported as one start and end.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //这里被销毁后我们什么都不要做
        if (simpleTextTimer != null) {
            // Cancelling stops further ticks, which would otherwise call into the presenter and go
            // to the next page after this activity is gone.
            simpleTextTimer.cancel();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion()
                .init();
    }

    private void init() {
        //定位并保存用户位置信息
        LocationHelper.requestLocation(mContext, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation amapLocation) {
                App.getContext().customerLat = amapLocation.getLatitude();
                App.getContext().customerLng = amapLocation.getLongitude();
                App.getContext().customerCity = amapLocation.getCity();
                App.getContext().customerCityPhoneCode = amapLocation.getCityCode();

                double latitude = amapLocation.getLatitude();//得到维度
                double longitude = amapLocation.getLongitude();//得到经度
                PrefsUtils.saveLocation(latitude, longitude);
                PrefsUtils.setCacheLocationCityPhoneCode(amapLocation.getCityCode());
            }
        });
        // The activity acts as both the version listener and the ad listener, so results arrive in
        // onUpgrade or onNormal and in onAdShown.
        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.checkVersionUpdate(this);
        welcomePresenter.loadAd();
        resetCfigFlag();
    }

    private void resetCfigFlag() {
        //正常情况下需要重置app配置
        PrefsUtils.setConfigFlag(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result for request code 999 with a pending upgrade is handled; when isUnInstall
        // reports true, the dialog is initialised again.
        if (requestCode == 999 && updataInfoModel != null) {
            if (updataInfoModel.isUnInstall()) {
                versionUpdateDialog.init();
            }
        }
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Without a link the click does nothing and the countdown goes on.
        if (welcomePresenter.hasAdLink()) {
            // Set before openAd so that any later tick skips goToNextPage; the timer itself keeps
            // running.
            skipToAd = true;
            welcomePresenter.openAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // Cancelled before navigating, so a pending tick cannot call goToNextPage a second time.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setAdShowing(false);
        welcomePresenter.goToNextPage(getIntent());
    }

    @Override
    public void onUpgrade(final UpdataInfoModel updataInfo) {
        welcomePresenter.setVersionChecked(true);
        welcomePresenter.setNeedUpgrade(true);
        updataInfoModel = updataInfo;
        versionUpdateDialog = new VersionUpdateDialog(this, updataInfo);
        // onUpdate downloads with the updataInfo captured from onUpgrade, not with its own
        // argument.
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updataInfoModel) {
                welcomePresenter.startDownload(updataInfo);
            }

            @Override
            public void onCancel() {
                // For a forced update, cancelling neither clears the upgrade flag nor moves on.
                if (!updataInfo.isForceUpdate()) {
                    welcomePresenter.setNeedUpgrade(false);
                    welcomePresenter.goToNextPage(getIntent());
                }
            }
        });
        // Keeps the same dialog from being shown twice.
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }

    }

    @Override
    public void onNormal(boolean hasNewVersion) {
        // No upgrade is required, so both flags are set before moving on.
        welcomePresenter.setVersionChecked(true);
        welcomePresenter.setNeedUpgrade(false);
        welcomePresenter.goToNextPage(getIntent());
    }

    @Override
    public void onAdShown(final WelcomeAdBean ad) {
        // A null ad or an empty picture URL skips the ad at once.
        if (ad == null || StringUtils2.isEmpty(ad.getAdvertisementPicUrl())) {
            welcomePresenter.setAdShowing(false);
            welcomePresenter.goToNextPage(getIntent());
        } else {
            ImageLoader.getInstance().displayImage(ad.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
                @Override
                public void onSuccess(ImageView view, String imageUrl) {
                    // The ad and countdown views become visible only after the image has loaded.
                    welcomeAdIv.setVisibility(View.VISIBLE);
                    adCountDownTv.setVisibility(View.VISIBLE);
                    //控制广告展示
                    if (ad.getSeconds() > 0) {
                        // One second is added because leaving the page happens on the tick where
                        // the whole seconds reach 1, not in onFinish. Example: 3 seconds gives
                        // 4000 ms with ticks every 1000 ms, and second 1 is reached at about the
                        // 3000 ms tick. Because division truncates, a tick that fires a few ms
                        // late reports one second less.
                        simpleTextTimer = new TextCountDownTimer((ad.getSeconds() + 1) * 1000, 1000);
                        simpleTextTimer.setCountDownView(adCountDownTv);
                        simpleTextTimer.setCountFormat("");
                        simpleTextTimer.start();
                    }
                }

                @Override
                public void onError(ImageView view, String imageUrl) {
                    welcomePresenter.setAdShowing(false);
                    welcomePresenter.goToNextPage(getIntent());
                }
            });
        }
    }

    /**
     * A non-static inner class, so onTick can read skipToAd and welcomePresenter from the
     * enclosing activity.
     */
    private class TextCountDownTimer extends CountDownTimer {
        private TextView countDownView;
        private String countFormat;

        public TextView getCountDownView() {
            return countDownView;
        }

        public void setCountDownView(TextView countDownView) {
            this.countDownView = countDownView;
        }

        public String getCountFormat() {
            return countFormat;
        }

        public void setCountFormat(String countFormat) {
            this.countFormat = countFormat;
        }

        /**
         * @param millisInFuture    毫秒数
         * @param countDownInterval 时间间隔 单位毫秒
         */
        public TextCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            // The text is updated only after both setters have run and only with a non-negative
            // value.
            if (countDownView != null && countFormat != null && second >= 0) {
                countDownView.setText(String.format(countFormat, second));
            }
            // Reaching second 1 moves on unless the ad was opened through onAdClick.
            if (second == 1 && !skipToAd) {
                welcomePresenter.setAdShowing(false);
                welcomePresenter.goToNextPage(getIntent());
            }
        }

        /**
         * Nothing happens at the end; leaving the page was already handled by the tick at second
         * 1.
         */
        @Override
        public void onFinish() {
        }
    }

}
