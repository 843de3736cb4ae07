/*
 * Source-retained int constants naming the left-side level: first level 0, second level 1.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TakeAwayLeftShowLevelAnn {
    int FIRST_LEVEL = 0;
    int SECOND_LEVEL = 1;
}
