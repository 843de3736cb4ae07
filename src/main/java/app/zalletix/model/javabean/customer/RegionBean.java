/*
 * Exposes one district's numeric id, name and code through getters only; an unset id reads as 0.
 */
package app.zalletix.model.javabean.customer;

import java.io.Serializable;

/**
 * 区县
 */
public class RegionBean implements Serializable {

    private int regionId;
    private String regionName;
    private String regionCode;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
