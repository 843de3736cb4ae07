/*
 * Source-only constants for the two screen modes: ADD is 0, EDIT is 1.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
 @interface ToAddressEditTypeAnn {
    int ADD = 0;
    int EDIT = 1;
}
