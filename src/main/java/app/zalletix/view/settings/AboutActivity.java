/*
 * Shows an about page: it sets the toolbar title from the app name, configures the WebView, then
 * loads a remote H5 page whose URL carries the app version and the user's business id. The page
 * loads only when AppSession.userInfo is non-null. The customer-info request in onCreate is made
 * before that check. Any exception while building or loading the URL is caught and printed, which
 * leaves the WebView empty.
 */
package app.zalletix.view.settings;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.androidframe.common.system.AppInfoUtils;
import com.sylarix.module.common.LogUtil;

public class AboutActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv_about_me)
    WebView mWvAboutMe;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        String title = "关于" + getString(R.string.app_name);
        setU1cityBaseToolBar(mToolbar, title);
        // Requests customer info when not logged in; the null check on userInfo below then decides
        // whether the page loads at all.
        if (!AppSession.isLogin())
            AppSession.loadCustomerInfo();

        initWebSetting(mWvAboutMe);
        if (!(AppSession.userInfo == null || AppSession.userInfo == null)) {
            try {
                // For version 2.3.1 and business id 42 this gives <H5
                // base>/aboutUs?version=2.3.1&tmallShopId=42.
                String aboutUrl = AppSession.getH5BaseUrl() + "/aboutUs?version=" + getVersionName() + "&tmallShopId=" + AppSession.userInfo.getBusinessId();
                LogUtil.d("url:" + aboutUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mWvAboutMe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                mWvAboutMe.loadUrl(aboutUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the WebView pinch zoom without on-screen buttons and turns JavaScript on. Text zoom is
     * fixed at 100 percent so system font scaling does not resize the page, and the generic font
     * families are set by name.
     */
    private void initWebSetting(WebView webView) {
        if (webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setTextZoom(100);
            webView.getSettings().setDefaultFixedFontSize(16);
            webView.getSettings().setFantasyFontFamily("fantasy");
            webView.getSettings().setCursiveFontFamily("cursive");
            webView.getSettings().setSansSerifFontFamily("sans-serif"); // The default sans-serif font family
            webView.getSettings().setFixedFontFamily("monospace");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLoadsImagesAutomatically(true);
                // Remote WebView debugging is switched on only when the app is built with the
                // debuggable flag.
                WebView.setWebContentsDebuggingEnabled(
                        (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
    }

    private String getVersionName() {
        return AppInfoUtils.getVersionName(mContext);
    }
}
