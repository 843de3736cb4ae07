package app.zalletix.model.javabean.shopcart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型购物车 基本结构体
 *
 */

public abstract class ShopCartBaseBean implements MultiItemEntity {
}
