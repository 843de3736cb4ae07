/*
 * Declares a class that has no fields or methods.
 */
package app.zalletix.model.javabean.scan;

public class ShopItem {
}
