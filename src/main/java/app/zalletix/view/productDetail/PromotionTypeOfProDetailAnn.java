/*
 * Int constants for the promotion type of a product detail. With SOURCE retention the annotation
 * exists only in source.
 */
package app.zalletix.view.productDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 商品详情促销类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PromotionTypeOfProDetailAnn {

    int NONE = 0;

    int DISCOUNT = 1;

    int GROUP = 2;

    int BARGAIN_0 = 3;

    int BARGAIN_NORMAL = 4;
}
