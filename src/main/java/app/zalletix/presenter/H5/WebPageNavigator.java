package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * Builds a WebPageBean through WebPageUrls and opens it in U1CityWebViewActivity. Methods with a
 * guard return silently when their key argument is empty. The other methods pass their arguments
 * on unchecked.
 */
public class WebPageNavigator {

    private Context context;

    public WebPageNavigator(Context context) {
        this.context = context;
    }

    public void openStoreWebPage(String itemId) {
        // "0" is treated like a missing id, so no page opens for it. The store id is read from
        // AppSession.userInfo, which must already be loaded.
        if (StringUtils2.isEmpty(itemId) || "0".equals(itemId)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildStoreWebPage(itemId,
                AppSession.userInfo.getStoreId()));
    }

    /**
     * 打开网页
     */
    public void openWebPage(String url) {
        if (StringUtils2.isEmpty(url) || "0".equals(url)) {
            return;
        }
        startWebPageActivity(WebPageUrls.buildWebPage(url));
    }

    /**
     * 打开页面
     */
    public void openWebPageWithFlag(String webPageId, String storeId, String shareOrderId, boolean isCoupontage) {
        if (StringUtils2.isEmpty(webPageId) || "0".equals(webPageId)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageWithFlag(webPageId, storeId, shareOrderId, isCoupontage));
    }

    /**
     * 打开网页
     */
    public void openWebPageWithParams(String webPageId, String receiptsId) {
        if (StringUtils2.isEmpty(webPageId) || "0".equals(webPageId)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageWithParams(webPageId, receiptsId));
    }


    /**
     * Only the name is checked here, so idValue may be empty. openWebPageByPair does the reverse.
     */
    public void openWebPageByIdPair(String idName, String idValue) {
        if (StringUtils2.isEmpty(idName) || "0".equals(idName)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByIdPair(idName, idValue));
    }

    public void openWebPageByUrlPair(String urlName, String urlValue) {
        if (StringUtils2.isEmpty(urlName) || "0".equals(urlName)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByUrlPair(urlName, urlValue));
    }

    public void openWebPageByItem(String itemId) {
        if (StringUtils2.isEmpty(itemId)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByItem(itemId));
    }

    public void openWebPageByStore(String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByStore(url));
    }

    public void openWebPageByAlias(String alias) {
        if (StringUtils2.isEmpty(alias)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByAlias(alias));
    }

    public void openWebPageByCode(String code) {
        if (StringUtils2.isEmpty(code)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByCode(code));
    }

    /**
     * 打开网页
     */
    public void openWebPageByToken(String webPageToken) {
        if (StringUtils2.isEmpty(webPageToken)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByToken(webPageToken));
    }

    /**
     * Only the value is checked here, the opposite of openWebPageByIdPair, so idName may be empty.
     */
    public void openWebPageByPair(String idName, String idValue) {
        if (StringUtils2.isEmpty(idValue)) {
            return;
        }

        startWebPageActivity(WebPageUrls.buildWebPageByPair(idName, idValue));
    }

    /**
     * 打开网页
     */
    public void openWebPageByName(String webHeader) {
        // Unguarded: an empty header still opens a page.
        startWebPageActivity(WebPageUrls.buildWebPageByName(webHeader));
    }

    public void openHomePage() {
        startWebPageActivity(WebPageUrls.buildHomePage());
    }

    public void openCartPage() {
        startWebPageActivity(WebPageUrls.buildCartPage());
    }

    public void openMyPage() {
        startWebPageActivity(WebPageUrls.buildMyPage());
    }

    public void openPageByType(int PageURlType) {
        startWebPageActivity(WebPageUrls.buildPageByType(PageURlType));
    }

    public void openWebPageForItem(String itemId, String storeId) {
        startWebPageActivity(WebPageUrls.buildWebPageForItem(itemId, storeId));
    }

    public void openWebPageForShop(String startURL, String endURL) {
        startWebPageActivity(WebPageUrls.buildWebPageForShop(startURL, endURL));
    }

    public void openWebPageForBrand(String startURL, String endURL) {
        startWebPageActivity(WebPageUrls.buildWebPageForBrand(startURL, endURL));
    }

    public void openWebPageForTopic(String subjectId) {
        startWebPageActivity(WebPageUrls.buildWebPageForTopic(subjectId));
    }

    public void openSearchPage() {
        startWebPageActivity(WebPageUrls.buildSearchPage());
    }

    public void openShareWebPage(String shareCustomerId, String shareUrl, String shareTitle, String shareContent,
                                 String paidShareTitle, String paidShareContent, String paidShareLogo) {
        // The business id comes from AppSession.userInfo, so customer info must be loaded
        // before sharing.
        startWebPageActivity(WebPageUrls.buildShareWebPage(AppSession.userInfo.getBusinessId(), shareCustomerId, shareUrl, shareTitle, shareContent, paidShareTitle, paidShareContent, paidShareLogo));
    }

    /**
     * The bean travels under the "WEB_PAGE_BEAN" extra. Anything reading it must use the same key.
     */
    public void startWebPageActivity(WebPageBean webPageBean) {
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", webPageBean);

        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an activity, such as an
        // application context. Without it, startActivity throws.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * These three bean-based openers turn the loading indicator off. All other openers keep
     * whatever the builder set.
     */
    public void openWebPageWithBean(String pageName) {
        WebPageBean currentPageInfo = WebPageUrls.buildWebPageWithBean(AppSession.userInfo.getBusinessId(), pageName);
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openWebPageWithBeanAlt(String parameter) {
        WebPageBean currentPageInfo = WebPageUrls.buildWebPageWithBeanAlt(AppSession.userInfo.getBusinessId(), parameter);
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openWebPageWithBeanPair(String pageName, String parameter) {
        WebPageBean currentPageInfo = WebPageUrls.buildWebPageWithBeanPair(AppSession.userInfo.getBusinessId(), pageName, parameter);
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openBusinessPage(String parameter) {
        startWebPageActivity(WebPageUrls.buildBusinessPage(AppSession.userInfo.getBusinessId(), parameter));
    }

    public void openBusinessWebPage(String webHeader) {
        startWebPageActivity(WebPageUrls.buildBusinessWebPage(AppSession.userInfo.getBusinessId(), webHeader));
    }

    public void openPageFromStore(String carTypeId) {
        startWebPageActivity(WebPageUrls.buildPageFromStore(carTypeId));
    }

    public void openPageFromBusiness(String config) {
        startWebPageActivity(WebPageUrls.buildPageFromBusiness(config));
    }

    public void openDefaultPage() {
        startWebPageActivity(WebPageUrls.buildDefaultPage());
    }
}
