package com.sylarix.udesk.model;

import udesk.core.model.Product;

/**
 * The goods shown in a bar at the top of the chat: title, subtitle, picture and link. Its
 * product is what the bar's send link puts into the chat.
 */
public class UdeskCommodityItem {

    private String title;
    private String subTitle;
    private String thumbHttpUrl;
    private String commodityUrl;
    private Product product;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThumbHttpUrl(String thumbHttpUrl) {
        this.thumbHttpUrl = thumbHttpUrl;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
