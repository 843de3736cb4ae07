/*
 * Exposes one read-only package name, which is null when never filled.
 */
package app.zalletix.model.javabean.customer;

/**
 * 会员等级礼包
 */
public class GiftBean {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
