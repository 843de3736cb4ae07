/*
 * Describes one spec property and the values a user can choose for it. Each value has its own
 * stock and a group-buy flag.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 一个规格属性（如颜色）和它的可选值
 */
public class ProSkuPropsBean implements Serializable {

    private String propId;
    private String propName;
    private Value[] values;

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    /**
     * Returns the array itself rather than a copy; it is null when not filled.
     */
    public Value[] getValues() {
        return values;
    }

    /**
     * 属性的一个值：名称、库存，isGroupActivity 为 "1" 时参加拼团
     */
    public static class Value implements Serializable {

        private String valueId;
        private String name;
        private int storeCount;
        private String isGroupActivity;

        public String getValueId() {
            return valueId;
        }

        public String getName() {
            return name;
        }

        public int getStoreCount() {
            return storeCount;
        }

        /**
         * Compare with "1" as a string, for example with "1".equals(value), because the flag is
         * text and may be null.
         */
        public String getIsGroupActivity() {
            return isGroupActivity;
        }
    }
}
