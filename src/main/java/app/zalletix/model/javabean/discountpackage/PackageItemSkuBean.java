/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package app.zalletix.model.javabean.discountpackage;

public class PackageItemSkuBean {
}
