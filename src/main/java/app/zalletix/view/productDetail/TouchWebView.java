/*
 * WebView made to sit two levels inside a scrolling container. On touch it asks its grandparent
 * not to intercept, and gives control back only when the user drags down while the page is at its
 * top. onScrollChanged keeps the vertical position that onTouchEvent reads. The constructor also
 * sets zoom, viewport and JavaScript options, and installs a WebViewClient that reports page start
 * and finish through PageStatusInterface.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylarix.module.common.LogUtil;

/**
 * 功能描述: 设置Webview的touch事件
 */

public class TouchWebView extends WebView {
    private float oldX;
    /**
     * Updated in onScrollChanged; 0 means the page is scrolled to the top.
     */
    private int scrollY;
    public float oldY;

    private PageStatusInterface pageStatusInterface;

    public PageStatusInterface getPageStatusInterface() {
        return pageStatusInterface;
    }

    public void setPageStatusInterface(PageStatusInterface pageStatusInterface) {
        this.pageStatusInterface = pageStatusInterface;
    }

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        WebSettings ws=getSettings();

        ws.setSupportZoom(true); //设置支持缩放
        ws.setBuiltInZoomControls(true);	//启用内置缩放
        ws.setUseWideViewPort(true);		//支持viewport
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageStatusInterface!=null){
                    pageStatusInterface.onPageStarted();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes this WebView load every link itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(url);
                if (pageStatusInterface!=null){
                    pageStatusInterface.onPageFinished();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so that resource is not loaded.
                handler.cancel();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors also report onPageFinished, so the listener gets the same end signal as
                // for a completed load.
                super.onReceivedError(view, request, error);
                if (pageStatusInterface!=null){
                    pageStatusInterface.onPageFinished();
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 按下的时候询问父view不拦截触摸事件
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // Start point of the gesture; only oldY is read later.
                oldY = event.getY();
                oldX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 抬起的时候询问父view不拦截触摸事件
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A positive offset means the finger moved down. Example: down at y=300 and moved
                // to y=340 gives 40. If scrollY is 0, the grandparent may then intercept and
                // scroll the outer container.
                float offsety = event.getY() - oldY;
                event.getX();
                if (offsety > 0) {
                    if (scrollY == 0) {
                        // 允许父view拦截触摸事件消息
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                break;
            }

        }
        // super always receives the event, so the WebView's own scrolling and zoom keep working.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // t 是当前垂直滚动位置
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Package-private, so only classes in this package can implement or set it.
     */
    interface PageStatusInterface {
        void onPageStarted();

        void onPageFinished();
    }

}
