/*
 * Holds one page of custom-page modules as parsed data. Only the module list has a setter; the
 * other fields are read through their getters.
 */
package app.zalletix.view.homepage.customadapter.bean;

import java.util.List;

/**
 * 自定义页一页的模块；isShowShoppingCart 1 表示显示购物车按钮
 */
public class PageDataBean {

    private List<BaseDataBean> data;
    private int total;
    private String deliveryTypeId;
    private int isShowShoppingCart;

    public List<BaseDataBean> getData() {
        return data;
    }

    public void setData(List<BaseDataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }
}
