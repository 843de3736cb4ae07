/*
 * Maps an incoming deep-link intent to an intent that opens the product detail screen, and reports
 * login state from AppSession. It implements the handler interface of the framework's app-indexing
 * manager. The result depends only on the host and itemId query of the intent's data URI.
 */
package app.zalletix.center;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;

public class ItemDetailIndexingHandler implements AppIndexingManager.AppIndexingHandler {

    public final static String ITEM_ID_PARAM = "itemId";

    private final static String ITEM_DETAIL_HOST = "itemDetail";

    @Override
    public boolean isLogin() {
        return AppSession.isLogin();
    }

    @Override
    public void prepare() {
        if (!RongManager.getInstance().isConnected()) {
        }
    }

    @Override
    public Intent getAppIndexingIntent(Intent intent) {
        // The incoming intent must carry a data URI, because its host is read with no null check.
        Uri uri = intent.getData();
        String host = uri.getHost();
        Intent turnIntent = new Intent();
        // Only the itemDetail host is routed; any other host returns a bare Intent with no extras
        // and no target class. For example, host itemDetail with query itemId=42 gives an intent
        // for ProDetailActivity whose itemId extra is the string "42". A missing itemId query
        // stores null.
        if (ITEM_DETAIL_HOST.equals(host)) {
            turnIntent.putExtra(ITEM_ID_PARAM, uri.getQueryParameter(ITEM_ID_PARAM));
            turnIntent.setClass(App.getContext(), ProDetailActivity.class);
        }
        return turnIntent;
    }
}
