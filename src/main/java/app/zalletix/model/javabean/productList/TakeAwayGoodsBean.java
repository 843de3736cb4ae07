/*
 * Holds one takeaway goods item. The item count and the multi-spec flag arrive as strings, and
 * NumberUtil turns them into numbers each time they are read.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

/**
 * 外卖商品：库存、已加购数量、起售数量和是否多规格
 */
public class TakeAwayGoodsBean implements Serializable {

    private String localItemId;
    private int storeCount;
    private int minSaleNum;
    private String itemNum;
    private String isHasSku;

    public String getLocalItemId() {
        return localItemId;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getMinSaleNum() {
        return minSaleNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getItemNum() {
        // Converts on every call, so "2" gives 2; the stored string itself is never changed.
        return NumberUtil.toInt(itemNum);
    }

    /**
     * @return 是否多规格 (the flag is 1)
     */
    public boolean isHasSku() {
        return NumberUtil.toInt(isHasSku) == 1;
    }

    /**
     * Title and price are declared after the methods, but they are ordinary read-only fields like
     * the rest.
     */
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
