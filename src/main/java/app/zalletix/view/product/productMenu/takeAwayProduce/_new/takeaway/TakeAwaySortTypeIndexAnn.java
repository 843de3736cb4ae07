/*
 * Source-retained int constants for sort direction: descending is 0 and ascending is 1.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TakeAwaySortTypeIndexAnn {

    int DESCEND = 0;

    int ASCEND = 1;
}
