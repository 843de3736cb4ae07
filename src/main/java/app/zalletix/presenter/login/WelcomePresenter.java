/*
 * Decides when the splash screen may move on and where it goes. goToNextPage is gated by four
 * flags: the version check must have answered, no upgrade prompt may be open, the ad must be over,
 * and no navigation may have happened yet. Callers set the first three through the setters as the
 * version and ad callbacks come in, and whichever call finds all gates clear navigates. loadAd
 * fetches the welcome ad and hands it, or null, to the AdShownListener, or navigates directly if
 * there is none. openAd navigates first and then opens the ad's link for a logged-in customer.
 */
package app.zalletix.presenter.login;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.IntroduceActivity;
import app.zalletix.view.login.LoginBySMSActivity;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 启动页逻辑：版本检查、欢迎广告、跳转下一页
 */
public class WelcomePresenter {

    private Activity activity;
    private VersionUpgradePresenter versionUpgradePresenter;
    private AdShownListener adShownListener;
    /**
     * Last parsed ad, read by hasAdLink and openAd; it stays null until loadAd gets a result, and
     * also when the result parses to null.
     */
    private WelcomeAdBean adBean;

    /** 版本检查接口已返回 */
    private boolean versionChecked = false;
    /** 正在显示升级提示 */
    private boolean needUpgrade = false;
    /** 广告加载中或正在展示 */
    private boolean adShowing = true;
    /** 已经跳转过 */
    private boolean navigated = false;

    /**
     * If the upgrade listener also implements AdShownListener it serves as the ad listener too;
     * setAdShownListener can replace it later.
     */
    public WelcomePresenter(Activity activity, VersionUpgradePresenter.VersionUpdateListener updateListener) {
        this.activity = activity;
        this.versionUpgradePresenter = new VersionUpgradePresenter(activity, updateListener);
        if (updateListener instanceof AdShownListener) {
            this.adShownListener = (AdShownListener) updateListener;
        }
    }

    public void setAdShownListener(AdShownListener adShownListener) {
        this.adShownListener = adShownListener;
    }

    /**
     * 检查版本升级，结果回调 onUpgrade / onNormal
     */
    public void checkVersionUpdate(Activity activity) {
        // The answer goes to the VersionUpdateListener from the constructor, not back here, so
        // that listener must call setVersionChecked and setNeedUpgrade for goToNextPage to ever
        // proceed.
        versionUpgradePresenter.checkVersion(true);
    }

    /**
     * 加载欢迎页广告，结果回调 onAdShown（无广告时为 null）
     */
    public void loadAd() {
        // Marked as showing before the request, so goToNextPage stays blocked until showAd or the
        // listener clears the flag.
        adShowing = true;
        String customerId = AppSession.getCustomerId() + "";
        EasySupportApi.getInstance().loadAppAdvertisement(customerId, new ApiRequest(activity, false, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                adBean = GsonProvider.getInstance().fromJson(response.getResult(), WelcomeAdBean.class);
                showAd(adBean);
            }

            @Override
            public void onResult(int resultFlag) {
                // Only RESULT_ERROR falls back to no ad here; other flags leave the ad state
                // unchanged.
                if (resultFlag == ApiRequest.RESULT_ERROR) {
                    showAd(null);
                }
            }

            @Override
            public void onDataReceived(ApiResponse apiResponse) {
                // Overridden to report no ad as well, passing null to the listener or navigating
                // when there is no listener.
                showAd(null);
            }
        });
    }

    private void showAd(WelcomeAdBean bean) {
        // A finishing activity gets neither the listener call nor navigation.
        if (activity.isFinishing()) {
            return;
        }
        if (adShownListener != null) {
            adShownListener.onAdShown(bean);
        } else {
            // With no listener nothing else would clear adShowing, so it is cleared here and
            // navigation is tried at once; it still waits on the version check.
            adShowing = false;
            goToNextPage(activity.getIntent());
        }
    }

    public boolean hasAdLink() {
        // A link exists when either linkId or linkValue is set; isEmpty treats "0" as unset, so
        // linkId "0" with linkValue "" has no link.
        return adBean != null && (!isEmpty(adBean.getLinkId()) || !isEmpty(adBean.getLinkValue()));
    }

    /**
     * 点击广告：先进入下一页，再打开广告链接
     */
    public void openAd() {
        if (!hasAdLink()) {
            return;
        }
        // A click ends the ad, but navigation still waits on the version check and the upgrade
        // flag; if it is blocked, the click is dropped.
        adShowing = false;
        boolean opened = goToNextPage(activity.getIntent());
        // The link opens on top of the next page, only when navigation actually happened and the
        // customer is logged in.
        if (opened && AppSession.isLogin()) {
            NavigationHelper.openLinkByModel(activity, adBean.transfer2BaseModel());
        }
    }

    public void startDownload(UpdataInfoModel info) {
        // Hands the chosen update to the upgrade presenter to download.
        versionUpgradePresenter.downloadUpdate(info);
    }

    /**
     * 进入下一页。版本未检查完、需要升级或广告仍在展示时不跳转。
     * 首次启动 -> 引导页；未登录 -> 短信登录；否则主页（App Indexing 链接则打开链接页面）
     *
     * @return 是否跳转了
     */
    public boolean goToNextPage(Intent linkIntent) {
        // While any gate is closed it returns false with no side effects, so each callback can
        // call it freely; the first call that finds all gates clear navigates.
        if (navigated || !versionChecked || needUpgrade || adShowing || activity.isFinishing()) {
            return false;
        }
        // Set before any page is started, so a later call cannot start a second one.
        navigated = true;

        Intent intent;
        if (PrefsUtils.isGuide()) {
            // The guide flag is cleared right away, so the intro page appears only on the first
            // launch that reaches this point.
            PrefsUtils.setGuide(false);
            intent = new Intent(activity, IntroduceActivity.class);
        } else if (!AppSession.isLogin()) {
            intent = new Intent(activity, LoginBySMSActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
            // When the launch intent carries an indexing link, MainActivity is started first and
            // the link page on top of it, so backing out of the link lands on the main page.
            Intent indexingIntent = App.getContext().getAppIndexingManager().getAppIndexingIntent(linkIntent);
            if (indexingIntent != null) {
                activity.startActivity(intent);
                intent = indexingIntent;
            }
        }
        activity.startActivity(intent);
        // Finishing after the start keeps the splash out of the back stack.
        activity.finish();
        return true;
    }

    private static boolean isEmpty(String s) {
        // "0" counts as empty as well, alongside null and "".
        return s == null || s.length() == 0 || "0".equals(s);
    }

    public boolean isVersionChecked() {
        return versionChecked;
    }

    public void setVersionChecked(boolean versionChecked) {
        // Setting the flag does not navigate by itself; the caller has to call goToNextPage
        // afterwards.
        this.versionChecked = versionChecked;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public void setAdShowing(boolean adShowing) {
        // The ad listener clears this once its ad ends and then calls goToNextPage; until then
        // navigation stays blocked.
        this.adShowing = adShowing;
    }

    /**
     * 欢迎广告加载完成的回调
     */
    public interface AdShownListener {
        /**
         * The bean is null when there is no ad or the request failed.
         */
        void onAdShown(WelcomeAdBean adBean);
    }
}
