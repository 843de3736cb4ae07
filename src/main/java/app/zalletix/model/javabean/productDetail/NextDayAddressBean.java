/*
 * Holds the region code of one next-day delivery area.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * 次日达区域
 */
public class NextDayAddressBean {

    private String regionCode;

    public String getRegionCode() {
        return regionCode;
    }
}
