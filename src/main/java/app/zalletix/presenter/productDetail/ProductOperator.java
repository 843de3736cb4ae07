/*
 * Holds BuyParams, the string fields of one buy request; ProductPresenter.submitGroupBuy copies
 * each field into its request map under a server key.
 */
package app.zalletix.presenter.productDetail;

/**
 * 商品购买操作的参数
 */
public class ProductOperator {

    /**
     * Plain field holder for one buy request.
     */
    public static class BuyParams {
        public String userId;
        public String groupActivityId;
        public String groupId;
        public String joinGroupFlag;
        public String itemCount;
        /**
         * Sent to the server as ItemId.
         */
        public String localItemId;
        public String itemType;
        public String skuId;
        public String groupItemType;
        public String shopId;
        public String regionCode;
    }
}
