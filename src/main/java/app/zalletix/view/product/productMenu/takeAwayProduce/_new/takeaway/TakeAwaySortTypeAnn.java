/*
 * Source-retained int constants naming the three sort types, numbered 0 to 2 in the order listed.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TakeAwaySortTypeAnn {
    // 综合
    int COMPREHENSION = 0;
    // 销量
    int SALE = 1;
    // 价格
    int PRICE = 2;
}
