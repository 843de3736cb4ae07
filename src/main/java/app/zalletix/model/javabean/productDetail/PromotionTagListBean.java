/*
 * Lists the promotions a product takes part in; each one has an id, a type code, a type name and
 * content.
 */
package app.zalletix.model.javabean.productDetail;

import java.util.List;

/**
 * 商品参加的促销
 */
public class PromotionTagListBean {

    private List<PromotionTagInfoBean> promotionTagList;

    public List<PromotionTagInfoBean> getPromotionTagList() {
        return promotionTagList;
    }

    /**
     * 一个促销：类型（1 折扣，2 包邮，3 满减，6/7 N元任选）、名称和内容；包邮的 promotionDiscountList 是可包邮的区域
     */
    public static class PromotionTagInfoBean {

        private String promotionId;
        /**
         * The type code is a string, so compare it as text, for example "3" for a full-reduction
         * promotion, not as a number.
         */
        private String promotionType;
        private String promotionTypeName;
        private String promotionContent;
        /**
         * According to the class comment this holds regions for free-shipping promotions; expect
         * it to be null or empty for the other types.
         */
        private List<String> promotionDiscountList;

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getPromotionTypeName() {
            return promotionTypeName;
        }

        public String getPromotionContent() {
            return promotionContent;
        }

        public List<String> getPromotionDiscountList() {
            return promotionDiscountList;
        }
    }
}
