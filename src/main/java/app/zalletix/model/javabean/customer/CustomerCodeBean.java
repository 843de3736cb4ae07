/*
 * Exposes one read-only integer version type, which reads 0 when never filled.
 */
package app.zalletix.model.javabean.customer;

/**
 * 会员码信息
 */
public class CustomerCodeBean {

    private int versionType;

    public int getVersionType() {
        return versionType;
    }
}
