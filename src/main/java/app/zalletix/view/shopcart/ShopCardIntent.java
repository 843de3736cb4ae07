/*
 * Shared string constants used as keys, so that the code storing a value and the code reading it
 * agree on the same text.
 */
package app.zalletix.view.shopcart;

public interface ShopCardIntent {
    String BUSINESS_ID = "businessId";
    String STORE_ID = "storeId";
    String REGION_CODE = "RegionCode";
    String IS_DEFAULT_ADDRESS = "isDefaultAddress";
    String IS_FROM_FAST_SEND_PAGE = "isFromFastSendPage";
    //次日达
    String IS_FROM_NEXT_DAY_PAGE = "isFromNextDayPage";
    String IS_FROM_ARRIVE_SHOP_PAGE = "isFromArriveShopPage";
    String SORT_TYPE = "sortType";

}
