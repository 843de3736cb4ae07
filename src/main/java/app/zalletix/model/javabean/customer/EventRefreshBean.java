/*
 * Carries flags saying which collection lists should reload: each of four booleans marks one list,
 * while isCollection with contentType and contentId describe one item's collected state. It holds
 * values only, and a receiver reads just the flags it needs.
 */
package app.zalletix.model.javabean.customer;

public class EventRefreshBean {
    private boolean refreshDailyMealCollection; //刷新每日优鲜收藏
    private boolean refreshDynamicCollection; //刷新动态收藏列表
    private boolean refreshGoodsCollection; //刷新商品收藏列表
    private boolean refreshBrandCollection; //刷新品牌收藏列表

    /**
     * Accessed through isCollection and setCollection, the JavaBean names for a boolean field
     * called isCollection; like the other flags it is false until set.
     */
    private boolean isCollection;
    /**
     * contentType and contentId are stored as given, with no check that they are set together.
     */
    private String contentType;
    private String contentId;

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isRefreshDailyMealCollection() {
        return refreshDailyMealCollection;
    }

    public void setRefreshDailyMealCollection(boolean refreshDailyMealCollection) {
        this.refreshDailyMealCollection = refreshDailyMealCollection;
    }

    public boolean isRefreshDynamicCollection() {
        return refreshDynamicCollection;
    }

    public void setRefreshDynamicCollection(boolean refreshDynamicCollection) {
        this.refreshDynamicCollection = refreshDynamicCollection;
    }

    public boolean isRefreshGoodsCollection() {
        return refreshGoodsCollection;
    }

    public void setRefreshGoodsCollection(boolean refreshGoodsCollection) {
        this.refreshGoodsCollection = refreshGoodsCollection;
    }

    public boolean isRefreshBrandCollection() {
        return refreshBrandCollection;
    }

    public void setRefreshBrandCollection(boolean refreshBrandCollection) {
        this.refreshBrandCollection = refreshBrandCollection;
    }
}
