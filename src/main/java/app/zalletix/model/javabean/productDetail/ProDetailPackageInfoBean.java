/*
 * Holds only the number of packages offered for a product.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * 商品的套餐数
 */
public class ProDetailPackageInfoBean {

    private int packageNum;

    public int getPackageNum() {
        return packageNum;
    }
}
