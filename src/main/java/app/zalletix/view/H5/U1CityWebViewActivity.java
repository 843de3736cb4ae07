/*
 * Hosts a web page described by the WebPageBean in the intent and ties it to the native title bar,
 * favourite and share actions. Every URL, the start page included, first goes through the filter
 * presenter. The presenter sorts it into a page type on the bean, may let a native screen take
 * over, and sets the title bar and orientation. When a page finishes, the JS handler asks the page
 * for its title, back function, like state and item id. The answers return through the
 * WebSourceLoader methods and update the bean, title bar and share presenter. Back tries the
 * page's own function first, then the web history, then the filter presenter.
 */
package app.zalletix.view.H5;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebPageFilterPresenter;
import app.zalletix.presenter.H5.WebPageLikePresenter;
import app.zalletix.presenter.H5.WebPageSharePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.presenter.H5.WebSourceLoader;

import butterknife.Bind;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * H5 容器：加载 WEB_PAGE_BEAN 的网址，标题栏显示页面标题、收藏和分享
 */
public class U1CityWebViewActivity extends LdyBaseActivity implements WebSourceLoader {

    @Bind({R.id.tv_web_title, R.id.tv_web_close, R.id.iv_web_collect, R.id.iv_web_share, R.id.v_web_divider})
    List<View> titleViews;
    @Bind(R.id.iv_web_back)
    ImageView ivBack;
    @Bind(R.id.iv_web_collect)
    ImageView ivCollect;
    @Bind(R.id.iv_web_share)
    ImageView ivShare;
    @Bind(R.id.web_view_page)
    WebView webView;

    /**
     * The filter presenter and the JS callbacks update this bean as pages load, so the title bar
     * is bound again after each URL is handled.
     */
    private WebPageBean webPageBean;
    private WebTitleBar webTitleBar;
    private WebPageFilterPresenter filterPresenter;
    private WebPageLikePresenter likePresenter;
    private WebPageSharePresenter sharePresenter;
    private WebSourceJsHandler jsHandler;
    /**
     * Name of the page's own back function, when the page asks for one ("false" or empty: none).
     */
    private String jsBackFunction;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_u1city_web_view;
    }

    @Override
    protected void onCreate() {
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        // Without a URL the screen closes at once. filterPresenter and the other helpers then stay
        // null, which onResume checks for.
        if (webPageBean == null || StringUtils2.isEmpty(webPageBean.getWebPageUrl())) {
            showToast("页面地址为空");
            finish();
            return;
        }
        webTitleBar = new WebTitleBar(titleViews);
        webTitleBar.setCloseListener(this);
        // Starts hidden; after every finished page it follows webView.canGoBack().
        webTitleBar.setTitleVisible(false);
        webTitleBar.bindWebPage(webPageBean);
        webTitleBar.setTitle(webPageBean.getTitle());

        filterPresenter = new WebPageFilterPresenter(this);
        // the order and pay pages don't just close: back asks first
        filterPresenter.setOnGoBackListener(new WebPageFilterPresenter.OnGoBackListener() {
            @Override
            public boolean onGoBack() {
                return false;
            }

            @Override
            public void onShowCancelPay() {
                confirmLeave("确定放弃支付吗？");
            }

            @Override
            public void onShowCancelOrder() {
                confirmLeave("确定放弃下单吗？");
            }
        });
        likePresenter = new WebPageLikePresenter(this);
        // The JS handler must exist before initWebView registers it with the page, and before the
        // share presenter, which works through it.
        jsHandler = new WebSourceJsHandler(webView, this);
        jsHandler.setWebSourceLoader(this);
        sharePresenter = new WebPageSharePresenter(jsHandler);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likePresenter.toggleLike(webPageBean);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePresenter.showShareDialog(webPageBean, U1CityWebViewActivity.this);
            }
        });
        // Clients and JavaScript interfaces are attached before the first load, since an interface
        // added later reaches the page only after it loads again.
        initWebView();
        loadStartPage();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposed to page scripts as window.local_obj.
        webView.addJavascriptInterface(jsHandler, "local_obj");
        // The pages' buttons call window.androidClick.clickOnAndroid(action, data).
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), "androidClick");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title given by the starter stays; otherwise the page's own title is shown.
                if (StringUtils2.isEmpty(webPageBean.getTitle())) {
                    webTitleBar.setTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The filter classifies the url; a page a native screen takes over is not loaded.
                filterPresenter.handleUrl(webPageBean, url);
                webTitleBar.bindWebPage(webPageBean);
                filterPresenter.applyOrientation(webPageBean, webTitleBar);
                // True stops the web view from loading the URL itself.
                return filterPresenter.dispatchFilterType(webPageBean);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is optional per page, but onPageFinished always dismisses it.
                if (webPageBean.isShowLoading()) {
                    showRequestLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissRequestLoading();
                // Each finished page is asked again, since a new page may set a different title,
                // back function or share info.
                webTitleBar.setTitleVisible(view.canGoBack());
                jsHandler.getAppTitle();
                jsHandler.isNeedJSBack();
                if (webPageBean.isStorePage()) {
                    jsHandler.getLike();
                }
                // Only this page type is asked for its item id; the answer comes back in
                // businessItemId.
                if (webPageBean.getWebPageType() == 43) {
                    jsHandler.getbusinessItemId();
                }
                sharePresenter.prepareShareInfo(webPageBean);
            }
        });
    }

    private void loadStartPage() {
        // The start page is classified as a followed link is: its type and share button.
        filterPresenter.handleUrl(webPageBean, webPageBean.getWebPageUrl());
        webTitleBar.bindWebPage(webPageBean);
        filterPresenter.applyOrientation(webPageBean, webTitleBar);
        if (webPageBean.isPost()) {
            // A POST page sends postKeyValue as the body, or an empty body when there is none.
            webView.postUrl(webPageBean.getWebPageUrl(), webPageBean.getPostKeyValue() == null ? new byte[0] : webPageBean.getPostKeyValue().getBytes());
        } else {
            webView.loadUrl(webPageBean.getWebPageUrl());
        }
    }

    private void confirmLeave(String message) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setNegativeButton("取消", null)
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Only the confirm button closes the page; cancel just dismisses the
                        // dialog.
                        finishAnimation();
                    }
                }).show();
    }

    /**
     * 收藏状态变化后更新标题栏的收藏图标
     */
    public void updateLike(boolean isLike) {
        webTitleBar.setCollectIcon(isLike);
    }

    /**
     * A native screen opened from a link asks for the page to be loaded again on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request gives one reload.
        if (filterPresenter != null && PreferencesUtils.getBoolean(this, "REFRESH_WEB_VIEW", false)) {
            PreferencesUtils.put(this, "REFRESH_WEB_VIEW", false);
            filterPresenter.loadPage(webView);
        }
    }

    @Override
    public void onBackPressed() {
        // The page's own back function wins whenever the page named one. Otherwise the web history
        // is used only when the filter presenter allows a direct step back, and the filter
        // presenter decides the rest.
        if (!StringUtils2.isEmpty(jsBackFunction) && !"false".equals(jsBackFunction)) {
            jsHandler.callJSFunctionWithFunctionName(jsBackFunction);
        } else if (webView != null && webView.canGoBack() && filterPresenter.canGoBackDirectly(webPageBean)) {
            webView.goBack();
        } else if (filterPresenter != null) {
            filterPresenter.handleGoBack(webPageBean);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void loadTitle(String title) {
        webTitleBar.setTitle(title);
    }

    @Override
    public void loadShareContent(String shareContent) {
        sharePresenter.setShareContent(shareContent);
    }

    @Override
    public void loadSharePic(String sharePic) {
        sharePresenter.setSharePicUrl(sharePic);
    }

    @Override
    public void loadLike(boolean isLike) {
        // The bean keeps the page's like state so a later toggle starts from it.
        webPageBean.setStore(isLike);
        updateLike(isLike);
    }

    @Override
    public void loadAppTitle(String title) {
        webTitleBar.setTitle(title);
    }

    @Override
    public void businessItemId(String businessItemId) {
        // The id is set on the bean before the presenter sees it.
        webPageBean.setId(businessItemId);
        filterPresenter.handleBargainItem(webPageBean, businessItemId);
    }

    @Override
    public void isNeedJSCallback(String needCallback) {
        // Read by onBackPressed on the next back press.
        jsBackFunction = needCallback;
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        sharePresenter.setShareTitle(shareTitle);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops any load before the view is destroyed.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
