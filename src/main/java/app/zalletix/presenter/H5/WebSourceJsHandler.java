/*
 * Bridges an H5 page and native code. Each getter runs a javascript: URL in the WebView that reads
 * one element and calls window.local_obj.showSource with a type code and the value. The page can
 * reach showSource only if this object is exposed to the page under that name. showSource drops
 * empty values, moves to the UI thread, and dispatches by type code to the WebSourceLoader. The
 * loader must be set with setWebSourceLoader before any value arrives.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class WebSourceJsHandler {

    private static final String TAG = WebSourceJsHandler.class.getName();
    /**
     * These codes are shared between the script strings and the switch in showSource, so each pair
     * must stay equal. Share title is 5 and app title is 6.
     */
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_APP_TITLE = 6;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private static final int SOURCE_TYPE_BUSINESS_ITEM_ID = 7;
    private static final int SOURCE_TYPE_IS_NEED_JAVASCRIPT_CALLBACK = 8;


    /**
     * showSource uses this without a null check, so it has to be set before the page reports
     * anything.
     */
    private WebSourceLoader sourceLoader;
    private Activity activity;
    private WebView webView;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    /**
     * The page calls showSource on the WebView's JavaScript bridge thread, not the UI thread,
     * which is why the dispatch is posted with runOnUiThread. Empty values never reach the loader.
     */
    @JavascriptInterface
    public void showSource(final int sourceType, final String value) {
        if (!StringUtils2.isEmpty(value)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (sourceType) {
                        case SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(value);
                            LogUtil.d(TAG, "showSource title:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(value);
                            LogUtil.d(TAG, "showSource shareTitle:" + value);
                            // no break: the share title is also passed on as share content
                        case SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(value);
                            LogUtil.d(TAG, "showSource shareContent:" + value);
                            break;
                        case SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(value);
                            LogUtil.d(TAG, "showSource picUrl:" + value);
                            break;
                        case SOURCE_TYPE_LIKE: {
                            // Only the text "true", in any case and with surrounding whitespace,
                            // counts as liked. Example: " TRUE " gives true, while "1" or "yes"
                            // gives false.
                            boolean isLike = value.trim().equalsIgnoreCase("true");
                            sourceLoader.loadLike(isLike);
                            LogUtil.d(TAG, "showSource like:" + value);
                            break;
                        }
                        case SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(value);
                            LogUtil.d(TAG, "showSource appTitle:" + value);
                            break;
                        case SOURCE_TYPE_BUSINESS_ITEM_ID:
                            sourceLoader.businessItemId(value);
                            LogUtil.d(TAG, "showSource itemId:" + value);
                            break;
                        case SOURCE_TYPE_IS_NEED_JAVASCRIPT_CALLBACK:
                            sourceLoader.isNeedJSCallback(value);
                            LogUtil.d(TAG, "showSource itemId:" + value);
                            break;
                    }
                }
            });
        }
    }


    public void getTitle() {
        // innerHTML of the first title element is sent, so any markup inside the title reaches
        // loadTitle unchanged.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_TITLE
                + ", document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle() {
        // If the hidden element is missing, the script fails before showSource is called, so no
        // value arrives. The same holds for the other getters except isNeedJSBack.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_TITLE
                + ", document.getElementById('hidAppShareTitle').value);");
    }

    public void getMemberShareTitle() {
        // This uses the same type code as getShareTitle and differs only in the hidden field it
        // reads. The member content and picture getters follow the same pattern.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_TITLE
                + ", document.getElementById('hidPaidShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_CONTENT
                + ", document.getElementById('hidAppShareContent').value);");
    }

    public void getMemberShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_CONTENT
                + ", document.getElementById('hidPaidShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_PIC_URL
                + ", document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getMemberSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_SHARE_PIC_URL
                + ", document.getElementById('hidPaidShareLogo').value);");
    }

    public void getLike() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_LIKE
                + ", document.getElementById('hidAppLike').value);");
    }

    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_APP_TITLE
                + ", document.getElementById('hidAppTitle').value);");
    }

    public void getbusinessItemId() {
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_BUSINESS_ITEM_ID
                + ", document.getElementById('hidBusinessItemId').value);");
    }

    public void isNeedJSBack() {
        // A missing element yields the string 'false', so unlike the other getters this one always
        // produces a non-empty value for the loader.
        webView.loadUrl("javascript:window.local_obj.showSource("
                + SOURCE_TYPE_IS_NEED_JAVASCRIPT_CALLBACK
                + ", document.getElementById('isNeedJSCallback') == null ? 'false' : document.getElementById('isNeedJSCallback').value);");
    }

    public void callJSFunctionWithFunctionName(String JSFunctionName) {
        // The function is called globally with no arguments, and the name is inserted as given.
        // Example: "refresh" becomes "javascript:refresh();".
        String JSCode = String.format("javascript:%s();",JSFunctionName);
        webView.loadUrl(JSCode);
    }
}
