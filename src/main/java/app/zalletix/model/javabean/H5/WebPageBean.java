/*
 * Serializable, so it can travel whole inside an Intent or Bundle, and Cloneable, so a caller can
 * take a copy, change some fields and leave the source bean as it was.
 */
package app.zalletix.model.javabean.H5;

import java.io.Serializable;

/**
 * H5 页面：网址、页面类型和页面开关，经 "WEB_PAGE_BEAN" 传给网页容器
 */
public class WebPageBean implements Serializable, Cloneable {

    /**
     * 页面类型，决定标题栏、分享和跳转的处理
     */
    private int webPageType;
    private String title;
    /**
     * 页面对应的业务id（文章、门店等）
     */
    private String id;
    private String webPageUrl;
    /**
     * 被拦截下来交给原生处理的网址
     */
    private String filterPageUrl;
    /**
     * 是否门店主页（可收藏）
     */
    private boolean storePage;
    /**
     * 门店是否已收藏
     */
    private boolean store;
    /**
     * 是否用 POST 打开，参数为 postKeyValue
     */
    private boolean post;
    /**
     * Only meaningful when post is true; it is held as one string and is not split or encoded
     * here.
     */
    private String postKeyValue;
    private boolean sharePage;
    /**
     * Defaults to true, unlike every other flag in this class, so a loading indicator shows unless
     * a caller turns it off.
     */
    private boolean showLoading = true;

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public boolean isStorePage() {
        return storePage;
    }

    public void setStorePage(boolean storePage) {
        this.storePage = storePage;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isSharePage() {
        return sharePage;
    }

    public void setSharePage(boolean sharePage) {
        this.sharePage = sharePage;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * 所有字段都是值或不可变的字符串，浅拷贝即可
     */
    @Override
    public WebPageBean clone() {
        try {
            // Object.clone copies every field as is, and the cast holds because super.clone
            // returns an object of this same runtime class.
            return (WebPageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, since the class implements Cloneable; an unchecked
            // AssertionError lets clone leave the checked exception out of its signature.
            throw new AssertionError(e);
        }
    }
}
