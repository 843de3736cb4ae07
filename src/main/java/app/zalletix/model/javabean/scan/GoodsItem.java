/*
 * Holds only the picture link of a goods item, read-only and Serializable.
 */
package app.zalletix.model.javabean.scan;

import java.io.Serializable;

/**
 * 门店列表里展示的商品
 */
public class GoodsItem implements Serializable {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
