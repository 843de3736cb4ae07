package app.zalletix.view.shopcart;

/**
 * Order matters: codes 0 to 3 are purchasable goods, and ShopCartDataModel tests for that with "<=
 * BONDED_GOODS". A new purchasable type must stay below FAILURE_GOODS.
 */
public interface ShopCartConstValue {
    //普通商品
    int NORMAL_GOODS = 0;
    //海外直邮(跨境BC商品)
    int OVERSEAS_BC = 1;
    //海外直邮(个人物品)
    int OVERSEAS_PERSONAL = 2;
    //保税商品
    int BONDED_GOODS = 3;
    //失效商品
    int FAILURE_GOODS = 4;
    //不支持配送当前区域的商品
    int NOT_SUPPORTED_GOODS =5;
}
