/*
 * Holds a list of cart item ids in a Serializable form, each id wrapped in an ItemCartId inner
 * object.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 点 跳转数据实体类
 */

public class ShopCartSubmitBean implements Serializable {

    private List<ItemCartId> ItemCartIds;

    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    /**
     * Builds text from the list's own toString, which calls each ItemCartId.toString; a null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "ItemCartIds{" +
                "ItemCartIds=" + ItemCartIds +
                '}';
    }

    /**
     * Not static, so each instance is created through an enclosing ShopCartSubmitBean.
     */
    public class ItemCartId implements Serializable{
        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        @Override
        public String toString() {
            return "ItemCartId{" +
                    "itemCartId='" + itemCartId + '\'' +
                    '}';
        }
    }

}
